/*
 * Adapter for notification rows. Each holder fills its row from a NotificationItem: the first
 * acting user's avatar or a default image, a bold-plain-bold message, a display time and an icon
 * picked from the action code. Taps go to the DeepLinkListener given to the constructor. A tap on
 * the avatar calls goToUserProfile. A tap on the row calls getServerResource, except for action
 * 12, where the row also opens the profile. With a null listener, taps do nothing.
 */
package com.belredex.allysian.ui.notification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.NotificationItem;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.altazo.common.help.GlideHelp;

class NotificationAdapter extends BaseAdapter<NotificationItem, BaseHolder> {

    /**
     * May be null; both places that use it check it first.
     */
    private DeepLinkListener mListener;

    NotificationAdapter(LayoutInflater inflater, DeepLinkListener listener) {
        super(inflater);
        mListener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, not the inherited inflater, and leaves attaching the
        // row to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_notification_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Every row tap except action 12 comes through here; the null check makes the tap a no-op
     * without a listener.
     */
    private void getServerResource(NotificationItem item) {
        if (mListener != null) {
            mListener.getServerResource(item);
        }
    }

    /**
     * An inner, non-static class, so the holder can reach mListener and getServerResource on its
     * adapter.
     */
    public class ViewHolder extends BaseHolder<NotificationItem> {
        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.iconMessage)
        ImageView iconMessage;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvTimeUpdate)
        TextView tvTimeUpdate;
        @BindView(R.id.layoutContainer)
        LinearLayout layoutContainer;

        private Context mContext;
        /**
         * Replaced on every bind, because holders are reused. The click lambdas read this field
         * when clicked, so they always act on the item currently shown.
         */
        private NotificationItem notificationItem;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
        }

        @Override
        public void bindData(NotificationItem data) {
            super.bindData(data);
            notificationItem = data;
            // Only the first acting user's image is shown. The small image is used when its name
            // is non-empty. For example, image_name "a.jpg" and image_name_small "a_s.jpg" give a
            // URI built from image_path and "a_s.jpg".
            if (notificationItem.action_users != null && notificationItem.action_users.size() > 0) {
                Uri url = AWSUtils.getUri(notificationItem.action_users.get(0).image_path, notificationItem.action_users.get(0).image_name);
                if (!TextUtils.isEmpty(notificationItem.action_users.get(0).image_name_small))
                    url = AWSUtils.getUri(notificationItem.action_users.get(0).image_path, notificationItem.action_users.get(0).image_name_small);
                AWSUtils.displayCircularImage(itemView.getContext(), userImage, url.toString());
            } else if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.user_image)
                        .fitCenter()
                        .error(R.drawable.user_image)
                        .apply(RequestOptions.circleCropTransform());
                Glide.with(itemView.getContext()).load(R.drawable.user_image).apply(options).into(userImage);
            }
            // Wraps the users text and the object text in bold around the plain content text. For
            // example, "Two people", "liked" and "your post" become "<b>Two people</b> liked
            // <b>your post</b>".
            String text = "<b>" + notificationItem.message_structure.action_users_text + "</b> " +
                    notificationItem.message_structure.content_text + " <b>"
                    + notificationItem.message_structure.action_object_text + "</b>";

            tvMessage.setText(Html.fromHtml(text));
            // An empty string is set for a missing date so a reused row does not keep the previous
            // item's time.
            if (notificationItem.date != null) {
                tvTimeUpdate.setText(DateUtils.getDisplayTime(mContext, notificationItem.date, DateUtils.DATE_TIME_SERVER_FORMAT_2));
            } else {
                tvTimeUpdate.setText("");
            }

            //Click go to app
            layoutContainer.setOnClickListener(v -> {
                // Set on every bind, so a row reused after showing action 12 goes back to
                // getServerResource; case 12 below replaces this listener.
                getServerResource(notificationItem);
            });

            // INVISIBLE hides a negative action's icon but keeps its space, so rows stay aligned.
            if (notificationItem.action < 0) {
                iconMessage.setVisibility(View.INVISIBLE);
            } else {
                iconMessage.setVisibility(View.VISIBLE);
                // Several codes share one icon, for example 0 and 18, or 23 and 25. Any code not
                // listed, such as 3, falls to the default chat icon.
                switch (notificationItem.action) {
                    case 0:
                    case 18:
                        iconMessage.setBackgroundResource(R.drawable.icn_big_heart_empty);
                        break;
                    case 1:
                        iconMessage.setBackgroundResource(R.drawable.icn_notification_comment);
                        break;
                    case 2:
                        iconMessage.setBackgroundResource(R.drawable.icn_notification_chat);
                        break;
                    case 4:
                        iconMessage.setBackgroundResource(R.drawable.icn_notification_post);
                        break;
                    case 17:
                        iconMessage.setBackgroundResource(R.drawable.icn_big_heart_red);
                        break;

                    case 12:
                        // For action 12 the whole row opens the user profile instead of a server
                        // resource, and resource 0 clears the icon background.
                        layoutContainer.setOnClickListener(v -> {
                            userImageClicked();
                        });
                        iconMessage.setBackgroundResource(0);
                        break;

                    case 19:
                    case 20:
                    case 22:
                        iconMessage.setBackgroundResource(R.drawable.ic_img_activitycard_badge_icon);
                        // The background is wrapped so DrawableCompat can tint it across platform
                        // versions, then set back on the view with a fixed color string.
                        Drawable wrapDrawable = DrawableCompat.wrap(iconMessage.getBackground());
                        DrawableCompat.setTint(wrapDrawable, Color.parseColor("#898989"));
                        iconMessage.setBackground(wrapDrawable);
                        break;
                    case 26:
                    case 24:
                        iconMessage.setBackgroundResource(R.drawable.icn_profile_shares);
                        break;
                    case 25:
                    case 23:
                        iconMessage.setBackgroundResource(R.drawable.icn_take_photo);
                        break;
                    default:
                        iconMessage.setBackgroundResource(R.drawable.icn_notification_chat);
                        break;


                }

            }
        }

        /**
         * Does nothing before the first bind, while notificationItem is still null, or when no
         * listener was given.
         */
        @OnClick(R.id.userImage)
        void userImageClicked() {
            if (notificationItem != null) {
                if (mListener != null) {
                    mListener.goToUserProfile(notificationItem);
                }
            }

        }
    }

    /**
     * Implemented by the object passed to the adapter's constructor; each method receives the
     * tapped row's item.
     */
    interface DeepLinkListener {
        void goToUserProfile(NotificationItem item);

        void getServerResource(NotificationItem item);
    }
}
