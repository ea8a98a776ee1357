/*
 * Inflates the badge card layout into this frame and keeps its image and two text views, then
 * fills them from a badge entity in bind. The set title is hidden when it is empty. The image is
 * loaded with Glide only when the badge has both an image path and an image name and the context
 * can still be used by Glide; otherwise the image is cleared.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.altazo.common.help.GlideHelp;

/**
 * Background of an activity card whose related object is a badge: the badge's image over the card
 * background, with the badge's name and set title under it.
 */
public class BadgeActivityCardBackgroundLayout extends FrameLayout {

    private ImageView ivBadge;
    private TextView txtBadgeName;
    private TextView txtBadgeSetTitle;

    public BadgeActivityCardBackgroundLayout(Context context) {
        super(context);
        init();
    }

    public BadgeActivityCardBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeActivityCardBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this before anything else, because bind uses the three views and they
     * exist only after the layout is inflated into this frame.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_badge_activity_card_background, this);
        ivBadge = findViewById(R.id.badge_activity_card_image);
        txtBadgeName = findViewById(R.id.badge_activity_card_name);
        txtBadgeSetTitle = findViewById(R.id.badge_activity_card_set_title);
    }

    /**
     * Shows the badge; a null badge clears the texts and leaves the image as it was.
     */
    public void bind(BadgeDetailEntity badge) {
        // This early return also leaves the set title's visibility as an earlier bind set it.
        if (badge == null) {
            txtBadgeName.setText(null);
            txtBadgeSetTitle.setText(null);
            return;
        }
        txtBadgeName.setText(badge.badge_name);
        if (TextUtils.isEmpty(badge.badge_set_title)) {
            txtBadgeSetTitle.setVisibility(View.GONE);
        } else {
            txtBadgeSetTitle.setVisibility(View.VISIBLE);
            txtBadgeSetTitle.setText(badge.badge_set_title);
        }
        // Clearing the image in the else branch keeps a layout that is bound again from showing an
        // earlier badge's image.
        if (!TextUtils.isEmpty(badge.image_path) && !TextUtils.isEmpty(badge.image_name)
                && GlideHelp.isValidContextForGlide(getContext())) {
            Glide.with(getContext()).load(badge.getMediumImage()).into(ivBadge);
        } else {
            ivBadge.setImageDrawable(null);
        }
    }
}
