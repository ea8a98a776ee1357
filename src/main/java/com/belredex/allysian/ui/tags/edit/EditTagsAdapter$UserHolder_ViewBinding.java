/*
 * Wires an EditTagsAdapter.UserHolder to its row layout. The constructor looks up the checkbox,
 * image and two text views, assigns them to the holder and forwards checkbox changes to
 * onCheckedUser. unbind undoes all of this.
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

public class EditTagsAdapter$UserHolder_ViewBinding implements Unbinder {
	private EditTagsAdapter.UserHolder target;

	/**
	 * Kept so unbind can still remove the checkbox listener after the holder's field has been
	 * nulled.
	 */
	private View cbUserView;

	public EditTagsAdapter$UserHolder_ViewBinding(final EditTagsAdapter.UserHolder target, View source) {
		this.target = target;

		View view;
		// Throws if the layout has no cbUser; the description string names the field and method in
		// that error.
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
		// Each of these lookups throws if its id is missing from the layout or has the wrong view
		// type.
		target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
	}

	@Override
	public void unbind() {
		EditTagsAdapter.UserHolder target = this.target;
		// Bindings can be cleared only once; a second call throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cbUser = null;
		target.ivUser = null;
		target.tvName = null;
		target.tvCountry = null;

		((CompoundButton) cbUserView).setOnCheckedChangeListener(null);
		cbUserView = null;
	}
}
