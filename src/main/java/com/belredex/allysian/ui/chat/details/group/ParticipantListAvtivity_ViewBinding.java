/*
 * Finds the activity's views under a root view, assigns them to its fields, and attaches click
 * listeners to the edit and back buttons that call onEditClick and onBackClick. The one-argument
 * constructor searches the window's decor view. unbind clears the fields and detaches both
 * listeners, and it may run only once.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ParticipantListAvtivity_ViewBinding implements Unbinder {
    private ParticipantListAvtivity target;

    /**
     * Hold the edit and back views so that unbind can detach their click listeners.
     */
    private View view7f0a0a69;
    private View view7f0a0493;

    public ParticipantListAvtivity_ViewBinding(ParticipantListAvtivity target) {
        // Uses the window's decor view as the search root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ParticipantListAvtivity_ViewBinding(final ParticipantListAvtivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when its id is missing under
        // the root or the view has another type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvParts = Utils.findRequiredViewAsType(source, R.id.rvParts, "field 'rvParts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onEditClick'");
        target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
        view7f0a0a69 = view;
        // Debouncing listeners merge rapid repeated clicks into one call, so a double tap does not
        // open the edit screen twice or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onBackClick'");
        target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
        view7f0a0493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });
        target.txtNumOfParticipant = Utils.findRequiredViewAsType(source, R.id.txtNumOfParticipant, "field 'txtNumOfParticipant'", TextView.class);
    }

    @Override
    public void unbind() {
        ParticipantListAvtivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvParts = null;
        target.tvEdit = null;
        target.ivBackArrow = null;
        target.txtNumOfParticipant = null;

        view7f0a0a69.setOnClickListener(null);
        view7f0a0a69 = null;
        view7f0a0493.setOnClickListener(null);
        view7f0a0493 = null;
    }
}
