/*
 * Horizontal row with a small spinner and a text, used as a list footer; setState chooses one of
 * four states and sets visibility, spinner and message together, and init starts it in Normal.
 */
package com.belredex.allysian.utils.loadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belredex.allysian.R;

/**
 * Footer of a paged list: a spinner while the next page loads, "no more" at the end, a retry text
 * after a network error, nothing in the normal state.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;
    private ProgressBar progressBar;
    private TextView textView;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels, e.g. 24 px at density 2, used around the row and between spinner and
        // text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        addView(progressBar);
        addView(textView);
        setState(State.Normal);
    }

    /**
     * Read from the field, so callers such as RecyclerViewStateUtils get the state without
     * inspecting the views.
     */
    public State getState() {
        return state;
    }

    /**
     * Loading shows spinner and text; TheEnd and NetWorkError hide the spinner but show their
     * message.
     */
    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Loading:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                textView.setText(R.string.data_footer_loading);
                break;
            case TheEnd:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText(R.string.data_footer_the_end);
                break;
            case NetWorkError:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText(R.string.data_footer_network_error);
                break;
            case Normal:
            default:
                // INVISIBLE, not GONE, keeps the row's height; spinner and text keep whatever they
                // last showed, only hidden.
                setVisibility(INVISIBLE);
                break;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }
}
