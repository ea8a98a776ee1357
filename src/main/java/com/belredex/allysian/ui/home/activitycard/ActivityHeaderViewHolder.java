/*
 * Shows the header row of an activity card in the sticky home list. bindData copies the summary,
 * the first user's full name, a display timestamp, an action icon and an optional summary icon
 * from an ActivityItem into the views, and keeps the item for the click handlers. Taps on the
 * whole row open the card detail screen, while taps on the action icon or the name hand the first
 * user to the adapter listener. Both handlers read the item stored by the latest bindData, so
 * binding must come before any click.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.squareup.picasso.Picasso;

class ActivityHeaderViewHolder extends StickyHeaderViewHolder<ActivityItem> {
    @BindView(R.id.txtUsername)
    TextView txtUsername;
    @BindView(R.id.txtTimeStamp)
    TextView txtTimeStamp;
    @BindView(R.id.ivActionIcon)
    ImageView ivActionIcon;
    @BindView(R.id.txtSummary)
    TextView txtDescription;
    @BindView(R.id.ivSummaryIcon)
    ImageView ivSummaryIcon;

    /**
     * Item from the latest bindData; a recycled view overwrites it on each rebind, so clicks act
     * on the item currently shown.
     */
    private ActivityItem activityItem;
    private StickyHeaderHomeAdapter.Listener listener;

    ActivityHeaderViewHolder(View itemView, StickyHeaderHomeAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bindData(ActivityItem activityItem) {
        this.activityItem = activityItem;
        Context context = itemView.getContext();

        // txtSummary is bound as optional and may be null if the layout lacks it, hence the null
        // checks on each such view.
        if (null != txtDescription) {
            txtDescription.setText(activityItem.summary);
        }

        // Only the first user is named; with no users the name text is left as it was, so a
        // recycled view may still show an earlier item's user.
        if (null != activityItem.users && activityItem.users.size() > 0) {
            UserEntity user = activityItem.users.get(0);
            if (null != txtUsername) {
                txtUsername.setText(String.format("%s %s", user.first_name, user.last_name));
            }
        }

        // time stamp
        if (!TextUtils.isEmpty(activityItem.timestamp)) {
            if (null != txtTimeStamp) {
                // DateUtils turns the raw timestamp string into display text using the view's
                // context.
                txtTimeStamp.setText(DateUtils.getDisplayTime(itemView.getContext(), activityItem.timestamp));
            }
        }
        new ActionIconImageLoader(ivActionIcon, context).setImageInIconImageView(activityItem);
        // The summary icon name decides both visibility and loading: with a name, the image is
        // fetched from the URI built from path and name; without one, the view is hidden.
        if (!TextUtils.isEmpty(activityItem.summary_icon_name)) {

            if (ivSummaryIcon != null) {
                ivSummaryIcon.setVisibility(View.VISIBLE);
            }

            Picasso
                    .with(context)
                    .load(AWSUtils.getUri(activityItem.summaryIconPath, activityItem.summary_icon_name))
                    .fit().centerCrop()
                    .priority(Picasso.Priority.LOW)
                    .into(ivSummaryIcon);
            // When the white-label settings presenter exists and has a selected colour, the icon
            // is tinted with it; Color.parseColor needs a form such as #RRGGBB and throws
            // IllegalArgumentException otherwise.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String selectedColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
                if (selectedColor != null)
                    ivSummaryIcon
                            .setColorFilter(Color.
                                    parseColor(selectedColor));
            }

        } else {
            if (ivSummaryIcon != null) {
                ivSummaryIcon.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void bindEvent() {
        itemView.setOnClickListener(view -> {
            Navigator.openActivityCardDetail(itemView.getContext(), activityItem);
        });
    }

    /**
     * Bound to both the action icon and the username; it reads the first user, so it expects the
     * stored item to hold at least one user.
     */
    @OnClick({R.id.ivActionIcon, R.id.txtUsername})
    void onAvatarUserClick() {
        if (listener != null && activityItem != null) {
            UserEntity user = activityItem.users.get(0);
            listener.onUserAvatarClick(user);
        }
    }
}
