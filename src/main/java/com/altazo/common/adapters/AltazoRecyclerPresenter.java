package com.altazo.common.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the rows of one kind of item in an {@link AltazoRecyclerAdapter}. The adapter
 * creates one presenter per class, through the constructor taking the adapter.
 *
 * @param <T>  item type
 * @param <VH> row type
 */
public abstract class AltazoRecyclerPresenter<T, VH extends BaseViewHolder> {

    protected final AltazoRecyclerAdapter<T> mAdapter;

    public AltazoRecyclerPresenter(AltazoRecyclerAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /**
     * Fills the row with the item.
     */
    public abstract void bindViewHolder(VH holder, T item, int position);

    /**
     * Creates the row; viewType is the presenter's layout.
     */
    protected abstract VH createViewHolder(int viewType, ViewGroup parent);

    /**
     * The layout resource of the row.
     */
    protected abstract int getLayout();

    protected VH onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(getLayout(), parent);
    }

    /**
     * Clicks on the view inside the row go to the adapter's embedded item click listener, with
     * the row's current position.
     */
    protected void applyEmbeddedItemOnClickSupport(final VH holder, final T item, View view, final int position) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AltazoRecyclerAdapter.OnEmbeddedItemClickListener<T> listener = mAdapter.getOnEmbeddedItemClickListener();
                if (listener != null) {
                    int current = holder.getAdapterPosition();
                    listener.onEmbeddedItemClick(item, v, current != RecyclerView.NO_POSITION ? current : position);
                }
            }
        });
    }
}
