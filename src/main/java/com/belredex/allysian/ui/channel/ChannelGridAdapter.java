/*
 * Shows channels as list items and lets them be narrowed by title. setDataSource sorts the list by
 * rank and keeps a full copy in dataFilter. The Filter searches that copy and replaces dataSource
 * with the matches, so every search starts from the complete sorted list. Each ChannelHolder fills
 * its views from one CChannel and applies the white-label main color when the settings presenter
 * is set. On click it either warns that the channel is locked or opens its detail screen, and
 * setEditMode toggles the edit controls on every row.
 */
package com.belredex.allysian.ui.channel;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.channel.createchannel.CreateEditChannelActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.altazo.common.help.GlideHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class ChannelGridAdapter extends BaseAdapter<CChannel, ChannelGridAdapter.ChannelHolder> implements Filterable {
    public interface ShowImageEvent {
        void showImage(String path, ImageView imageView, float aspect);
    }

    /**
     * Unfiltered, rank-sorted copy of the last list given to setDataSource; the filter reads only
     * from this, while dataSource holds just the current matches.
     */
    private List<CChannel> dataFilter = new ArrayList<>();
    /**
     * Read by every holder in bindData to show or hide its edit controls.
     */
    private boolean isEdit;

    ChannelGridAdapter(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults searchResult = new FilterResults();
                List<CChannel> resultList = new ArrayList<>();

                // The query is trimmed and lowercased, and each title is lowercased before a
                // substring test, so matching ignores case: "  News " becomes "news" and matches a
                // title "Daily News". A channel with a null title never matches a non-empty query.
                String charString = constraint.toString().trim().toLowerCase().trim();
                // An empty or whitespace-only query restores the whole list in rank order.
                if (TextUtils.isEmpty(charString)) {
                    resultList.addAll(dataFilter);
                } else {
                    for (CChannel channel : dataFilter) {
                        if (channel.title != null && channel.title.toLowerCase().trim().contains(charString))
                            resultList.add(channel);
                    }
                }
                searchResult.values = resultList;
                return searchResult;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    // Copies the result so dataSource is not the same list object the filter
                    // built.
                    dataSource = new ArrayList<>((ArrayList<? extends CChannel>) results.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public ChannelHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ChannelHolder(inflater.inflate(R.layout.channel_listitem, parent, false));
    }

    @Override
    public void setDataSource(List<CChannel> dataSource) {
        // Sorts the caller's list in place by ascending rank, e.g. ranks 3, 1, 2 become 1, 2, 3;
        // sorting first gives the shown list and dataFilter the same order.
        Collections.sort(dataSource, (o1, o2) -> o1.rank - o2.rank);
        super.setDataSource(dataSource);
        // A separate copy, so later filtering that replaces dataSource cannot shrink the full
        // list.
        this.dataFilter = new ArrayList<>(dataSource);
    }

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    class ChannelHolder extends BaseHolder<CChannel> {
        @BindView(R.id.ivBlueDot)
        ImageView ivBlueDot;

        @BindView(R.id.ivChannel)
        ImageView ivChannel;

        @BindView(R.id.txtTitleChannel)
        TextView txtTitleChannel;

        @BindView(R.id.txtTitleDescription)
        TextView txtTitleDescription;

        @BindView(R.id.edit_mode_layout)
        LinearLayout editModeLayout;

        @BindView(R.id.btnEditChannel)
        Button btnEditChannel;

        @BindView(R.id.txtFollowers)
        TextView txtFollowersCount;

        @BindView(R.id.txtFollow)
        TextView tvFollow;

        /**
         * Set on each bind; the click handlers read it, so they act on the channel last bound to
         * this holder.
         */
        CChannel channel;

        ChannelHolder(View view) {
            super(view);

        }

        @Override
        public void bindData(CChannel channel) {
            this.channel = channel;
            // =============================================
            // show button edit channel
            // =============================================
            editModeLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // =============================================
            // show image
            // =============================================
            Uri uri = AWSUtils.getUri(channel.image_path, channel.image_name);

            // Starts from image_name and switches to image_name_med whenever that is non-empty.
            if (!TextUtils.isEmpty(channel.image_name_med)) {
                uri = AWSUtils.getUri(channel.image_path, channel.image_name_med);
                Timber.d(String.valueOf(uri));
            }
            // Rebuilds the address from scheme, authority and path only, so any query string or
            // fragment is dropped before loading; a null uri gives a null path.
            String uriPath = uri == null ? null : String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            if (channel.image_vrad != null) {
                Float.parseFloat(channel.image_vrad);
            }
            // Glide is called only when GlideHelp accepts the holder's context; otherwise
            // ivChannel keeps whatever image it already showed.
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext()).load(uriPath).apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside().error(R.color.place_holder_gray)).into(ivChannel);
            }

            // =============================================
            // show channel name and description
            // =============================================
            if (!TextUtils.isEmpty(channel.title)) {
                txtTitleChannel.setText(channel.title);
            } else {
                // Views are recycled, so the empty case sets blank text to clear a previous
                // channel's title.
                txtTitleChannel.setText("");
            }

            if (!TextUtils.isEmpty(channel.summary)) {
                txtTitleDescription.setVisibility(View.VISIBLE);
                txtTitleDescription.setText(channel.summary);
            } else {
                txtTitleDescription.setVisibility(View.GONE);
                txtTitleDescription.setText("");
            }

            // =============================================
            // Follow Button
            // =============================================
            if (channel.followed) {
                // Followed and unfollowed states swap colors: with a branding color, a followed
                // label gets payment_folow_color text on a brand-colored background, while an
                // unfollowed one gets brand-colored text on a payment_folow_color background.
                tvFollow.setText(itemView.getContext().getString(R.string.btn_following));
                tvFollow.setBackgroundResource(R.drawable.bg_round_corners_following);
                String path = getColorBrandingLink();
                if (!TextUtils.isEmpty(path)) {
                    tvFollow.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.payment_folow_color));
                    tvFollow.setBackground(UIUtils.getLayerListChannel(itemView.getContext(), Color.parseColor(path)));
                }
            } else {
                tvFollow.setText(itemView.getContext().getString(R.string.btn_follow));
                tvFollow.setBackgroundResource(R.drawable.bg_round_corners_follow);
                String path = getColorBrandingLink();
                if (!TextUtils.isEmpty(path)) {
                    tvFollow.setTextColor(Color.parseColor(path));
                    tvFollow.setBackground(UIUtils.getLayerListChannel(itemView.getContext(), ContextCompat.getColor(itemView.getContext(), R.color.payment_folow_color)));
                }
            }
            tvFollow.setVisibility(View.GONE);
            // =============================================
            // Follower Count
            // =============================================
            txtFollowersCount.setVisibility(View.GONE);
            // For example, a follower_count of 12 gives the text "12 Followers".
            txtFollowersCount.setText(channel.follower_count + " Followers");

            ivBlueDot.setVisibility(View.GONE);
            setColorIconSettings();
        }

        @OnClick(R.id.root)
        void onItemClick() {
            // Either lock flag blocks navigation and shows the locked-content message instead;
            // otherwise the detail screen opens for channel.id.
            if (channel.content_locked || channel.access_locked) {
                DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext().getText(R.string.message_content_is_locked).toString());
            } else {
                Navigator.openChannelDetail(itemView.getContext(), channel.id);
            }
        }

        @OnClick(R.id.btnEditChannel)
        void OnClickEditButton() {
            CreateEditChannelActivity.start(itemView.getContext(), true, false);
        }

        /**
         * Tints ivBlueDot with the presenter's main color; when the presenter or its color is
         * null, the view keeps whatever tint it had, including one from an earlier bind.
         */
        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String path = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (path != null) {
                    ivBlueDot.setColorFilter(Color.parseColor(path));
                }
            }
        }

        /**
         * Returns null when WhiteLabelSettingActivity.whiteLabelSettingPresenter is unset, which
         * bindData treats like an empty color and so keeps the default follow styling.
         */
        private String getColorBrandingLink() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                return WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            }
            return null;
        }
    }
}
