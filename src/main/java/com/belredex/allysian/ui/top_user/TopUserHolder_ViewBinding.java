/*
 * Connects a TopUserHolder to its item view. It looks up the number, avatar, name and location
 * views into the holder's fields, resolves two colors from the view's context, and routes avatar
 * clicks to onUserAvatarClick. The avatar view is kept so unbind can remove its listener; unbind
 * then nulls the fields and throws if called a second time.
 */
package com.belredex.allysian.ui.top_user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TopUserHolder_ViewBinding implements Unbinder {
    private TopUserHolder target;

    private View viewIvUserAvatar;

    public TopUserHolder_ViewBinding(TopUserHolder target, View source) {
        this.target = target;

        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
        // The avatar is looked up once and serves as both the field and the click source; the
        // description string appears in the error if the id is missing.
        View view = Utils.findRequiredView(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onUserAvatarClick'");
        // castView fails with that message if the view is not an ImageView.
        target.ivUserAvatar = Utils.castView(view, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
        viewIvUserAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserAvatarClick();
            }
        });
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'",
                TextView.class);

        // Both colors are resolved against the item view's context when the binding is made.
        Context context = source.getContext();
        target.holderColor = ContextCompat.getColor(context, R.color.place_holder_gray);
        target.whiteColor = ContextCompat.getColor(context, android.R.color.white);
    }


    @Override
    public void unbind() {
        TopUserHolder target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNumber = null;
        target.ivUserAvatar = null;
        target.txtName = null;
        target.txtLocation = null;

        viewIvUserAvatar.setOnClickListener(null);
        viewIvUserAvatar = null;
    }
}
