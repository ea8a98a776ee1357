/*
 * Drives a RecyclerView from two index-aligned lists: the items, and the presenter class chosen
 * for each item. getItemViewType gives each presenter class a view type by order of first
 * appearance and creates that class's single presenter by reflection. onCreateViewHolder and
 * onBindViewHolder then look the presenter up by the same index, so a class must pass through
 * getItemViewType before its rows are created or bound. Binding also sets the row click, collapses
 * rows the filter listener rejects, and posts the endless callback once per item count. Selection
 * is kept by object identity, not by position.
 */
package com.altazo.common.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altazo.common.help.AppHelp;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * A RecyclerView adapter whose items each name the {@link AltazoRecyclerPresenter} class that
 * shows them, so one list can mix row kinds. It keeps a selection, calls the item click, embedded
 * click and checked-change listeners, hides rows the filter listener rejects, and asks the endless
 * listener for more when the last row is shown.
 *
 * @param <T> item type
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AltazoRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnItemClickListener<T> {
        void onItemClick(T item, View view, int position);
    }

    public interface OnEmbeddedItemClickListener<T> {
        void onEmbeddedItemClick(T item, View view, int position);
    }

    public interface OnItemCheckedChangeListener<T> {
        void onItemCheckedChange(T item, View view, int position, boolean isChecked);
    }

    public interface OnItemFilteredListener<T> {
        /**
         * @return true to hide the item.
         */
        boolean onItemIsFiltered(T item, Class<? extends AltazoRecyclerPresenter> presenterClass);
    }

    public interface OnEndlessListener {
        /**
         * The last row was shown; load more if there is more.
         */
        void onReachThreshold(AltazoRecyclerAdapter adapter);
    }

    private final FragmentActivity mActivity;
    // Index-aligned with mItemPresenters: add, removeItem, replaceAll and clear change both lists
    // together, so mItemPresenters.get(i) is always the class for mItems.get(i).
    private final List<T> mItems = new ArrayList<>();
    private final List<Class<? extends AltazoRecyclerPresenter>> mItemPresenters = new ArrayList<>();
    // View type n is the index into mViewTypes, and mPresenters.get(n) is the one presenter for
    // that class; both lists only grow, even across replaceAll and clear.
    private final List<Class<? extends AltazoRecyclerPresenter>> mViewTypes = new ArrayList<>();
    private final List<AltazoRecyclerPresenter> mPresenters = new ArrayList<>();
    // Identity set: two equal but distinct items are selected separately, and a selection stays on
    // its object when removals shift positions.
    private final Set<T> mSelected = Collections.newSetFromMap(new IdentityHashMap<T, Boolean>());

    private OnItemClickListener<T> mOnItemClickListener;
    private OnEmbeddedItemClickListener<T> mOnEmbeddedItemClickListener;
    private OnItemCheckedChangeListener<T> mOnItemCheckedChangeListener;
    private OnItemFilteredListener<T> mOnItemFilteredListener;
    private OnEndlessListener mOnEndlessListener;
    // Item count at which the endless listener last fired, or -1 before it has; replaceAll and
    // clear reset it so that a reloaded list fires again.
    private int mThresholdReachedAtCount = -1;

    public AltazoRecyclerAdapter(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    // ----- items -----

    /**
     * Appends the item without notifying; the caller notifies.
     */
    public void add(T item, Class<? extends AltazoRecyclerPresenter> presenterClass) {
        mItems.add(item);
        mItemPresenters.add(presenterClass);
    }

    /**
     * Appends the items and notifies their insertion.
     */
    public void addAll(Collection<? extends T> items, Class<? extends AltazoRecyclerPresenter> presenterClass) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Rows are announced from the old end: with 3 items and 2 added, start is 3 and rows 3 and
        // 4 are inserted.
        int start = mItems.size();
        for (T item : items) {
            add(item, presenterClass);
        }
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Replaces all items (and the selection) and notifies.
     */
    public void replaceAll(Collection<? extends T> items, Class<? extends AltazoRecyclerPresenter> presenterClass) {
        mItems.clear();
        mItemPresenters.clear();
        mSelected.clear();
        mThresholdReachedAtCount = -1;
        if (items != null) {
            for (T item : items) {
                add(item, presenterClass);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes all items and notifies; the selection is kept until {@link #clearSelections()}.
     */
    public void clear() {
        // The selection set is left alone, but getSelectedItems walks mItems, so old selections
        // show again only if the same objects are added back.
        mItems.clear();
        mItemPresenters.clear();
        mThresholdReachedAtCount = -1;
        notifyDataSetChanged();
    }

    public T get(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Removes the item at the position (ignored when out of range) and notifies.
     */
    public void removeItem(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        T item = mItems.remove(position);
        mItemPresenters.remove(position);
        mSelected.remove(item);
        notifyItemRemoved(position);
        // Later rows are rebound so that their bind-time positions are refreshed: removing
        // position 2 of 6 leaves 5 items and rebinds positions 2 to 4.
        notifyItemRangeChanged(position, mItems.size() - position);
    }

    /**
     * Removes the first item equal to the given one and notifies.
     */
    public void removeItem(T item) {
        // indexOf matches by equals and gives -1 when the item is absent, which the range check in
        // removeItem(int) turns into a no-op.
        removeItem(mItems.indexOf(item));
    }

    // ----- selection -----

    public boolean isSelected(int position) {
        return position >= 0 && position < mItems.size() && mSelected.contains(mItems.get(position));
    }

    // With notify false, the row keeps its old look until it is next rebound, which lets a caller
    // change several rows and notify once.
    public void setSelected(int position, boolean selected, boolean notify) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        T item = mItems.get(position);
        if (selected) {
            mSelected.add(item);
        } else {
            mSelected.remove(item);
        }
        if (notify) {
            notifyItemChanged(position);
        }
    }

    /**
     * Deselects everything without notifying.
     */
    public void clearSelections() {
        mSelected.clear();
    }

    /**
     * The selected items in list order.
     */
    public ArrayList<T> getSelectedItems() {
        // Walking mItems rather than the set gives list order and leaves out selected objects that
        // are no longer in the list.
        ArrayList<T> selected = new ArrayList<>();
        for (T item : mItems) {
            if (mSelected.contains(item)) {
                selected.add(item);
            }
        }
        return selected;
    }

    // ----- filtering -----

    /**
     * Drops the filter listener and shows every row again.
     */
    public void clearFilters() {
        mOnItemFilteredListener = null;
        // Every row is rebound, and with no listener setHiddenByFilter restores the size and
        // visibility of rows that were collapsed.
        notifyDataSetChanged();
    }

    // ----- listeners -----

    /**
     * Never null: without a listener the clicks are ignored.
     */
    public OnItemClickListener<T> getOnItemClickListener() {
        if (mOnItemClickListener == null) {
            // A new no-op listener is made on each call and not stored; the row click in
            // onBindViewHolder reads the field itself and skips a null one.
            return new OnItemClickListener<T>() {
                @Override
                public void onItemClick(T item, View view, int position) {
                }
            };
        }
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public OnEmbeddedItemClickListener<T> getOnEmbeddedItemClickListener() {
        // May be null; presenters check before calling it.
        return mOnEmbeddedItemClickListener;
    }

    public void setOnEmbeddedItemClickListener(OnEmbeddedItemClickListener<T> listener) {
        mOnEmbeddedItemClickListener = listener;
    }

    public OnItemCheckedChangeListener<T> getOnItemCheckedChangeListener() {
        return mOnItemCheckedChangeListener;
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener<T> listener) {
        mOnItemCheckedChangeListener = listener;
    }

    public void setOnItemFilteredListener(OnItemFilteredListener<T> listener) {
        mOnItemFilteredListener = listener;
    }

    public void setOnEndlessListener(OnEndlessListener listener) {
        mOnEndlessListener = listener;
    }

    // ----- RecyclerView.Adapter -----

    @Override
    public int getItemViewType(int position) {
        // Types are numbered by first appearance: items whose classes run A, B, A get types 0, 1,
        // 0, and A's presenter is created only when A first shows up.
        Class<? extends AltazoRecyclerPresenter> presenterClass = mItemPresenters.get(position);
        int type = mViewTypes.indexOf(presenterClass);
        if (type < 0) {
            mViewTypes.add(presenterClass);
            mPresenters.add(createPresenter(presenterClass));
            type = mViewTypes.size() - 1;
        }
        return type;
    }

    private AltazoRecyclerPresenter createPresenter(Class<? extends AltazoRecyclerPresenter> presenterClass) {
        try {
            // getConstructor finds only a public constructor taking exactly the adapter class; any
            // lookup or construction failure becomes the IllegalStateException below.
            Constructor<? extends AltazoRecyclerPresenter> constructor = presenterClass.getConstructor(AltazoRecyclerAdapter.class);
            return constructor.newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException(presenterClass.getName() + " needs a public constructor taking the adapter.", e);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mPresenters.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        final T item = mItems.get(position);
        Class<? extends AltazoRecyclerPresenter> presenterClass = mItemPresenters.get(position);
        AltazoRecyclerPresenter presenter = mPresenters.get(mViewTypes.indexOf(presenterClass));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bind-time one goes stale after
                // inserts or removals without a rebind; NO_POSITION, as for a row being removed,
                // drops the click.
                int current = holder.getAdapterPosition();
                if (mOnItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mItems.get(current), v, current);
                }
            }
        });
        presenter.bindViewHolder(holder, item, position);

        // The filter is asked on every bind, so a new listener or changed filter state only
        // applies after the rows are notified.
        boolean filtered = mOnItemFilteredListener != null && mOnItemFilteredListener.onItemIsFiltered(item, presenterClass);
        setHiddenByFilter(holder, filtered);

        // With 20 items, binding row 19 records 20 and posts the callback; binding row 19 again
        // does nothing until the count changes, say to 40 after a load.
        if (mOnEndlessListener != null && position == mItems.size() - 1 && mThresholdReachedAtCount != mItems.size()) {
            mThresholdReachedAtCount = mItems.size();
            // Posted, because the listener may change the list while the RecyclerView lays out.
            AppHelp.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the listener may be removed before the posted runnable
                    // runs.
                    if (mOnEndlessListener != null) {
                        mOnEndlessListener.onReachThreshold(AltazoRecyclerAdapter.this);
                    }
                }
            });
        }
    }

    private void setHiddenByFilter(BaseViewHolder holder, boolean hidden) {
        View view = holder.itemView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (hidden) {
            // Size is saved only on the first hide, so hiding an already collapsed row does not
            // overwrite the saved height with 0; the width is saved but not changed.
            if (!holder.mHiddenByFilter && params != null) {
                holder.mShownWidth = params.width;
                holder.mShownHeight = params.height;
                params.height = 0;
                view.setLayoutParams(params);
            }
            view.setVisibility(View.GONE);
        } else if (holder.mHiddenByFilter) {
            if (params != null) {
                params.width = holder.mShownWidth;
                params.height = holder.mShownHeight;
                view.setLayoutParams(params);
            }
            view.setVisibility(View.VISIBLE);
        }
        holder.mHiddenByFilter = hidden;
    }
}
