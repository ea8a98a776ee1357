/*
 * Tints this segmented control with the main white-label color right after inflation, when its
 * radio buttons exist as children. The color comes from the static white-label presenter. Without
 * a presenter or color the control keeps its default tint, and a color string that cannot be
 * parsed is logged and ignored.
 */
package com.belredex.allysian.ui.tags;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import timber.log.Timber;

/**
 * Segmented row of radio buttons (tabs) tinted with the main white-label color once its buttons
 * are inflated.
 */
public class SegmentTagLayout extends SegmentedGroup {

    public SegmentTagLayout(Context context) {
        super(context);
    }

    public SegmentTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The presenter is a static field and can be null, for example before any white-label
        // settings have loaded.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (!TextUtils.isEmpty(color)) {
                try {
                    // Color.parseColor throws IllegalArgumentException on an unknown format.
                    // Catching it stops a bad setting from crashing the inflation of the layout.
                    setTintColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    Timber.e(e);
                }
            }
        }
    }
}
