/*
 * Connects TopUserLayout to its children. It looks up the grid, spinner, title and filter button
 * into the layout's fields and routes filter-button clicks to onClickTodayTop50. Only that button
 * gets a listener, and the kept reference lets unbind remove it before nulling the fields; a
 * second unbind throws.
 */
package com.belredex.allysian.ui.top_user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TopUserLayout_ViewBinding implements Unbinder {
    private TopUserLayout target;

    private View viewIbTodayTop50;

    public TopUserLayout_ViewBinding(TopUserLayout target) {
        // The layout is its own search root, so its children must already be inflated.
        this(target, target);
    }

    public TopUserLayout_ViewBinding(TopUserLayout target, View source) {
        this.target = target;

        target.rvTopUsers = Utils.findRequiredViewAsType(source, R.id.rvTopUsers, "field 'rvTopUsers'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.txtTodayTop50 = Utils.findRequiredViewAsType(source, R.id.txtTodayTop50, "field 'txtTodayTop50'", TextView.class);
        // One lookup serves both the field and the click listener.
        View view = Utils.findRequiredView(source, R.id.ibTodayTop50, "field 'ibTodayTop50' and method 'onClickTodayTop50'");
        target.ibTodayTop50 = Utils.castView(view, R.id.ibTodayTop50, "field 'ibTodayTop50'", ImageButton.class);
        viewIbTodayTop50 = view;
        // Debouncing drops quick repeated taps, so the filter toggle is not applied twice in a row
        // from one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTodayTop50();
            }
        });
    }


    @Override
    public void unbind() {
        TopUserLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTopUsers = null;
        target.pbLoading = null;
        target.txtTodayTop50 = null;
        target.ibTodayTop50 = null;

        // Detaching the listener stops the button from holding the layout through the anonymous
        // class.
        viewIbTodayTop50.setOnClickListener(null);
        viewIbTodayTop50 = null;
    }
}
