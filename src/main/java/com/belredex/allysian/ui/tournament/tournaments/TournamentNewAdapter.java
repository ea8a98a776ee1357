/*
 * Shows tournament channels grouped by category in a list, each row giving the category title and
 * at most the first two channels with image and title. getAdapterData builds the rows by matching
 * each channel's JSON category list against each category id. setDataSource sorts the rows by name
 * and keeps a full copy in dataFilter, and the Filter narrows the displayed rows from that copy by
 * a search text. Clicks open a tournament's detail screen or a locked-content dialog, or pass the
 * category to the listener set with setListener.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class TournamentNewAdapter extends BaseAdapter<TournamentAdapterModel, TournamentNewAdapter.TournamentsHolder>
        implements Filterable {

    /**
     * Receives explore-category clicks; while it is null, no click in a row does anything,
     * including the channel clicks.
     */
    private OnClickExploreCategoryListener listener;
    /**
     * Full sorted list from the last setDataSource. Filtering always starts from this copy, so
     * narrowing a search and then widening it brings rows back.
     */
    private List<TournamentAdapterModel> dataFilter = new ArrayList<>();

    TournamentNewAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made per call; performFiltering runs off the main thread and
        // publishResults on it, as android.widget.Filter does.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<TournamentAdapterModel> dataFilterTemp = new ArrayList<>();
                // The query must be non-null; it is lowercased and trimmed, and an empty or blank
                // query restores every row.
                String data = charSequence.toString().toLowerCase().trim();
                if (TextUtils.isEmpty(data)) {
                    dataFilterTemp.addAll(dataFilter);
                } else {
                    // A row matches if its category name contains the query, or else if any of its
                    // channel titles does; the break stops a row from being added twice. Example:
                    // query "cup" keeps a row named "Football" that holds a channel titled "World
                    // Cup".
                    for (TournamentAdapterModel model : dataFilter) {
                        if (model.categoryName.toLowerCase().trim().contains(data)) {
                            dataFilterTemp.add(model);
                        } else {
                            for (CChannel channel : model.tournamentList) {
                                if (channel.title.toLowerCase().trim().contains(data)) {
                                    dataFilterTemp.add(model);
                                    break;
                                }
                            }
                        }
                    }
                }
                filterResults.values = dataFilterTemp;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.values != null) {
                    // The result is copied into dataSource, which changes what is displayed but
                    // not dataFilter, so the next filter still sees every row.
                    dataSource = new ArrayList<>((ArrayList<TournamentAdapterModel>) filterResults.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Builds one row per category, holding every channel whose categories JSON array contains that
     * category's id as text. Row order follows categoryResponses, and a channel can appear in
     * several rows. A null or empty channel list gives no rows. Example: a channel with categories
     * ["3","7"] lands in the rows for categories 3 and 7.
     */
    public static List<TournamentAdapterModel> getAdapterData(List<CategoryResponse> categoryResponses,
                                                              List<CChannel> channels) {

        if (channels == null || channels.size() == 0) return new ArrayList<>();
        List<TournamentAdapterModel> tournamentAdapterModels = new ArrayList<>();
        for (CategoryResponse categoryResponse : categoryResponses) {
            TournamentAdapterModel model = new TournamentAdapterModel();
            model.categoryName = categoryResponse.getName();
            model.category = categoryResponse;
            for (CChannel cChannel : channels) {
                // The TypeToken is rebuilt for each channel. When fromJson gives null, for example
                // for null categories, the channel is skipped.
                Type listCategoryString = new TypeToken<List<String>>() {
                }.getType();
                List<String> categoryResponseList = Altazo.getInstance().getGson().fromJson(cChannel.categories, listCategoryString);
                if (categoryResponseList != null && categoryResponseList.contains(model.category.getCategoryId().toString())) {
                    model.tournamentList.add(cChannel);
                }
            }
            // Only categories that collected at least one channel become rows.
            if (model.tournamentList.size() > 0) {
                tournamentAdapterModels.add(model);
            }
        }
        return tournamentAdapterModels;
    }

    @Override
    public TournamentsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row is inflated from channel_listitem_new without attaching it to the parent, as
        // RecyclerView requires.
        return new TournamentsHolder(inflater.inflate(R.layout.channel_listitem_new, viewGroup, false));
    }

    @Override
    public void setDataSource(List<TournamentAdapterModel> dataSource) {
        // Sorts the caller's list in place by category name, ignoring case, before handing it to
        // the base class, so the caller's list is reordered too and must be mutable.
        Collections.sort(dataSource, (obj1, obj2) -> obj1.categoryName.compareToIgnoreCase(obj2.categoryName));
        super.setDataSource(dataSource);
        // dataFilter gets its own copy of the sorted list, so later filtering does not depend on
        // the list that was passed in.
        dataFilter = new ArrayList<>(dataSource);
    }

    class TournamentsHolder extends BaseHolder<TournamentAdapterModel> {

        @BindView(R.id.tvCategoryTitle)
        TextView tvCategoryTitle;
        @BindView(R.id.tvExploreMore)
        TextView tvExploreMore;
        @BindView(R.id.layoutChannelOne)
        LinearLayout layoutChannelOne;
        @BindView(R.id.layoutChannelTwo)
        LinearLayout layoutChannelTwo;
        @BindView(R.id.firstChannel)
        ImageView firstChannel;
        @BindView(R.id.secondChannel)
        ImageView secondChannel;
        @BindView(R.id.tvChannelNameFirst)
        TextView tvChannelNameFirst;
        @BindView(R.id.tvChannelNameSecond)
        TextView tvChannelNameSecond;

        /**
         * The row last bound, kept so the click handlers can reach its category and channels.
         */
        TournamentAdapterModel tournament;

        TournamentsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindEvent() {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(TournamentAdapterModel t) {
            this.tournament = t;
            // A missing category or the id -100 shows the fixed "Without category" title instead
            // of categoryName.
            if (tournament.category != null && tournament.category.getCategoryId().longValue() != -100L) {
                tvCategoryTitle.setText(tournament.categoryName);
            } else {
                tvCategoryTitle.setText("Without category");
            }
            // At most two channel slots are shown: with zero channels both are hidden, with one
            // only the first is shown, and with two or more the first two are shown and the rest
            // are ignored. INVISIBLE keeps each slot's space in the layout.
            if (tournament.tournamentList.size() == 0) {
                layoutChannelOne.setVisibility(View.INVISIBLE);
                layoutChannelTwo.setVisibility(View.INVISIBLE);
            } else if (tournament.tournamentList.size() == 1) {
                // The medium image name is used when present; otherwise the full image name is
                // used.
                Uri uri = AWSUtils.getUri(tournament.tournamentList.get(0).image_path, tournament.tournamentList.get(0).image_name);
                if (!TextUtils.isEmpty(tournament.tournamentList.get(0).image_name_med)) {
                    uri = AWSUtils.getUri(tournament.tournamentList.get(0).image_path, tournament.tournamentList.get(0).image_name_med);
                    Timber.d(uri.toString());
                }
                String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
                // Glide is started only when GlideHelp accepts the item's context.
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext())
                            .load(url)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    Timber.e(e);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside().error(R.color.place_holder_gray))
                            .into(firstChannel);
                }
                if (tournament.tournamentList.get(0) != null) {
                    tvChannelNameFirst.setText(tournament.tournamentList.get(0).title);
                }
                layoutChannelOne.setVisibility(View.VISIBLE);
                layoutChannelTwo.setVisibility(View.INVISIBLE);
            } else if (tournament.tournamentList.size() > 1) {
                // The same URL choice as the single-channel case, made for both slots; these loads
                // have no failure listener.
                Uri uri1 = AWSUtils.getUri(tournament.tournamentList.get(0).image_path, tournament.tournamentList.get(0).image_name);
                Uri uri2 = AWSUtils.getUri(tournament.tournamentList.get(1).image_path, tournament.tournamentList.get(1).image_name);
                if (!TextUtils.isEmpty(tournament.tournamentList.get(0).image_name_med)) {
                    uri1 = AWSUtils.getUri(tournament.tournamentList.get(0).image_path, tournament.tournamentList.get(0).image_name_med);
                    Timber.d(uri1.toString());
                }
                if (!TextUtils.isEmpty(tournament.tournamentList.get(1).image_name_med)) {
                    uri2 = AWSUtils.getUri(tournament.tournamentList.get(1).image_path, tournament.tournamentList.get(1).image_name_med);
                    Timber.d(uri2.toString());
                }
                String url1 = String.format("%s://%s%s", uri1.getScheme(), uri1.getAuthority(), uri1.getPath());
                String url2 = String.format("%s://%s%s", uri2.getScheme(), uri2.getAuthority(), uri2.getPath());
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext())
                            .load(url1)
                            .apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside().error(R.color.place_holder_gray))
                            .into(firstChannel);
                    Glide.with(itemView.getContext())
                            .load(url2)
                            .apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside().error(R.color.place_holder_gray))
                            .into(secondChannel);
                }
                if (tournament.tournamentList.get(0) != null) {
                    tvChannelNameFirst.setText(tournament.tournamentList.get(0).title);
                }
                if (tournament.tournamentList.get(1) != null) {
                    tvChannelNameSecond.setText(tournament.tournamentList.get(1).title);
                }
                layoutChannelOne.setVisibility(View.VISIBLE);
                layoutChannelTwo.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.llExploreCategory)
        void clickExploreCategory() {
            // Passes the row's category, which may be null; the click is ignored while no listener
            // is set.
            if (listener != null) listener.openCategory(this.tournament.category);
        }

        @OnClick(R.id.layoutChannelOne)
        void clickLayoutChannelOne() {
            // Channel clicks also need a listener even though they do not call it. A channel that
            // is locked by content or by access shows a dialog instead of opening the detail
            // screen.
            if (listener == null || this.tournament == null) return;
            if (this.tournament.tournamentList.size() >= 1) {
                if (!this.tournament.tournamentList.get(0).content_locked
                        && !this.tournament.tournamentList.get(0).access_locked) {
                    Navigator.openTournamentsDetail(itemView.getContext(), this.tournament.tournamentList.get(0).id);
                } else {
                    DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext().getText(R.string.message_content_is_locked).toString());
                }
            }
        }

        @OnClick(R.id.layoutChannelTwo)
        void clickLayoutChannelTwo() {
            if (listener == null || this.tournament == null) return;
            // The second slot needs at least two channels; with fewer it is invisible and the
            // click does nothing.
            if (this.tournament.tournamentList.size() >= 2) {
                if (!this.tournament.tournamentList.get(1).content_locked
                        && !this.tournament.tournamentList.get(1).access_locked) {
                    Navigator.openTournamentsDetail(itemView.getContext(), this.tournament.tournamentList.get(1).id);
                } else {
                    DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext().getText(R.string.message_content_is_locked).toString());
                }
            }
        }
    }

    /**
     * Callback for the explore area of a row, given the row's category.
     */
    public interface OnClickExploreCategoryListener {
        void openCategory(CategoryResponse categoryResponse);
    }

    /**
     * Can be set or replaced at any time, since the holders read the field on each click.
     */
    public void setListener(OnClickExploreCategoryListener listener) {
        this.listener = listener;
    }
}
