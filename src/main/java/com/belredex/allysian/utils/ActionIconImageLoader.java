/*
 * Loads an activity item's avatar URL into an icon view with Glide, in one of two styles chosen by
 * the item's icon color filter. A zero filter circle-crops the image as a plain avatar. Any other
 * value tints the loaded drawable and shows it, padded, on a tinted circular background. The view
 * and context are fixed at construction and the view is reset on every call, so one loader can
 * serve many items in turn.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.altazo.common.help.GlideHelp;

public class ActionIconImageLoader {

    private final ImageView ivActionIcon;
    private final Context context;

    public ActionIconImageLoader(ImageView ivActionIcon, Context context) {
        this.ivActionIcon = ivActionIcon;
        this.context = context;
    }

    public void setImageInIconImageView(final ActivityItem activityItem) {

        // A null view makes the call do nothing.
        if(ivActionIcon == null) return;
        // Clears the background, image and padding left by an earlier item before the new load
        // starts.
        ivActionIcon.setBackground(null);
        ivActionIcon.setImageBitmap(null);

        ivActionIcon.setPadding(0, 0 ,0, 0);

        final int colorFilter = activityItem.colorFilterIconAction();
        final int drawableColor = activityItem.getBackgroundIconAction();

        // A non-zero colorFilter selects the icon style, and zero selects the circle-cropped
        // avatar.
        boolean isUsingPlaceholderImage = colorFilter == 0? false : true;
        RequestOptions requestOptions
                = new RequestOptions()
                .placeholder(R.drawable.user_image)
                .centerInside()
                .error(R.drawable.user_image);

        if(!isUsingPlaceholderImage){
            requestOptions = requestOptions.apply(RequestOptions.circleCropTransform());
        }

        // The reset above still happens when the context is no longer valid for Glide.
        if (!GlideHelp.isValidContextForGlide(context)) return;

        Glide.with(context)
                .load(activityItem.getAvatarUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ivActionIcon.setBackgroundResource(R.drawable.user_image);
                        ivActionIcon.setBackground(null);
                        ivActionIcon.setImageBitmap(null);
                        // Returning false lets Glide put the user_image error drawable on the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // In avatar style, returning false lets Glide place the circle-cropped
                        // drawable itself.
                        if(!isUsingPlaceholderImage) return false;
                        Drawable backgroundIDrawable = context.getResources().getDrawable(R.drawable.background_circle_border_light);
                        backgroundIDrawable.setColorFilter(drawableColor, PorterDuff.Mode.SRC_ATOP);
                        ivActionIcon.setBackground(backgroundIDrawable);
                        resource.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
                        ivActionIcon.setImageDrawable(resource);
                        // Padding is in raw pixels and keeps the icon inside the circle border.
                        // Returning false still lets Glide set the same drawable on the view.
                        ivActionIcon.setPadding(12,12,12,12);
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(ivActionIcon);
    }
}
