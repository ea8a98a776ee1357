/*
 * Shows one row per SearchAdapterModel category, with its title and up to two album previews.
 * setDataSource sorts the models by categoryName without regard to case, passes them to
 * BaseAdapter and keeps a copy in dataFilter; the Filter returned by getFilter publishes that copy
 * back as the data source. Each SearchHolder remembers the model it was last bound to. An image is
 * loaded at once from the URL SearchHelper returns, and loaded again when the listener given to
 * SearchHelper is called, but only if the holder still shows the same model. Taps are passed to
 * the OnClickExploreCategoryListener given through setListener.
 */
package com.belredex.allysian.ui.search;

import android.net.Uri;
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
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAdapter extends BaseAdapter<SearchAdapterModel, SearchAdapter.SearchHolder> implements Filterable {

    /**
     * Null until setListener is called; every click handler checks for null, so taps before that
     * do nothing.
     */
    private OnClickExploreCategoryListener listener;
    /**
     * Starts empty, so a filter run before the first setDataSource publishes an empty list.
     */
    private List<SearchAdapterModel> dataFilter = new ArrayList<>();

    SearchAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * openCategory receives the whole category row, while onClickedItem receives the single album
     * behind a tapped slot.
     */
    public interface OnClickExploreCategoryListener {
        void openCategory(SearchAdapterModel searchAdapterModel);
        void onClickedItem(AlbumFullResponse item);
    }

    class SearchHolder extends BaseHolder<SearchAdapterModel> {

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
         * Null until the first bindData. The media callbacks compare it with the model they were
         * created for, to tell whether the holder has since been bound to another model.
         */
        SearchAdapterModel searchModel;

        SearchHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final SearchAdapterModel model) {
            // Assigned first, so that callbacks still pending from an earlier bind already see a
            // different model.
            searchModel = model;

            tvCategoryTitle.setText(searchModel.categoryName);

            if (searchModel.albumList.size() == 0){
                // INVISIBLE keeps the slots' space in the row, so empty categories keep the same
                // height as full ones.
                layoutChannelOne.setVisibility(View.INVISIBLE);
                layoutChannelTwo.setVisibility(View.INVISIBLE);
            }
            else if (searchModel.albumList.size() == 1){

                // model is the final parameter, so each callback keeps the model it was made for;
                // the identity check with searchModel drops results that arrive after the row has
                // been reused.
                OnMediaReadyListener mediaReadyListener = url -> {
                    Uri readyUri = AWSUtils.getUri(url, null);
                    String readyPath = String.format("%s://%s%s", readyUri.getScheme(), readyUri.getAuthority(), readyUri.getPath());
                    // Glide is only called when the holder is still bound to this model and
                    // GlideHelp accepts the view's context. Otherwise the slot keeps whatever
                    // image it already had.
                    if (searchModel == model && GlideHelp.isValidContextForGlide(itemView.getContext())) {
                        // Shows a transparent placeholder while loading, fits the image inside the
                        // view, and falls back to the gray placeholder color if loading fails.
                        Glide.with(itemView.getContext()).load(readyPath)
                                .apply(new RequestOptions().placeholder(android.R.color.transparent)
                                        .centerInside()
                                        .error(R.color.place_holder_gray)).into(firstChannel);
                    }
                };

                // The returned URL is loaded right away below, and mediaReadyListener gives the
                // same slot a second load whenever SearchHelper calls it with a path.
                String imageUrl = SearchHelper.getImageUrl(searchModel.albumList.get(0), mediaReadyListener);
                Uri fileUri = AWSUtils.getUri(imageUrl, null);
                String path = String.format("%s://%s%s", fileUri.getScheme(), fileUri.getAuthority(), fileUri.getPath());
                // This load runs during the bind itself, so it needs the context check but not the
                // model check.
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext()).load(path)
                            .apply(new RequestOptions().placeholder(android.R.color.transparent)
                                    .centerInside()
                                    .error(R.color.place_holder_gray)).into(firstChannel);
                }

                if (searchModel.albumList.get(0) != null) {
                    tvChannelNameFirst.setText(searchModel.albumList.get(0).getTitle());
                }

                layoutChannelOne.setVisibility(View.VISIBLE);
                // One album uses only the left slot; the right slot stays invisible but still
                // takes up its space.
                layoutChannelTwo.setVisibility(View.INVISIBLE);

            }
            else if (searchModel.albumList.size() > 1){

                // There is one callback per slot, so each late result is drawn into its own
                // ImageView.
                OnMediaReadyListener firstMediaReadyListener = new OnMediaReadyListener() {
                    @Override
                    public void onMediaReady(String path) {
                        Uri readyUri = AWSUtils.getUri(path, null);
                        String readyPath = String.format("%s://%s%s", readyUri.getScheme(), readyUri.getAuthority(), readyUri.getPath());
                        if (searchModel == model && GlideHelp.isValidContextForGlide(itemView.getContext())) {
                            Glide.with(itemView.getContext()).load(readyPath)
                                    .apply(new RequestOptions().placeholder(android.R.color.transparent)
                                            .centerInside()
                                            .error(R.color.place_holder_gray)).into(firstChannel);
                        }
                    }
                };
                String firstImageUrl = SearchHelper.getImageUrl(searchModel.albumList.get(0), firstMediaReadyListener);
                OnMediaReadyListener secondMediaReadyListener = new OnMediaReadyListener() {
                    @Override
                    public void onMediaReady(String path) {
                        Uri readyUri = AWSUtils.getUri(path, null);
                        String readyPath = String.format("%s://%s%s", readyUri.getScheme(), readyUri.getAuthority(), readyUri.getPath());
                        if (searchModel == model && GlideHelp.isValidContextForGlide(itemView.getContext())) {
                            Glide.with(itemView.getContext()).load(readyPath)
                                    .apply(new RequestOptions().placeholder(android.R.color.transparent)
                                            .centerInside()
                                            .error(R.color.place_holder_gray)).into(secondChannel);
                        }
                    }
                };
                String secondImageUrl = SearchHelper.getImageUrl(searchModel.albumList.get(1), secondMediaReadyListener);

                Uri fileUri = AWSUtils.getUri(firstImageUrl, null);
                String path = String.format("%s://%s%s", fileUri.getScheme(), fileUri.getAuthority(), fileUri.getPath());
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext()).load(path)
                            .apply(new RequestOptions().placeholder(android.R.color.transparent)
                                    .centerInside()
                                    .error(R.color.place_holder_gray)).into(firstChannel);
                }


                Uri secondFileUri = AWSUtils.getUri(secondImageUrl, null);
                String secondPath = String.format("%s://%s%s", secondFileUri.getScheme(), secondFileUri.getAuthority(), secondFileUri.getPath());
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext()).load(secondPath)
                            .apply(new RequestOptions().placeholder(android.R.color.transparent)
                                    .centerInside()
                                    .error(R.color.place_holder_gray)).into(secondChannel);
                }

                if (searchModel.albumList.get(0) != null) {
                    tvChannelNameFirst.setText(searchModel.albumList.get(0).getTitle());
                }
                if (searchModel.albumList.get(1) != null) {
                    tvChannelNameSecond.setText(searchModel.albumList.get(1).getTitle());
                }

                layoutChannelOne.setVisibility(View.VISIBLE);
                layoutChannelTwo.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void bindEvent() {
        }

        @OnClick(R.id.llExploreCategory)
        void clickExploreCategory(){
            // The whole model is passed on, and it is null if the holder has never been bound.
            if(listener != null){
                listener.openCategory(searchModel);
            }
        }

        @OnClick(R.id.layoutChannelOne)
        void clickLayoutChannelOne(){
            // The size check keeps get(0) from failing on a category with no albums.
            if (listener!= null && searchModel != null && searchModel.albumList.size() >= 1){
                listener.onClickedItem(searchModel.albumList.get(0));
            }
        }

        @OnClick(R.id.layoutChannelTwo)
        void clickLayoutChannelTwo(){
            // Needs at least two albums; for a one-album row the hidden second slot does nothing.
            if (listener!= null && searchModel != null && searchModel.albumList.size() >= 2){
                listener.onClickedItem(searchModel.albumList.get(1));
            }
        }
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because the RecyclerView
        // attaches item views itself.
        return new SearchHolder(inflater.inflate(R.layout.search_listitem, parent, false));
    }

    @Override
    public Filter getFilter() {
        Filter nameFilter = new Filter() {

            // Runs on a worker thread of Android's Filter; the results hold a new list with the
            // current contents of dataFilter.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                List<SearchAdapterModel> mList = new ArrayList<>();
                constraint.toString().trim().toLowerCase().trim();
                mList.addAll(dataFilter);


                results.values = mList;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    dataSource = new ArrayList<>((ArrayList<SearchAdapterModel>) results.values);
                    notifyDataSetChanged();
                }
            }
        };
        return nameFilter;
    }

    @Override
    public void setDataSource(List<SearchAdapterModel> dataSource) {
        // Sorts the caller's list in place; for example "music", "Art", "books" becomes "Art",
        // "books", "music". With two or more models, a null categoryName makes the sort throw
        // NullPointerException.
        Collections.sort(dataSource, (lhs, rhs) -> {
            return lhs.categoryName.compareToIgnoreCase(rhs.categoryName);
        });
        super.setDataSource(dataSource);
        // The copy is taken after sorting, so filter results keep the sorted order and are not
        // affected by later changes to the caller's list.
        dataFilter = new ArrayList<>(dataSource);
    }

    public void setListener(OnClickExploreCategoryListener listener) {
        this.listener = listener;
    }

}
