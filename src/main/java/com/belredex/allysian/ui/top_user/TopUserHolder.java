/*
 * Binds one user to a ranked row: the rank comes from the adapter position, followed by name,
 * location and thumbnail, or gray placeholder blocks when the user is a holder entry. The bound
 * user is kept so an avatar click opens that user's profile, while placeholder entries ignore the
 * click.
 */
package com.belredex.allysian.ui.top_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

public class TopUserHolder extends BaseHolder<UserEntity>{
    @BindView(R.id.txtNumber) TextView txtNumber;
    @BindView(R.id.ivUserAvatar) ImageView ivUserAvatar;
    @BindView(R.id.txtName) TextView txtName;
    @BindView(R.id.txtLocation) TextView txtLocation;

    @BindColor(R.color.place_holder_gray) int holderColor;
    @BindColor(android.R.color.white) int whiteColor;


    private UserEntity user;


    public TopUserHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(UserEntity obj) {
        user = obj;
        // The rank is one-based; for example, position 0 shows "1".
        txtNumber.setText(String.valueOf(getAdapterPosition() + 1));
        // Real users get white backgrounds set on every bind, because a recycled row may still
        // carry placeholder gray.
        if (!obj.isHolderUser) {
            txtLocation.setBackgroundColor(whiteColor);
            txtName.setBackgroundColor(whiteColor);

            txtLocation.setText(obj.location);
            txtName.setText(String.format("%s %s", obj.first_name, obj.last_name));
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUserAvatar, obj);
        } else {
            txtLocation.setBackgroundColor(holderColor);
            txtName.setBackgroundColor(holderColor);
            ivUserAvatar.setImageResource(R.drawable.bg_gray_place_holder_circle);
            // The texts are cleared so a recycled row shows no stale name or location.
            txtName.setText(null);
            txtLocation.setText(null);
        }

    }

    @OnClick(R.id.ivUserAvatar)
    public void onUserAvatarClick() {
        // Reads the user stored by the latest bindData call.
        if (!user.isHolderUser) {
            Navigator.openUserProfile(itemView.getContext(), user.user_id);
        }
    }
}
