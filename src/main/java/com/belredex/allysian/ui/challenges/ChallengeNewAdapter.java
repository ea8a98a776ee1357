/*
 * Builds and shows a searchable list of categories, each with up to two of its challenge channels.
 * getAdapterData groups channels under the categories whose ids appear in each channel's JSON
 * category list. setDataSource sorts those groups by name and keeps a full copy in dataFilter,
 * while the filter replaces only the shown dataSource, so every search runs against the complete
 * list. ChallengesHolder draws the first two channels of a group with Glide. On a tap it either
 * shows a locked-content dialog or opens the challenge detail, with an ownership chosen from
 * positionTabs, and explore taps go to the listener set by setListener.
 */
package com.belredex.allysian.ui.challenges;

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
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.CategoryResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ChallengeNewAdapter extends BaseAdapter<ChallengeAdapterModel, ChallengeNewAdapter.ChallengesHolder> implements Filterable {
    /**
     * The full, sorted list from the last setDataSource call. Filtering reads it and never changes
     * it, while the base class's dataSource holds whatever is currently shown.
     */
    private List<ChallengeAdapterModel> dataFilter = new ArrayList<>();
    private OnClickExploreCategoryListener listener;
    /**
     * Index of the tab this list sits in. The value 2 makes channel taps open details with
     * Ownership.MINE, and any other value uses ALL.
     */
    private int positionTabs;


    ChallengeNewAdapter(LayoutInflater inflater, int positionTabs) {
        super(inflater);
        this.positionTabs = positionTabs;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, so no filter state carries over between searches.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<ChallengeAdapterModel> filteredChannels = new ArrayList<>();

                // The query is lower-cased and trimmed once here, and every name it is compared
                // with gets the same treatment, so matching ignores case and outer spaces.
                String stringNeedle = constraint.toString().toLowerCase().trim();

                // An empty or blank query yields a copy of the full list, which undoes an earlier
                // search.
                if (TextUtils.isEmpty(stringNeedle)) {
                    filteredChannels.addAll(dataFilter);
                } else {
                    for (ChallengeAdapterModel challenge : dataFilter) {
                        // A group is kept whole when its category name contains the query or when
                        // any of its channel titles does. For example, the query "run" keeps a
                        // group named "Running" with all its channels, and also a group named
                        // "Yoga" that has a channel titled "Morning run". The channel list is not
                        // trimmed, so the row still shows its first two channels even if they
                        // didn't match.
                        if (challenge.categoryName.toLowerCase().trim().contains(stringNeedle)) {
                            filteredChannels.add(challenge);
                        } else {
                            for (CChannel channel : challenge.challengeList) {
                                if (channel.title.toLowerCase().trim().contains(stringNeedle)) {
                                    filteredChannels.add(challenge);
                                    // Stopping at the first matching title keeps a group from
                                    // being added once for each matching channel.
                                    break;
                                }
                            }
                        }
                    }
                }

                filterResults.values = filteredChannels;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Without values nothing changes, and the current list stays on screen.
                if (results == null || results.values == null) {
                    return;
                }

                // The result goes into dataSource directly rather than through setDataSource, so
                // dataFilter keeps the full list and the result isn't sorted again. It already
                // follows dataFilter's sorted order.
                dataSource = new ArrayList<>((ArrayList<ChallengeAdapterModel>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns one model for each category that has at least one channel, in the order of
     * categories, with each model holding its channels in their original order. A channel tagged
     * with several categories appears in each of their groups. With null or no channels the result
     * is empty, whatever the categories.
     */
    public static List<ChallengeAdapterModel> getAdapterData(List<CategoryResponse> categories, List<CChannel> channels) {
        if (channels == null || channels.size() == 0) {
            return new ArrayList<>();
        }

        List<ChallengeAdapterModel> data = new ArrayList<>();

        for (CategoryResponse response : categories) {
            ChallengeAdapterModel newModel = new ChallengeAdapterModel();
            newModel.categoryName = response.getName();
            newModel.category = response;

            for (CChannel channel : channels) {
                Type type = new TypeToken<List<String>>() {}.getType();
                // channel.categories is read as a JSON array of string ids and parsed again for
                // every category. A channel whose field parses to null is skipped.
                List<String> list = Altazo.getInstance().getGson().fromJson(channel.categories, type);
                // Ids are compared as strings: a category whose id is 7 matches a channel whose
                // categories are ["3","7"].
                if (list != null && list.contains(newModel.category.getCategoryId().toString())) {
                    newModel.challengeList.add(channel);
                }
            }

            // Empty categories are left out, so every model returned here has at least one
            // channel.
            if (newModel.challengeList.size() > 0) {
                data.add(newModel);
            }
        }
        return data;
    }

    @Override
    public ChallengesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to the parent, because RecyclerView attaches
        // it itself.
        return new ChallengesHolder(inflater.inflate(R.layout.channel_listitem_new, parent, false));
    }

    @Override
    public void setDataSource(List<ChallengeAdapterModel> dataSource) {
        // Sorts the caller's own list in place by category name, ignoring case, before the base
        // class receives it, so "apple" comes before "Banana".
        Collections.sort(dataSource, (o1, o2) ->
                o1.categoryName.compareToIgnoreCase(o2.categoryName));
        super.setDataSource(dataSource);
        // The copy is taken after the sort, so the search base has the same order as the shown
        // list.
        dataFilter = new ArrayList<>(dataSource);
    }

    public void setListener(OnClickExploreCategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the bound category when a row's explore view is tapped.
     */
    public interface OnClickExploreCategoryListener {
        void openCategory(CategoryResponse category);
    }

    /**
     * An inner, non-static class, so its click handlers can read the adapter's listener and
     * positionTabs.
     */
    class ChallengesHolder extends BaseHolder<ChallengeAdapterModel> {
        @BindView(R.id.tvCategoryTitle)
        TextView tvCategoryTitle;
        @BindView(R.id.tvExploreMore)
        TextView tvExploreMore;
        @BindView(R.id.tvChannelNameFirst)
        TextView tvChannelNameFirst;
        @BindView(R.id.tvChannelNameSecond)
        TextView tvChannelNameSecond;
        @BindView(R.id.secondChannel)
        ImageView secondChannel;
        @BindView(R.id.firstChannel)
        ImageView firstChannel;
        @BindView(R.id.layoutChannelOne)
        LinearLayout layoutChannelOne;
        @BindView(R.id.layoutChannelTwo)
        LinearLayout layoutChannelTwo;

        /**
         * The model last bound to this holder; the click handlers read it to know which category
         * and channels the row shows.
         */
        ChallengeAdapterModel tournament;

        ChallengesHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindEvent() {

        }

        @Override
        public void bindData(ChallengeAdapterModel data) {
            tournament = data;
            // a category id of -100 stands for challenges without a category
            if (tournament.category != null && tournament.category.getCategoryId() != -100) {
                tvCategoryTitle.setText(tournament.categoryName);
            } else {
                tvCategoryTitle.setText("Without category");
            }
            // Models from getAdapterData never reach this branch. It hides both slots while
            // keeping their space.
            if (tournament.challengeList.size() == 0) {
                layoutChannelOne.setVisibility(View.INVISIBLE);
                layoutChannelTwo.setVisibility(View.INVISIBLE);
            } else if (tournament.challengeList.size() == 1) {
                // The full-size image name is the default, and it is replaced by the medium one
                // when image_name_med is set.
                Uri firstUri = AWSUtils.getUri(tournament.challengeList.get(0).image_path,
                        tournament.challengeList.get(0).image_name);
                if (!TextUtils.isEmpty(tournament.challengeList.get(0).image_name_med)) {
                    firstUri = AWSUtils.getUri(tournament.challengeList.get(0).image_path,
                            tournament.challengeList.get(0).image_name_med);
                    Timber.d(firstUri.toString());
                }
                String firstUrl = String.format("%s://%s%s", firstUri.getScheme(),
                        firstUri.getAuthority(), firstUri.getPath());
                // Images load only when GlideHelp accepts the context; otherwise the ImageView
                // keeps what it showed before.
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext()).load(firstUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e,
                                                            Object model,
                                                            Target<Drawable> target,
                                                            boolean isFirstResource) {
                                    Timber.e(e);
                                    // Returning false in both callbacks only adds logging and lets
                                    // Glide go on to show the error colour or the image.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource,
                                                               Object model,
                                                               Target<Drawable> target,
                                                               DataSource dataSource,
                                                               boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .apply(new RequestOptions()
                                    .placeholder(android.R.color.transparent)
                                    .centerInside()
                                    .error(R.color.place_holder_gray))
                            .into(firstChannel);
                }
                if (tournament.challengeList.get(0) != null) {
                    tvChannelNameFirst.setText(tournament.challengeList.get(0).title);
                }
                layoutChannelOne.setVisibility(View.VISIBLE);
                // The second slot is made invisible rather than gone, so it still takes up its
                // space in the row.
                layoutChannelTwo.setVisibility(View.INVISIBLE);
            } else if (tournament.challengeList.size() > 1) {
                Uri firstUri = AWSUtils.getUri(tournament.challengeList.get(0).image_path,
                        tournament.challengeList.get(0).image_name);
                Uri secondUri = AWSUtils.getUri(tournament.challengeList.get(1).image_path,
                        tournament.challengeList.get(1).image_name);
                if (!TextUtils.isEmpty(tournament.challengeList.get(0).image_name_med)) {
                    firstUri = AWSUtils.getUri(tournament.challengeList.get(0).image_path,
                            tournament.challengeList.get(0).image_name_med);
                    Timber.d(firstUri.toString());
                }

                if (!TextUtils.isEmpty(tournament.challengeList.get(1).image_name_med)) {
                    secondUri = AWSUtils.getUri(tournament.challengeList.get(1).image_path,
                            tournament.challengeList.get(1).image_name_med);
                    Timber.d(secondUri.toString());
                }

                String firstUrl = String.format("%s://%s%s", firstUri.getScheme(),
                        firstUri.getAuthority(), firstUri.getPath());
                String secondUrl = String.format("%s://%s%s", secondUri.getScheme(),
                        secondUri.getAuthority(), secondUri.getPath());
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext()).load(firstUrl)
                            .apply(new RequestOptions()
                                    .placeholder(android.R.color.transparent)
                                    .centerInside()
                                    .error(R.color.place_holder_gray))
                            .into(firstChannel);
                    Glide.with(itemView.getContext()).load(secondUrl)
                            .apply(new RequestOptions()
                                    .placeholder(android.R.color.transparent)
                                    .centerInside()
                                    .error(R.color.place_holder_gray))
                            .into(secondChannel);
                }

                if (tournament.challengeList.get(0) != null) {
                    tvChannelNameFirst.setText(tournament.challengeList.get(0).title);
                }
                if (tournament.challengeList.get(1) != null) {
                    tvChannelNameSecond.setText(tournament.challengeList.get(1).title);
                }

                layoutChannelOne.setVisibility(View.VISIBLE);
                layoutChannelTwo.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.llExploreCategory)
        void clickExploreCategory() {
            if (listener != null) {
                listener.openCategory(tournament.category);
            }
        }


        @OnClick(R.id.layoutChannelOne)
        void clickLayoutChannelOne() {
            // The size check guards get(0) below. While no listener is set, taps do nothing, even
            // though the listener isn't used here.
            if (listener != null && tournament != null && tournament.challengeList.size() >= 1) {
                // Either lock flag shows the locked-content message instead of opening the
                // challenge.
                if (tournament.challengeList.get(0).content_locked || tournament.challengeList.get(0).access_locked) {
                    DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext()
                            .getText(R.string.message_content_is_locked).toString());
                } else {
                    ArrayList<Ownership> ownerships = new ArrayList<>();
                    // Tab index 2 passes Ownership.MINE to the detail screen; every other tab
                    // passes ALL.
                    if (positionTabs == 2) {
                        ownerships.add(Ownership.MINE);
                    } else {
                        ownerships.add(Ownership.ALL);
                    }

                    Navigator.openChallengesDetail(itemView.getContext(), tournament.challengeList.get(0).id, ownerships);
                }
            }
        }

        @OnClick(R.id.layoutChannelTwo)
        void clickLayoutChannelTwo() {
            // Works like clickLayoutChannelOne but for the second channel, so it needs at least
            // two channels.
            if (listener != null && tournament != null && tournament.challengeList.size()
                    >= 2) {
                if (tournament.challengeList.get(1).content_locked || tournament.challengeList.get(1).access_locked) {
                    DialogFactory.showSimpleDialog(itemView.getContext(), itemView.getContext()
                            .getText(R.string.message_content_is_locked).toString());
                } else {
                    ArrayList<Ownership> ownerships = new ArrayList<>();
                    if (positionTabs == 2) {
                        ownerships.add(Ownership.MINE);
                    } else {
                        ownerships.add(Ownership.ALL);
                    }
                    Navigator.openChallengesDetail(itemView.getContext(), tournament.challengeList
                            .get(1).id, ownerships);
                }
            }
        }
    }
}
