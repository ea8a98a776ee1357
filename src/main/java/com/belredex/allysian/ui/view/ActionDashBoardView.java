package com.belredex.allysian.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;

/**
 * One button of the home actions dashboard: a round blurred backdrop, a ring over it, the
 * action's icon in the middle and its title below. The dashboard fills the parts directly.
 */
public class ActionDashBoardView extends FrameLayout {

    public ImageView ivBackgroundDashBoard;
    public ImageView ivBlurBackground;
    public ImageView ivDashboard;
    public TextView txtDashboard;

    public ActionDashBoardView(Context context) {
        super(context);
        init();
    }

    public ActionDashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActionDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_action_dashboard, this);
        ivBlurBackground = findViewById(R.id.ivActionDashboardBlur);
        ivBackgroundDashBoard = findViewById(R.id.ivActionDashboardRing);
        ivDashboard = findViewById(R.id.ivActionDashboardIcon);
        txtDashboard = findViewById(R.id.txtActionDashboardTitle);
    }
}
