/*
 * Builds its content in code: every constructor, whether called from code or from XML, calls init,
 * which centers a single wrapped text message in a vertical layout.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.allysian.R;

/**
 * Shown in a contest page that has no photos yet: a short message inviting the user to post one.
 */
public class EmptyVotingLayout extends LinearLayout {

    public EmptyVotingLayout(Context context) {
        super(context);
        init();
    }

    public EmptyVotingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyVotingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by each constructor after the superclass one.
     */
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(getContext());
        // Gravity on the text centers multi-line text; gravity on the layout centers the text view
        // itself.
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.ui_home_voting_empty);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
