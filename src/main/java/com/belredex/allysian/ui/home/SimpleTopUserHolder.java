/*
 * Shows one user's avatar in a list. bindData first clears any earlier image request on the view
 * and then picks one of three paths. A placeholder user gets a grey colour. A user without any
 * image field gets computed initials and a grey colour. Any other user's small image is loaded at
 * a quarter of the screen width and cropped to a circle. Tapping opens the user's profile, except
 * for placeholder users.
 */
package com.belredex.allysian.ui.home;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.ColorRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.GlideHelp;

public class SimpleTopUserHolder extends BaseHolder<UserEntity> {

    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;

    private UserEntity user;
    /**
     * bindData fills these with the upper-cased first letter of each name.
     */
    private String firstName = "";
    private String lastName = "";

    /**
     * Holds the joined initials. For example, "ada" and "lovelace" give "AL".
     */
    private String signature = "";

    public SimpleTopUserHolder(View view) {
        super(view);

    }

    @Override
    public void bindData(UserEntity object) {
        user = object;
        // The earlier request is cleared only when the context is still usable by Glide. This
        // keeps a recycled view from showing another user's image.
        if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
            Glide.with(itemView.getContext()).clear(ivUserAvatar);
        }
        // Placeholder users are not real people. They get the alternating grey and have no profile
        // to open.
        if (user.isHolderUser) {
            ivUserAvatar.setImageResource(getPlaceHolderId());
            getAdapterPosition();
        } else if (TextUtils.isEmpty(user.image_path)
                            && TextUtils.isEmpty(user.image_name)
                            && TextUtils.isEmpty(user.image_name_small)) {

            if (!TextUtils.isEmpty(user.first_name)) {
                firstName = user.first_name.substring(0, 1).toUpperCase();
            }
            if (!TextUtils.isEmpty(user.last_name)) {
                lastName = user.last_name.substring(0, 1).toUpperCase();
            }
            signature = firstName + lastName;
            ivUserAvatar.setImageResource(getPlaceHolderId());
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // On a 1080-pixel-wide display, width is 270. The item is kept at least 270 by 270,
            // and the image is requested at that size.
            int width = displayMetrics.widthPixels / 4;
            itemView.setMinimumWidth(width);
            itemView.setMinimumHeight(width);
            Uri imageUri = AWSUtils.getUri(user.image_path, user.image_name_small);
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {

                // The user_image drawable shows while loading and on failure. The image is
                // centre-cropped to width by width and then cropped to a circle.
                Glide.with(itemView.getContext())
                        .load(imageUri)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.user_image)
                                .centerCrop()
                                .error(R.drawable.user_image)
                                .override(width, width))
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivUserAvatar);
            }

        }
    }

    /**
     * Placeholder color for the avatar, alternating by position
     *
     * @return Color ID
     */
    private @ColorRes
    int getPlaceHolderId() {
        // Worked through: positions 0 and 2 give place_holder_gray, and 1 and 3 give
        // place_holder_gray_1. From 4 on the parity flips, so 4 gives gray_1 and 5 gives gray. A
        // position of -1, when the holder has no adapter position, satisfies the odd and at-most-3
        // test and gives gray_1.
        int position = getAdapterPosition();
        return ((position % 2 == 0 && position > 3) || (position % 2 != 0 && position <= 3)) ? R.color.place_holder_gray_1 : R.color.place_holder_gray;
    }

    @OnClick(R.id.ivUserAvatar)
    public void onUserAvatarClick() {
        if (!user.isHolderUser) {
            Navigator.openUserProfile(itemView.getContext(), user.user_id);
        }
    }
}
