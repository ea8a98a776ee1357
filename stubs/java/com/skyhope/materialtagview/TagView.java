// Stands in for TagView (JitPack com.github.mahimrocky:TagView, not served): the code only binds the view, so
// this is the layout that holds the tags, laid out in a row.
package com.skyhope.materialtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TagView extends LinearLayout {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
