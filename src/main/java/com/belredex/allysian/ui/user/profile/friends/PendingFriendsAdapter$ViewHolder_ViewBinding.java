/*
 * Binds one pending-request row by finding its checkbox, avatar, name, location and accept label
 * by id within the row view and assigning them to the holder's fields. Each lookup throws if the
 * view is absent or is not of the stated type, so the row layout must contain all five ids. unbind
 * releases the holder and nulls every field, and may run only once.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PendingFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PendingFriendsAdapter.ViewHolder target;

    public PendingFriendsAdapter$ViewHolder_ViewBinding(PendingFriendsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.cbUser = Utils.findRequiredViewAsType(source, R.id.cbUser, "field 'cbUser'", CheckBox.class);
        target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imvAvatar, "field 'imvAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
        target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PendingFriendsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing the fields makes any later unbind fail fast instead
        // of clearing the holder again.
        this.target = null;

        target.cbUser = null;
        target.imvAvatar = null;
        target.tvName = null;
        target.tvLocation = null;
        target.tvAccept = null;
    }
}
