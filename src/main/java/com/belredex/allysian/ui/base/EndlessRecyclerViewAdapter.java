/*
 * Sits between a RecyclerView and another adapter: counts, view types, ids, holders and lifecycle
 * calls pass through to the wrapped adapter, and the only addition is one loading row at the
 * position just after its last item. The wrapped adapter's change notifications are re-sent
 * through an observer, and its positions need no shifting because its items keep positions 0 to
 * n-1. The dataPending flag joins the two sides: binding the loading row sets it, and onDataReady
 * clears it.
 */
package com.belredex.allysian.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;

/**
 * Wraps a list adapter and adds a loading row at its end while more items may come. When that
 * row is shown the listener is asked for the next page, once, until {@link #onDataReady(boolean)}
 * says the page has arrived and whether more may follow.
 */
public class EndlessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Asked for the next page when the loading row comes into view.
     */
    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * The wrapped adapter's view types share this space; a wrapped type equal to this value would
     * get a loading row from onCreateViewHolder instead of its own holder.
     */
    private static final int TYPE_PENDING = Integer.MAX_VALUE - 7;

    private final Context context;
    private final int pendingViewResId;
    private RecyclerView.Adapter wrapped;
    private RequestToLoadMoreListener requestToLoadMoreListener;
    private boolean keepOnAppending;
    /**
     * True from the moment the listener is asked until onDataReady; while it is set, the loading
     * row being bound again (for instance after scrolling away and back) asks for nothing more.
     */
    private boolean dataPending;

    /**
     * Each wrapped notification is re-sent with the same positions, which is correct only because
     * the loading row always comes after every wrapped item.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // notifyItemMoved takes a single item, so a move of a whole range is reported as a
            // full change instead.
            notifyDataSetChanged();
        }
    };

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter wrapped,
                                      RequestToLoadMoreListener requestToLoadMoreListener) {
        this(context, wrapped, requestToLoadMoreListener, R.layout.item_loading, true);
    }

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter wrapped,
                                      RequestToLoadMoreListener requestToLoadMoreListener,
                                      @LayoutRes int pendingViewResId, boolean keepOnAppending) {
        this.context = context;
        this.wrapped = wrapped;
        this.requestToLoadMoreListener = requestToLoadMoreListener;
        this.pendingViewResId = pendingViewResId;
        this.keepOnAppending = keepOnAppending;
        // The observer stays registered until remove(); until then the wrapped adapter keeps a
        // reference to this wrapper.
        wrapped.registerAdapterDataObserver(observer);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    /**
     * A requested page has arrived (or failed): the next loading row may ask again, and it is
     * shown only while keepOnAppending is true.
     */
    public void onDataReady(boolean keepOnAppending) {
        dataPending = false;
        this.keepOnAppending = keepOnAppending;
        // A full refresh is needed because the item count can change by the loading row as well as
        // by the new page.
        notifyDataSetChanged();
    }

    /**
     * Lets go of the wrapped adapter's notifications and of the listener; nothing is loaded
     * afterwards.
     */
    public void remove() {
        if (wrapped != null) {
            try {
                wrapped.unregisterAdapterDataObserver(observer);
            } catch (IllegalStateException ignored) {
                // not registered any more
            }
        }
        requestToLoadMoreListener = null;
        // With this false, getItemCount stops counting the loading row, and no position is treated
        // as the loading row any more.
        keepOnAppending = false;
    }

    private int wrappedCount() {
        return wrapped == null ? 0 : wrapped.getItemCount();
    }

    private boolean isPendingPosition(int position) {
        // Example: 10 wrapped items with keepOnAppending true gives 11 rows, and position 10 is
        // the loading row; with it false there are 10 rows and no position matches.
        return keepOnAppending && position == wrappedCount();
    }

    @Override
    public int getItemCount() {
        return wrappedCount() + (keepOnAppending ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPendingPosition(position)) {
            return TYPE_PENDING;
        }
        // Positions below wrappedCount() belong to the wrapped adapter one to one, so they are
        // passed on unchanged.
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (isPendingPosition(position)) {
            return RecyclerView.NO_ID;
        }
        return wrapped.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PENDING) {
            View view = LayoutInflater.from(context != null ? context : parent.getContext())
                    .inflate(pendingViewResId, parent, false);
            return new PendingViewHolder(view);
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PendingViewHolder) {
            // The request is made while the row is being bound, so the listener should not change
            // this adapter's data synchronously inside onLoadMoreRequested.
            if (!dataPending && requestToLoadMoreListener != null) {
                dataPending = true;
                requestToLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        wrapped.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The wrapped adapter never made the loading holders, so its lifecycle callbacks are only
        // given its own holders.
        if (!(holder instanceof PendingViewHolder)) {
            wrapped.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof PendingViewHolder)) {
            wrapped.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof PendingViewHolder)) {
            wrapped.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Attachment is forwarded so the wrapped adapter also sees the RecyclerView it is shown
        // in.
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    private static class PendingViewHolder extends RecyclerView.ViewHolder {
        PendingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
