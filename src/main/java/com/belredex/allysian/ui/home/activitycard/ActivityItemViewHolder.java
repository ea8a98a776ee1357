/*
 * Shows the body of an activity card in the sticky home list. bindData fills the like checkbox and
 * its counts, the comment count, the report button's visibility and a circle-cropped cover image
 * from an ActivityItem. Like and report clicks go through the adapter listener with the signed-in
 * user's id from UserDBEntity, while comment, likes-count and whole-row taps open screens through
 * Navigator. bindData has to run first, because the handlers and the like reset depend on fields
 * it sets.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.help.GlideHelp;

import timber.log.Timber;

class ActivityItemViewHolder extends StickyItemViewHolder<ActivityItem> {

    @BindView(R.id.ivBackgroundCover)
    ImageView ivActionCover;
    @BindView(R.id.cbxLikeCount)
    AppCompatCheckBox cbxLikeCount;
    @BindView(R.id.ivCommentIcon)
    AppCompatImageView ivCommentIcon;

    @BindView(R.id.commentCounter)
    TextView tvCommentCounter;
    @BindView(R.id.txtLikesCount)
    TextView txtLikesCount;
    @BindView(R.id.ivReportButton)
    ImageView ivReportButton;
    @BindView(R.id.youtube_player_list)
    YouTubePlayerView tubePlayerView;

    private ActivityItem activityItem;
    private StickyHeaderHomeAdapter.Listener listener;
    /**
     * Whether the current user had liked the item when it was last bound; onLikeButtonClick puts
     * the checkbox back to this value after reporting a toggle.
     */
    private boolean isLike = false;

    ActivityItemViewHolder(View itemView, StickyHeaderHomeAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bindData(ActivityItem activityItem) {
        Resources resources = itemView.getResources();
        this.activityItem = activityItem;
        Context context = itemView.getContext();

        if (null != cbxLikeCount) {
            // Any userLiked value above zero counts as liked, e.g. 1 checks the box and 0 unchecks
            // it.
            if (activityItem.userLiked > 0) cbxLikeCount.setChecked(true);
            else cbxLikeCount.setChecked(false);
        }
        // like
        isLike = activityItem.userLiked > 0;
        if (null != txtLikesCount) {
            // likes is a numeric string: exactly 1 picks the singular text, and any other value
            // such as 0 or 3 picks the plural; a non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            if (Long.parseLong(activityItem.likes) == 1)
                txtLikesCount.setText(resources.getString(R.string.recognition_wall_activity_card_number_of_like, activityItem.likes));
            else
                txtLikesCount.setText(resources.getString(R.string.recognition_wall_activity_card_number_of_likes, activityItem.likes));
        }
        cbxLikeCount.setText(String.valueOf(activityItem.likes));

        // number comments
        if (null != tvCommentCounter) {
            tvCommentCounter.setText(String.valueOf(activityItem.commentCount));
        }

        // report
        if (!TextUtils.isEmpty(activityItem.highlight) && null != ivReportButton) {
            if (activityItem.highlight.equals("user")) ivReportButton.setVisibility(View.VISIBLE);
            else ivReportButton.setVisibility(View.GONE);
        }

        // The large image name is preferred over image_name when present; both are resolved under
        // image_path.
        Uri uri = AWSUtils.getUri(activityItem.image_path, activityItem.image_name);
        if (!TextUtils.isEmpty(activityItem.image_name_large)) {
            uri = AWSUtils.getUri(activityItem.image_path, activityItem.image_name_large);
        }
        Timber.d(uri.toString());

        // Glide is only asked to load when GlideHelp accepts the context; otherwise the cover
        // keeps whatever image it last showed.
        if (GlideHelp.isValidContextForGlide(context)) {
            // The second apply adds a circle crop on top of the first apply's options, which set
            // the placeholder, error image and centre crop.
            Glide.with(context).load(uri)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.bg_white_place_holder_radius)
                            .centerCrop().error(R.drawable.bg_white_place_holder_radius))
                    .apply(RequestOptions.circleCropTransform()).into(ivActionCover);
        }
    }

    @Override
    public void bindEvent() {
        itemView.setOnClickListener(view -> {
            Navigator.openActivityCardDetail(itemView.getContext(), activityItem);
        });
    }

    @OnClick(R.id.cbxLikeCount)
    void onLikeButtonClick() {
        if (null != cbxLikeCount) {
            if (null != listener && activityItem != null) {
                String userId = UserDBEntity.get().user_id;
                // Flips the checkbox and passes the resulting checked state to the listener as the
                // requested like state, then restores isLike so the box shows the bound value
                // until the next bindData.
                cbxLikeCount.setChecked(!cbxLikeCount.isChecked());
                listener.onLikeClick(userId, activityItem.activityId, cbxLikeCount.isChecked());
                cbxLikeCount.setChecked(isLike);
            }
        }
    }

    @OnClick({R.id.ivActionIcon, R.id.txtUsername})
    void onAvatarUserClick() {
        if (listener != null && activityItem != null) {
            UserEntity user = activityItem.users.get(0);
            listener.onUserAvatarClick(user);
        }
    }

    @OnClick(R.id.ivCommentIcon)
    void onCommentButtonClick() {
        Navigator.openActivityCardDetailToComment(itemView.getContext(), activityItem);
    }

    @OnClick(R.id.txtLikesCount)
    void onLikesCountClick() {
        // The liker screen gets the first user's id together with the activity id; with no users
        // the tap does nothing.
        if (activityItem.users != null && !activityItem.users.isEmpty()) {
            String userId = activityItem.users.get(0).user_id;
            Navigator.openLikerActivity(itemView.getContext(), userId, activityItem.activityId);
        }

    }

    @OnClick(R.id.ivReportButton)
    void onReportButtonClick() {
        if (null != listener && activityItem != null) {
            // The reporter is the signed-in user read from UserDBEntity, not a user on the card.
            String userId = UserDBEntity.get().user_id;
            listener.onReportButtonClick(userId, activityItem.activityId);
        }
    }
}
