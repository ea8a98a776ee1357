/*
 * Connects a UserHolder's row views to its fields and forwards the checkbox's check changes to the
 * holder's onCheckedUser. The constructor looks up each required view in the given source view and
 * stores it on the target. unbind nulls those fields and detaches the checkbox listener, and may
 * run only once per binding.
 */
package com.belredex.allysian.ui.tags.edit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class UserAdapter$UserHolder_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which then treats null as meaning the bindings are already cleared.
     */
    private UserAdapter.UserHolder target;

    /**
     * Kept only so unbind can remove the listener that was set on this same view.
     */
    private View cbUserView;

    public UserAdapter$UserHolder_ViewBinding(final UserAdapter.UserHolder target, View source) {
        this.target = target;

        View view;
        view =
                Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
        target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
        cbUserView = view;
        ((CompoundButton) view)
                .setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Passes only the new checked state; the holder decides whether to
                                // act on it.
                                target.onCheckedUser(isChecked);
                            }
                        });
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
        target.ivBlocked = Utils.findRequiredViewAsType(source, R.id.ivBlocked, "field 'ivBlocked'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        target.ivUserfriend = Utils.findRequiredViewAsType(source, R.id.ivUserfriend, "field 'ivUserfriend'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserAdapter.UserHolder target = this.target;
        // A second unbind call fails here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbUser = null;
        target.ivUser = null;
        target.ivBlocked = null;
        target.tvName = null;
        target.tvCountry = null;
        target.ivUserfriend = null;

        ((CompoundButton) cbUserView)
                .setOnCheckedChangeListener(null);
        cbUserView = null;

    }
}
