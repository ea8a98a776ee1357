package com.belredex.allysian.ui.training;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lessons (posts) of a single-tier level on a training tab, one item_training row each
 * (TrainingPostHolder), filterable by title. dataFilter keeps the full list, dataSource holds what
 * is shown.
 */
class TrainingPostAdapter extends BaseAdapter<TPost, TrainingPostHolder> implements Filterable {

    private final ShowImageEvent showImageEvent;
    private List<TPost> dataFilter = new ArrayList<>();

    TrainingPostAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public TrainingPostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainingPostHolder(inflater.inflate(R.layout.item_training, parent, false), showImageEvent);
    }

    @Override
    public void setDataSource(List<TPost> dataSource) {
        super.setDataSource(dataSource);
        this.dataFilter = new ArrayList<>(getDataSource());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Case-insensitive substring test on the trimmed text; a blank or null text
                // restores the full list.
                String key = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<TPost> result = new ArrayList<>();
                if (TextUtils.isEmpty(key)) {
                    result.addAll(dataFilter);
                } else {
                    for (TPost post : dataFilter) {
                        if (post.title != null && post.title.toLowerCase().contains(key)) {
                            result.add(post);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    dataSource = new ArrayList<>((List<TPost>) results.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Loads a lesson image at the size its screen computed.
     */
    interface ShowImageEvent {
        void showPostImage(String imagePath, ImageView view, float vrad);
    }
}
