/*
 * Binds ActionStatsFragment's view fields and its close-button handler against an inflated view,
 * and undoes both in unbind. The constructor fills the five fields that setupUi writes to, so
 * binding must happen before setupUi runs.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class ActionStatsFragment_ViewBinding implements Unbinder {
    private ActionStatsFragment target;

    private View view7f0a04b7;

    @UiThread
    public ActionStatsFragment_ViewBinding(final ActionStatsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, quoting the field description, when the id is missing or
        // the view has another type.
        target.mBlurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'mBlurringView'", BlurringView.class);
        target.recyclerActionStats = Utils.findRequiredViewAsType(source, R.id.recyclerActionStats, "field 'recyclerActionStats'", RecyclerView.class);
        target.ivActionStats = Utils.findRequiredViewAsType(source, R.id.ivActionStats, "field 'ivActionStats'", ImageView.class);
        target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
        target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
        // The close view is kept in view7f0a04b7 so unbind can detach its listener.
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
        view7f0a04b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. The local copy lets the target field be cleared before the
        // fragment's own fields are.
        ActionStatsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBlurringView = null;
        target.recyclerActionStats = null;
        target.ivActionStats = null;
        target.txtTitleDialog = null;
        target.progressBarImage = null;

        view7f0a04b7.setOnClickListener(null);
        view7f0a04b7 = null;
    }
}
