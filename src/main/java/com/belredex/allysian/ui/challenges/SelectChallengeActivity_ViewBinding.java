/*
 * Connects the activity's layout views to its fields and click handlers by id, and undoes that on
 * unbind. The constructor looks up each required view in the given root and casts it to the
 * field's type. For four of the views it also installs a debounced click listener that calls the
 * matching activity method, and it keeps those four views in fields so unbind can detach their
 * listeners. unbind nulls the target's view fields and listeners and throws if called a second
 * time.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class SelectChallengeActivity_ViewBinding implements Unbinder {
    private SelectChallengeActivity target;

    /**
     * Each of these holds a view that carries a click listener, kept only so unbind can remove it.
     */
    private View view7f0a0ba6;

    private View view7f0a068e;

    private View view7f0a03e3;

    private View view7f0a0aba;

    public SelectChallengeActivity_ViewBinding(SelectChallengeActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set; otherwise each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public SelectChallengeActivity_ViewBinding(final SelectChallengeActivity target, View source) {
        this.target = target;

        View view;
        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
        // One lookup serves both the txtCancel field and its click handler; castView then checks
        // the type.
        view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
        target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
        view7f0a0ba6 = view;
        // The debouncing listener drops clicks that come right after one it has just handled, so a
        // double tap runs onClickCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
        target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        view7f0a068e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLnSearch();
            }
        });
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'btnBack' and method 'onClickBack'");
        target.btnBack = Utils.castView(view, R.id.imgBack, "field 'btnBack'", AppCompatImageButton.class);
        view7f0a03e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // tvNext has no field; it is looked up only to attach onClickSave.
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClickSave'");
        view7f0a0aba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
    }

    @Override
    public void unbind() {
        SelectChallengeActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lnEdiText = null;
        target.edtSearch = null;
        target.txtCancel = null;
        target.lnSearch = null;
        target.txtSearch = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvTitle = null;
        target.btnBack = null;

        // Detaching the listeners stops these views from calling into the activity after
        // unbinding.
        view7f0a0ba6.setOnClickListener(null);
        view7f0a0ba6 = null;
        view7f0a068e.setOnClickListener(null);
        view7f0a068e = null;
        view7f0a03e3.setOnClickListener(null);
        view7f0a03e3 = null;
        view7f0a0aba.setOnClickListener(null);
        view7f0a0aba = null;
    }
}
