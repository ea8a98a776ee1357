/*
 * Connects the fields of TournamentCategoryActivity to the views in its layout and routes clicks
 * on six of those views to the activity's handler methods. Each clicked view is kept so that its
 * listener can be removed later. The constructor must run after setContentView, because every
 * lookup is required and fails if its id is absent from the view tree. unbind reverses all of this
 * and may run only once.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

/**
 * Returned as the Unbinder that the activity stores and then calls from onDestroy.
 */
public class TournamentCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private TournamentCategoryActivity target;

    /**
     * Views that were given click listeners, held so that unbind can detach them.
     */
    private View doneButtonView;
    private View editButtonView;
    private View createChannelView;
    private View lnSearchView;
    private View cancelView;
    private View backView;

    @UiThread
    public TournamentCategoryActivity_ViewBinding(TournamentCategoryActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TournamentCategoryActivity_ViewBinding(final TournamentCategoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field if the id is missing or the
        // view has a different type.
        target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // A view with a click handler is found once, cast into its field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.done_channel_button, "field 'doneButton' and method 'OnClickDone'");
        target.doneButton = Utils.castView(view, R.id.done_channel_button, "field 'doneButton'", AppCompatTextView.class);
        doneButtonView = view;
        // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
        // double tap runs OnClickDone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDone(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_channel_button, "field 'editButton' and method 'OnClickEdit'");
        target.editButton = Utils.castView(view, R.id.edit_channel_button, "field 'editButton'", AppCompatTextView.class);
        editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEdit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCreateChannel, "field 'btnCreateChannel' and method 'OnClickCreateChannel'");
        target.btnCreateChannel = Utils.castView(view, R.id.btnCreateChannel, "field 'btnCreateChannel'", ImageButton.class);
        createChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler takes no View, so the clicked view is not passed to it.
                target.OnClickCreateChannel();
            }
        });
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
        target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        lnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLnSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
        target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'txtTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'OnClickBack'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickBack(p0);
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TournamentCategoryActivity target = this.target;
        // A second call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views. Code that runs
        // afterwards sees null, which is why the activity checks refreshLayout.
        target.rvChannels = null;
        target.refreshLayout = null;
        target.doneButton = null;
        target.editButton = null;
        target.btnCreateChannel = null;
        target.edtSearch = null;
        target.txtSearch = null;
        target.lnEdiText = null;
        target.lnSearch = null;
        target.txtCancel = null;
        target.txtTitle = null;
        target.backBtn = null;
        target.appBarLayout = null;

        // Removing each listener breaks the link from that view back to the activity.
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;
        editButtonView.setOnClickListener(null);
        editButtonView = null;
        createChannelView.setOnClickListener(null);
        createChannelView = null;
        lnSearchView.setOnClickListener(null);
        lnSearchView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
