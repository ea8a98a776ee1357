/*
 * Shows tournament channels as tiles and narrows them by title. setDataSource sorts the list by
 * rank, passes it to the base adapter and keeps a copy in dataFilter. The Filter from getFilter
 * searches that copy, and publishResults replaces dataSource with a new list, so filtering never
 * changes the full list. setEditMode stores a flag that every bindData reads and then rebinds all
 * rows. Each ChannelHolder loads its tile image with Glide. A tap opens the channel detail, or
 * shows a message when the channel is locked.
 */
package com.belredex.allysian.ui.tournament.tournaments;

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
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.GlideHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Two-column grid of tournament channels (TournamentCategoryActivity), filterable by title.
 * dataFilter keeps the full rank-sorted list, dataSource holds what is shown. In edit mode each
 * tile shows its edit button and the screen lets tiles be dragged.
 */
public class TournamentGridAdapter extends BaseAdapter<CChannel, TournamentGridAdapter.ChannelHolder> implements Filterable {

    /**
     * Empty until setDataSource, so filtering before then shows no tiles.
     */
    private List<CChannel> dataFilter = new ArrayList<>();
    /**
     * Read by each holder's bindData, since ChannelHolder is an inner class.
     */
    private boolean isEdit;

    TournamentGridAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public Filter getFilter() {
        // A new Filter on each call, all reading the same dataFilter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<CChannel> filList = new ArrayList<>();
                // Case-insensitive substring test on the trimmed text; a blank or null text
                // restores the full list.
                String sequenceStr = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                // Example: the text " Cup " becomes "cup", which matches the titles "Summer Cup"
                // and "CUPS" but skips channels with a null title.
                if (TextUtils.isEmpty(sequenceStr)) {
                    filList.addAll(dataFilter);
                } else {
                    for (CChannel item : dataFilter) {
                        if (item.title != null && item.title.toLowerCase().trim().contains(sequenceStr)) {
                            filList.add(item);
                        }
                    }
                }
                filterResults.values = filList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null results leave the shown tiles unchanged.
                if (results != null && results.values != null) {
                    // The copy means the list shown is never the one a later filter builds.
                    dataSource = new ArrayList<>((List<CChannel>) results.values);
                    notifyDataSetChanged();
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
        // Sorted by ascending rank in place; the filter copy is taken after sorting so filtered
        // results keep rank order.
        Collections.sort(dataSource, (channel, channel1) -> channel.rank - channel1.rank);
        super.setDataSource(dataSource);
        // A later filter starts from this full list, even when dataSource has since been narrowed.
        this.dataFilter = new ArrayList<>(dataSource);
    }

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        // Rebinds every visible tile so its edit layout follows the new flag.
        notifyDataSetChanged();
    }

    /**
     * Loads a tile image at the size its screen computed.
     */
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

        /**
         * The channel last bound, used by both click handlers.
         */
        CChannel channel;

        ChannelHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CChannel dataItem) {
            channel = dataItem;

            tvTitle.setText(channel.title);
            editModeLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            // The medium-size image when there is one, else the full image.
            Uri realPath = AWSUtils.getUri(channel.image_path, channel.image_name);
            if (!TextUtils.isEmpty(channel.image_name_med)) {
                realPath = AWSUtils.getUri(channel.image_path, channel.image_name_med);
            }
            String path = String.format("%s://%s%s", realPath.getScheme(), realPath.getAuthority(), realPath.getPath());

            // When the check fails, no load starts and the recycled tile keeps the image it showed
            // before.
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                // Transparent while the image loads, gray if it fails.
                Glide.with(itemView.getContext())
                        .load(path)
                        .apply(new RequestOptions()
                                .placeholder(android.R.color.transparent)
                                .centerInside()
                                .error(R.color.place_holder_gray))
                        .into(ivChannel);
            }
        }

        @OnClick(R.id.btnEditChannel)
        void OnClickEditButton() {
            // Uses the same arguments for every tile and does not pass the holder's channel.
            CreateEditChannelActivity.start(itemView.getContext(), true, false);
        }

        @OnClick(R.id.root)
        void onItemClick() {
            // Locked tournaments only show the locked-content message.
            if (channel.content_locked || channel.access_locked) {
                DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext().getText(R.string.message_content_is_locked).toString());
                return;
            }
            // Opens the detail by the channel's id.
            Navigator.openTournamentsDetail(itemView.getContext(), channel.id);
        }
    }
}
