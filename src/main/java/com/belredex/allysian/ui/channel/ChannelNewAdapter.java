/*
 * Shows channels grouped by category, one row per category with its title and up to two of its
 * channels, and filters the groups by text. getAdapterData builds the groups by parsing each
 * channel's JSON list of category ids. setDataSource stores the groups both as the shown list and
 * as a saved full copy. The filter always searches that saved copy and replaces the shown list
 * with the matches, so clearing the query brings every group back. ChannelHolder binds one group
 * to its row and handles taps: it opens a channel, shows a locked-content dialog, or passes the
 * category to the registered listener.
 */
package com.belredex.allysian.ui.channel;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class ChannelNewAdapter extends BaseAdapter<ChannelAdapterModel, ChannelNewAdapter.ChannelHolder> implements Filterable{

    /**
     * Receives taps on the explore area; while it is null the channel taps in ChannelHolder also
     * do nothing.
     */
    private OnClickExploreCategoryListener listener;

    /**
     * Full list from the last setDataSource; filter results are always drawn from here, while the
     * inherited dataSource holds what is shown.
     */
    private List<ChannelAdapterModel> dataFilter = new ArrayList<>();

    ChannelNewAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row's layout params resolve against it; false leaves
        // attaching the row to the list.
        return new ChannelHolder(inflater.inflate(R.layout.channel_listitem_new, viewGroup, false));
    }

    @Override
    public void setDataSource(List<ChannelAdapterModel> dataSource) {
        super.setDataSource(dataSource);
        // Copied so the saved list stays independent of the caller's list and of whatever
        // publishResults later puts in dataSource.
        this.dataFilter = new ArrayList<>(dataSource);
    }

    public void setListener(OnClickExploreCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call; it reads dataFilter when it runs, so it sees the list
        // from the latest setDataSource.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                FilterResults results = new FilterResults();

                List<ChannelAdapterModel> channelResults = new ArrayList<>();
                // query must not be null, since toString is called on it; after lowercasing and
                // trimming, a blank query such as "  " restores the whole saved list.
                String keywords = query.toString().toLowerCase().trim();
                if (TextUtils.isEmpty(keywords)) {
                    channelResults.addAll(dataFilter);
                } else {
                    // Gets and displays Categories at first
                    for (ChannelAdapterModel channel : dataFilter) {
                        // A group matches on its category name, or else on any channel title. For
                        // example, keywords "news" keep a group named "Sports" that holds "Daily
                        // News"; the whole group, with all its channels, is added once because of
                        // the break.
                        if (channel.categoryName.toLowerCase().trim().contains(keywords)) {
                            channelResults.add(channel);
                        } else {
                            for (CChannel cChannel : channel.channelList) {
                                if (cChannel.title.toLowerCase().trim().contains(keywords)) {
                                    channelResults.add(channel);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Matches keep the order of the saved list; nothing is re-sorted here.
                results.values = channelResults;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Leaves the shown list unchanged when no values were produced.
                if (results == null || results.values == null) {
                    return;
                }
                // Copies the matches into a new list and redraws every row.
                dataSource = new ArrayList<>((ArrayList<ChannelAdapterModel>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds one model per category and sorts the models by getOrder ascending; Collections.sort
     * is stable, so equal orders keep the category order. Each channel's categories field is JSON
     * text such as ["12","40"]. A channel joins a category whose id, as a string, is one of its
     * entries: id 12 gives "12", which matches. A channel can therefore appear under several
     * categories. Categories left with no channels are dropped, and no channels at all gives an
     * empty list.
     */
    public static List<ChannelAdapterModel> getAdapterData(List<CategoryResponse> categories, List<CChannel> channels) {
        if (channels == null || channels.size() == 0) {
            return new ArrayList<>();
        }
        List<ChannelAdapterModel> channelAdapterModels = new ArrayList<>();
        for (CategoryResponse category : categories) {
            ChannelAdapterModel channelAdapterModel = new ChannelAdapterModel();
            channelAdapterModel.categoryName = category.getName();
            channelAdapterModel.category = category;
            for (CChannel channel : channels) {
                // Gson returns null for a null categories string; the null check below then skips
                // that channel.
                Gson gson = Altazo.getInstance().getGson();
                List<String> categoryList = gson.fromJson(channel.categories, new TypeToken<List<String>>(){}.getType());
                if (categoryList != null && categoryList.contains(channelAdapterModel.category.getCategoryId().toString())) {
                    channelAdapterModel.channelList.add(channel);
                }
            }
            if (channelAdapterModel.channelList.size() > 0) {
                channelAdapterModels.add(channelAdapterModel);
            }
        }
        Collections.sort(channelAdapterModels, (channel_1, channel_2) -> Integer.compare(channel_1.getOrder(), channel_2.getOrder()));
        return channelAdapterModels;
    }

    /**
     * Called with the category of the row whose explore area was tapped.
     */
    public interface OnClickExploreCategoryListener {
        void openCategory(CategoryResponse category);
    }

    class ChannelHolder extends BaseHolder<ChannelAdapterModel> {

        /**
         * Group last bound to this holder; the click handlers read it, so a recycled holder acts
         * on its newest group.
         */
        ChannelAdapterModel channel;
        @BindView(R.id.tvCategoryTitle) TextView tvCategoryTitle;
        @BindView(R.id.tvExploreMore) TextView tvExploreMore;

        @BindView(R.id.tvChannelNameFirst) TextView tvChannelNameFirst;
        @BindView(R.id.tvChannelNameSecond) TextView tvChannelNameSecond;

        @BindView(R.id.secondChannel) ImageView secondChannel;
        @BindView(R.id.firstChannel) ImageView firstChannel;

        @BindView(R.id.layoutChannelOne) LinearLayout layoutChannelOne;
        @BindView(R.id.layoutChannelTwo) LinearLayout layoutChannelTwo;

        ChannelHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(ChannelAdapterModel data) {
            channel = data;

            // A null category or the id -100 shows the fixed "Without category" title instead of
            // categoryName.
            if (channel.category == null || channel.category.getCategoryId() == -100) {
                tvCategoryTitle.setText("Without category");
            } else {
                tvCategoryTitle.setText(channel.categoryName);
            }
            // A row shows at most two channels, and later entries in channelList are never
            // displayed. INVISIBLE rather than GONE keeps the empty slots' space, so every row has
            // the same layout.
            if (this.channel.channelList.size() == 0) {
                layoutChannelOne.setVisibility(View.INVISIBLE);
                layoutChannelTwo.setVisibility(View.INVISIBLE);
            } else if (this.channel.channelList.size() == 1) {
                // image_name_med replaces image_name whenever it is non-empty.
                Uri uriFirstChannel = AWSUtils.getUri(this.channel.channelList.get(0).image_path, this.channel.channelList.get(0).image_name);
                if (!TextUtils.isEmpty(this.channel.channelList.get(0).image_name_med)) {
                    uriFirstChannel = AWSUtils.getUri(this.channel.channelList.get(0).image_path, this.channel.channelList.get(0).image_name_med);
                    Timber.d(String.valueOf(uriFirstChannel));
                }
                String urlFirstUri = uriFirstChannel == null ? null : String.format("%s://%s%s", uriFirstChannel.getScheme(), uriFirstChannel.getAuthority(), uriFirstChannel.getPath());
                // When the context cannot be used by Glide, nothing is loaded, and a recycled row
                // keeps its earlier image.
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    // The listener only logs the failure; returning false lets Glide still show
                    // the gray error color.
                    Glide.with(itemView.getContext()).load(urlFirstUri).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            Timber.e(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    }).apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside().error(R.color.place_holder_gray)).into(firstChannel);
                }

                if (this.channel.channelList.get(0) != null) {
                    tvChannelNameFirst.setText(this.channel.channelList.get(0).title);
                }
                // The second slot is hidden, not cleared, so a recycled row's old second image and
                // title stay in it unseen.
                layoutChannelOne.setVisibility(View.VISIBLE);
                layoutChannelTwo.setVisibility(View.INVISIBLE);
            } else if (this.channel.channelList.size() > 1) {
                Uri uriFirstChannel = AWSUtils.getUri(this.channel.channelList.get(0).image_path, this.channel.channelList.get(0).image_name);
                Uri uriSecondChannel = AWSUtils.getUri(this.channel.channelList.get(1).image_path, this.channel.channelList.get(1).image_name);

                if (!TextUtils.isEmpty(channel.channelList.get(0).image_name_med)) {
                    uriFirstChannel = AWSUtils.getUri(channel.channelList.get(0).image_path, this.channel.channelList.get(0).image_name_med);
                    Timber.d(String.valueOf(uriFirstChannel));
                }
                if (!TextUtils.isEmpty(channel.channelList.get(1).image_name_med)) {
                    uriSecondChannel = AWSUtils.getUri(channel.channelList.get(1).image_path, this.channel.channelList.get(1).image_name_med);
                    Timber.d(String.valueOf(uriSecondChannel));
                }
                String urlFirstUri = uriFirstChannel == null ? null : String.format("%s://%s%s", uriFirstChannel.getScheme(), uriFirstChannel.getAuthority(), uriFirstChannel.getPath());
                String urlSecondUri = uriSecondChannel == null ? null : String.format("%s://%s%s", uriSecondChannel.getScheme(), uriSecondChannel.getAuthority(), uriSecondChannel.getPath());

                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    // Both images use the same placeholder and error color as the one-channel
                    // case, but without the logging listener.
                    Glide.with(itemView.getContext()).load(urlFirstUri).apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside().error(R.color.place_holder_gray)).into(firstChannel);
                    Glide.with(itemView.getContext()).load(urlSecondUri).apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside().error(R.color.place_holder_gray)).into(secondChannel);
                }

                if (this.channel.channelList.get(0) != null) {
                    tvChannelNameFirst.setText(this.channel.channelList.get(0).title);
                }
                if (this.channel.channelList.get(1) != null) {
                    tvChannelNameSecond.setText(this.channel.channelList.get(1).title);
                }

                layoutChannelOne.setVisibility(View.VISIBLE);
                layoutChannelTwo.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void bindEvent() {
        }

        /**
         * Opens the first channel's detail by its id, or shows the locked-content dialog when
         * either lock flag is set. Nothing happens while no listener is set, no group is bound, or
         * the group is empty.
         */
        @OnClick(R.id.layoutChannelOne)
        void clickLayoutChannelOne() {
            if (listener != null && channel != null && channel.channelList.size() >= 1) {
                if (channel.channelList.get(0).content_locked || channel.channelList.get(0).access_locked) {
                    DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext().getText(R.string.message_content_is_locked).toString());
                } else {
                    Navigator.openChannelDetail(itemView.getContext(), channel.channelList.get(0).id);
                }
            }
        }

        @OnClick(R.id.layoutChannelTwo)
        void clickLayoutChannelTwo() {
            // Same as the first slot but for index 1, so the group needs at least two channels.
            if (listener != null && channel != null && channel.channelList.size() >= 2) {
                if (channel.channelList.get(1).content_locked || channel.channelList.get(1).access_locked) {
                    DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext().getText(R.string.message_content_is_locked).toString());
                } else {
                    Navigator.openChannelDetail(itemView.getContext(), channel.channelList.get(1).id);
                }
            }
        }

        /**
         * Hands the bound group's category to the listener, if one is set.
         */
        @OnClick(R.id.llExploreCategory)
        void clickExploreCategory() {
            if (listener != null) {
                listener.openCategory(channel.category);
            }
        }
    }

}
