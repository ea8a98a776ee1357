/*
 * Shows channels as grid items sorted by rank and lets the list be narrowed by a title search.
 * setDataSource sorts the incoming list, hands it to the base adapter and keeps a full copy in
 * dataFilter. The Filter from getFilter always searches that copy and replaces the displayed
 * dataSource with its matches. Each ChannelHolder fills a row with title and image, shows the edit
 * layout in edit mode, and on tap either reports a locked channel or opens the challenge detail
 * with an ownership scope picked from the tab.
 */
package com.belredex.allysian.ui.challenges;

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

import androidx.appcompat.widget.AppCompatTextView;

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
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.enums.Ownership;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ChallengeGridAdapter extends BaseAdapter<CChannel, ChallengeGridAdapter.ChannelHolder> implements Filterable {
    /**
     * Unfiltered copy of the last list given to setDataSource; filtering never changes it, so
     * clearing the query brings every channel back.
     */
    private List<CChannel> dataFilter = new ArrayList<>();
    private boolean isEdit;
    /**
     * Tab index this adapter serves; onItemClick treats index 2 as the user's own challenges.
     */
    private int positionTabs;

    ChallengeGridAdapter(LayoutInflater inflater, int positionTabs) {
        super(inflater);
        this.positionTabs = positionTabs;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<CChannel> filList = new ArrayList<>();
                // Query and titles are both trimmed and lower-cased, so matching is a
                // case-insensitive substring test: query " Cup " matches title "World CUP 2"; an
                // empty or all-space query returns all of dataFilter.
                String sequenceStr = constraint.toString().trim().toLowerCase().trim();
                if (TextUtils.isEmpty(sequenceStr)) {
                    filList.addAll(dataFilter);
                } else {
                    for (CChannel item : dataFilter) {
                        if (item.title.toLowerCase().trim().contains(sequenceStr)) {
                            filList.add(item);
                        }
                    }
                }
                filterResults.values = filList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null) {
                    if (results.values != null) {
                        // Runs on the main thread after performFiltering; the matches replace
                        // dataSource wholesale and the grid redraws.
                        dataSource = new ArrayList<CChannel>((ArrayList<CChannel>) results.values);
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(inflater.inflate(R.layout.tournament_list_item, parent, false));
    }

    @Override
    public void setDataSource(List<CChannel> dataSource) {
        // Sorts the caller's list in place, ascending by rank (ranks 3, 1, 2 become 1, 2, 3);
        // dataFilter copies the sorted order, so filtered results keep rank order.
        Collections.sort(dataSource, (channel, channel1) -> channel.rank - channel1.rank);
        super.setDataSource(dataSource);
        this.dataFilter = new ArrayList<>(dataSource);
    }

    /**
     * One flag for all rows; notifyDataSetChanged rebinds every visible holder so bindData shows
     * or hides editModeLayout.
     */
    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public interface ShowImageEvent {
        void showImage(String image, ImageView target, float vrArg);
    }

    class ChannelHolder extends BaseHolder<CChannel> {
        @BindView(R.id.ivChannel)
        ImageView ivChannel;
        @BindView(R.id.edit_mode_layout)
        LinearLayout editModeLayout;

        @BindView(R.id.btnEditChannel)
        Button btnEditChannel;

        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;

        CChannel channel;

        ChannelHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CChannel dataItem) {
            channel = dataItem;

            tvTitle.setText(channel.title);
            editModeLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            // The medium-size image name is used when present, otherwise image_name.
            Uri realPath = AWSUtils.getUri(channel.image_path , channel.image_name);
            if(!TextUtils.isEmpty(channel.image_name_med)) {
                realPath = AWSUtils.getUri(channel.image_path , channel.image_name_med);
                Timber.d(realPath.toString());
            }
            // Rebuilds the address from scheme, authority and path only, so any query string or
            // fragment in the Uri is dropped before loading.
            String path = String.format("%s://%s%s", realPath.getScheme(), realPath.getAuthority(), realPath.getPath());
            // Defaults to 0 when image_vrad is null; a non-numeric value makes Float.parseFloat
            // throw NumberFormatException during binding.
            float vrArg = channel.image_vrad != null ? Float.parseFloat(channel.image_vrad) : 0f;

            // The load is skipped when GlideHelp rejects the item's context; otherwise a
            // transparent placeholder shows until the image arrives, and the gray color replaces
            // it on failure.
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext())
                        .load(path)
                        .apply(
                                new RequestOptions()
                                        .placeholder(android.R.color.transparent)
                                        .centerInside()
                                        .error(R.color.place_holder_gray)
                        )
                        .into(ivChannel);
            }
            setColorIconSettings();
        }

        @OnClick(R.id.btnEditChannel)
        void OnClickEditButton() {
            CreateEditChannelActivity.start(itemView.getContext(), true, false);
        }

        @OnClick(R.id.root)
        void onItemClick() {
            // Either lock flag stops navigation and only shows the locked-content message.
            if (channel.content_locked || channel.access_locked) {
                DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext().getText(R.string.message_content_is_locked).toString());
                return;
            }

            // The third tab shows only the user's own challenges
            ArrayList<Ownership> arrOwner = new ArrayList<>();
            if(positionTabs == 2){
                arrOwner.add(Ownership.MINE);
            }else {
                arrOwner.add(Ownership.ALL);
            }

            Navigator.openChallengesDetail(itemView.getContext(), channel.id, arrOwner);
        }

        /**
         * Asks the static white-label presenter for its main color when one exists; nothing
         * happens when it is null.
         */
        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null)
                WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }

        /**
         * Returns the white-label main color, or null when no presenter is set.
         */
        private String getColorBrandingLink() {
            if(WhiteLabelSettingActivity.whiteLabelSettingPresenter != null)
                return WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            return null;
        }
    }
}
