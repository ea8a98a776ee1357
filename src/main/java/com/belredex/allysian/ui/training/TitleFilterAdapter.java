package com.belredex.allysian.ui.training;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Filter;
import android.widget.Filterable;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List of a training tab that the screen's search box filters by title: a case-insensitive
 * substring test on the trimmed text, where a blank or null text shows every item again.
 * dataFilter keeps the full list, dataSource holds what is shown.
 */
abstract class TitleFilterAdapter<T, H extends BaseHolder<T>> extends BaseAdapter<T, H> implements Filterable {

    private List<T> dataFilter = new ArrayList<>();

    TitleFilterAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * The text the search matches against; may be null.
     */
    abstract String titleOf(T item);

    @Override
    public void setDataSource(List<T> dataSource) {
        super.setDataSource(dataSource);
        this.dataFilter = new ArrayList<>(getDataSource());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String key = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<T> result = new ArrayList<>();
                for (T item : dataFilter) {
                    String title = titleOf(item);
                    if (TextUtils.isEmpty(key) || (title != null && title.toLowerCase().contains(key))) {
                        result.add(item);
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
                    dataSource = new ArrayList<>((List<T>) results.values);
                    notifyDataSetChanged();
                }
            }
        };
    }
}
