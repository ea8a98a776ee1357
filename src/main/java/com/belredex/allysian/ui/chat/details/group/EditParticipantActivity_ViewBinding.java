/*
 * Connects the activity's layout to its fields and handlers. Each view is looked up by id under a
 * root view, cast to its field's type and stored. The search box gets a TextWatcher that forwards
 * to OnTextChanged. Cancel, Apply, the contact bar and the tag bar each get a debounced click
 * listener. The views that carry listeners are kept in fields so that unbind can detach every
 * listener and null every field; after that the target is dropped, and a second unbind throws.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EditParticipantActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null marks the binding as cleared.
     */
    private EditParticipantActivity target;

    private View view7f0a0a2a;
    private View view7f0a0a37;
    private View view7f0a02aa;
    private TextWatcher view7f0a02aaTextWatcher;
    private View view7f0a056a;
    private View view7f0a0589;

    public EditParticipantActivity_ViewBinding(EditParticipantActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public EditParticipantActivity_ViewBinding(final EditParticipantActivity target, View source) {
        this.target = target;

        // Required lookups: ButterKnife's Utils throws IllegalStateException, naming the field,
        // when an id is missing or the view has the wrong type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'OnTextChanged'");
        target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        view7f0a02aa = view;
        // Only onTextChanged forwards, and it passes the whole current text.
        view7f0a02aaTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.OnTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0a02aaTextWatcher);
        target.tvNumOfContacts = Utils.findRequiredViewAsType(source, R.id.tvNumOfContacts, "field 'tvNumOfContacts'", TextView.class);
        target.tvNumOfTags = Utils.findRequiredViewAsType(source, R.id.tvNumOfTags, "field 'tvNumOfTags'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClickCancel'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view7f0a0a37 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onClickApply'");
        target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
        view7f0a0a2a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickApply();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutContact, "field 'layoutContact' and method 'tappedOnContact'");
        target.layoutContact = Utils.castView(view, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
        view7f0a056a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnContact();
            }
        });
        target.ivNumOfContacts = Utils.findRequiredViewAsType(source, R.id.ivNumOfContacts, "field 'ivNumOfContacts'", ImageView.class);
        target.ivNumOfTags = Utils.findRequiredViewAsType(source, R.id.ivNumOfTags, "field 'ivNumOfTags'", ImageView.class);
        // layoutTags has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.layoutTags, "method 'tappedOnTags'");
        view7f0a0589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnTags();
            }
        });
    }

    @Override
    public void unbind() {
        EditParticipantActivity target = this.target;
        // A second unbind throws here instead of failing later on already-nulled references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvContacts = null;
        target.edtSearch = null;
        target.tvNumOfContacts = null;
        target.tvNumOfTags = null;
        target.tvCancel = null;
        target.tvApply = null;
        target.layoutContact = null;
        target.ivNumOfContacts = null;
        target.ivNumOfTags = null;

        ((TextView) view7f0a02aa).removeTextChangedListener(view7f0a02aaTextWatcher);
        view7f0a02aaTextWatcher = null;
        view7f0a02aa = null;
        view7f0a0a37.setOnClickListener(null);
        view7f0a0a37 = null;
        view7f0a0a2a.setOnClickListener(null);
        view7f0a0a2a = null;
        view7f0a056a.setOnClickListener(null);
        view7f0a056a = null;
        view7f0a0589.setOnClickListener(null);
        view7f0a0589 = null;
    }
}
