/*
 * Connects LanguageSelectorActivity's view fields and click handlers to the views in its layout,
 * and undoes that in unbind. The constructor finds each required view by id and casts it into the
 * activity's field. It also attaches debounced click listeners that call onClickLnSearch, onBack
 * and onClickCancel. unbind clears the fields, detaches the listeners and can be run only once.
 */
package com.belredex.allysian.ui.setting.language;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LanguageSelectorActivity_ViewBinding implements Unbinder {
    private LanguageSelectorActivity target;

    /**
     * The bound views are kept here so unbind can remove their click listeners after the
     * activity's own fields are nulled.
     */
    private View lnSearch;
    private View view7f09066b;
    private View view7f090a8b;

    public LanguageSelectorActivity_ViewBinding(LanguageSelectorActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public LanguageSelectorActivity_ViewBinding(final LanguageSelectorActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerLangguage = Utils.findRequiredViewAsType(source, R.id.recyclerLangguage, "field 'recyclerLangguage'", RecyclerView.class);
        target.pgLanguages = Utils.findRequiredViewAsType(source, R.id.pgLanguages, "field 'pgLanguages'", ProgressBar.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        // The same lnSearch view serves both as the activity field and as the click target, so it
        // is looked up once and cast afterwards.
        view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
        target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        lnSearch = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so one tap runs
        // onClickLnSearch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLnSearch();
            }
        });
        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onBack'");
        view7f09066b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
        view7f090a8b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        LanguageSelectorActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerLangguage = null;
        target.pgLanguages = null;
        target.edtSearch = null;
        target.lnSearch = null;
        target.lnEdiText = null;
        target.lnContent = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous classes.
        lnSearch.setOnClickListener(null);
        lnSearch = null;
        view7f09066b.setOnClickListener(null);
        view7f09066b = null;
        view7f090a8b.setOnClickListener(null);
        view7f090a8b = null;
    }
}
