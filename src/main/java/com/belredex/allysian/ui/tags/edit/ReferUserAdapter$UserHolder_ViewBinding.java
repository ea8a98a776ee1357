/*
 * Binds a ReferUserAdapter.UserHolder to its row. Besides the checkbox, image and two text views,
 * it also looks up ivUserfriend, and it routes checkbox changes to onCheckedUser. unbind nulls
 * every bound field and detaches the checkbox listener.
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

public class ReferUserAdapter$UserHolder_ViewBinding implements Unbinder {
	private ReferUserAdapter.UserHolder target;

	/**
	 * Held apart from target.cbUser so the listener can still be removed after that field is
	 * nulled.
	 */
	private View cbUserView;

	public ReferUserAdapter$UserHolder_ViewBinding(final ReferUserAdapter.UserHolder target, View source) {
		this.target = target;

		View view;
		// Throws if the layout lacks cbUser; the message names both the field and the handler
		// method.
		view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
		target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
		cbUserView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
					CompoundButton p0,
					boolean p1
			) {
				target.onCheckedUser(p1);
			}
		});
		target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
		// Like the lookups above, this throws if the layout has no ivUserfriend ImageView.
		target.ivUserfriend = Utils.findRequiredViewAsType(source, R.id.ivUserfriend, "field 'ivUserfriend'", ImageView.class);
	}

	@Override
	public void unbind() {
		ReferUserAdapter.UserHolder target = this.target;
		// Bindings can be cleared only once; a repeat call throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cbUser = null;
		target.ivUser = null;
		target.tvName = null;
		target.tvCountry = null;
		target.ivUserfriend = null;

		((CompoundButton) cbUserView).setOnCheckedChangeListener(null);
		cbUserView = null;
	}
}
