package com.belredex.allysian.ui.training;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiers (modules) of a level on a training tab, one item_training_tier row each
 * (TrainingTierHolder), filterable by title. dataFilter keeps the full list, dataSource holds what
 * is shown.
 */
class TrainingTierAdapter extends BaseAdapter<Tier, TrainingTierHolder> implements Filterable {

    private final ShowImageEvent showImageEvent;
    private List<Tier> dataFilter = new ArrayList<>();

    TrainingTierAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public TrainingTierHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainingTierHolder(inflater.inflate(R.layout.item_training_tier, parent, false), showImageEvent);
    }

    @Override
    public void setDataSource(List<Tier> dataSource) {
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
                List<Tier> result = new ArrayList<>();
                if (TextUtils.isEmpty(key)) {
                    result.addAll(dataFilter);
                } else {
                    for (Tier tier : dataFilter) {
                        if (tier.title != null && tier.title.toLowerCase().contains(key)) {
                            result.add(tier);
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
                    dataSource = new ArrayList<>((List<Tier>) results.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Loads a tier image at the size its screen computed.
     */
    interface ShowImageEvent {
        void showTierImage(String imagePath, ImageView view, float vrad);
    }
}
