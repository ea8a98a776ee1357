package com.belredex.allysian.ui.base;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses make the holders
 * ({@code onCreateViewHolder}); each bound row gets its item through
 * {@link BaseHolder#bind(Object, int)}.
 */
public abstract class BaseAdapter<T, H extends BaseHolder> extends RecyclerView.Adapter<H> {

    protected LayoutInflater inflater;
    protected List<T> dataSource = new ArrayList<>();

    public BaseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bind(dataSource.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    /**
     * Shows the given list; the adapter keeps the list itself, not a copy. Null shows nothing.
     */
    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource != null ? dataSource : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return dataSource;
    }

    /**
     * The shown list, for holders that need all items.
     */
    public List<T> activitydata() {
        return dataSource;
    }

    public void appendItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = dataSource.size();
        dataSource.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    protected void appendItem(T item) {
        dataSource.add(item);
        notifyItemInserted(dataSource.size() - 1);
    }

    public void addItemAtFirst(T item) {
        dataSource.add(0, item);
        notifyItemInserted(0);
    }

    /**
     * Puts item first and drops the last one, so the list keeps its length.
     */
    public void addAtFirstAndRemoveEnd(T item) {
        dataSource.add(0, item);
        notifyItemInserted(0);
        int last = dataSource.size() - 1;
        dataSource.remove(last);
        notifyItemRemoved(last);
    }

    public void removeAtPosition(int position) {
        if (position < 0 || position >= dataSource.size()) {
            return;
        }
        dataSource.remove(position);
        notifyItemRemoved(position);
    }
}
