package com.belredex.allysian.ui.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belredex.allysian.R;

/**
 * Placeholder shown in the tag screens while a tab has no tags: an icon over a short message.
 */
public class EmptyTagLayout extends LinearLayout {

    public EmptyTagLayout(Context context) {
        this(context, null);
    }

    public EmptyTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_empty_tag, this, true);
    }
}
