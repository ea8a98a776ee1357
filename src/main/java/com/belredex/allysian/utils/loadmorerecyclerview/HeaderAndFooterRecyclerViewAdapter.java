/*
 * Wraps another adapter and puts header views before its items and footer views after them in one
 * position space: headers at 0..h-1, inner items shifted by h, footers after. View types are split
 * into ranges so headers, footers and inner types stay apart. An observer on the inner adapter
 * replays its change notifications with positions shifted by the header count. Headers and footers
 * are fixed views placed in a holder, and only inner items are bound.
 */
package com.belredex.allysian.utils.loadmorerecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter to show header views above and footer views (e.g. {@link LoadingFooter})
 * below its items; changes of the inner adapter are passed on with the header offset.
 */
public class HeaderAndFooterRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are MIN_VALUE plus even offsets and footer types MIN_VALUE+1 plus even offsets,
     * so two headers and one footer give MIN, MIN+2 and MIN+1.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE + 1;

    private final LayoutInflater inflater;
    private RecyclerView.Adapter<VH> innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    /**
     * Shifts each inner range by the current header count, e.g. with one header an insert at inner
     * 0 is announced at outer 1.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headers = getHeaderViewsCount();
            notifyItemRangeChanged(fromPosition + headers, toPosition + headers + itemCount);
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(LayoutInflater inflater, RecyclerView.Adapter<VH> innerAdapter) {
        this.inflater = inflater;
        this.innerAdapter = innerAdapter;
        // Registered at construction; release() undoes it so the inner adapter stops calling into
        // this wrapper.
        innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    public RecyclerView.Adapter<VH> getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * Stops following the inner adapter (call when the screen goes away).
     */
    public void release() {
        if (innerAdapter != null) {
            try {
                // RecyclerView's observable throws IllegalStateException for an observer that is
                // not registered, so a second release() has no effect.
                innerAdapter.unregisterAdapterDataObserver(dataObserver);
            } catch (IllegalStateException ignored) {
                // was not registered
            }
        }
    }

    public void addHeaderView(View header) {
        // Every add or remove refreshes the whole list, because all later positions move.
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        footerViews.remove(footer);
        notifyDataSetChanged();
    }

    /**
     * Only the first footer is returned, which is where RecyclerViewStateUtils keeps its
     * LoadingFooter.
     */
    public View getFooterView() {
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    public View getHeaderView() {
        return headerViews.isEmpty() ? null : headerViews.get(0);
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headerViews.size();
    }

    public boolean isFooter(int position) {
        // True only for positions after headers and inner items, e.g. with 1 header and 5 items,
        // positions 6 and beyond.
        return position >= headerViews.size() + innerAdapter.getItemCount() && position < getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViews.size();
        if (position < headers) {
            return TYPE_HEADER_VIEW + position * 2;
        }
        int innerCount = innerAdapter.getItemCount();
        if (position < headers + innerCount) {
            int innerType = innerAdapter.getItemViewType(position - headers);
            // Inner types are raised by MAX_VALUE/2; a type at or above that would overflow int,
            // so it is refused.
            if (innerType >= Integer.MAX_VALUE / 2) {
                throw new IllegalArgumentException("Item view types must be below Integer.MAX_VALUE / 2");
            }
            return innerType + Integer.MAX_VALUE / 2;
        }
        return TYPE_FOOTER_VIEW + (position - headers - innerCount) * 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only header and footer types lie below MIN_VALUE/2; the parity of the offset from
        // MIN_VALUE tells which, and half of it gives the index.
        if (viewType < 0 && viewType < Integer.MIN_VALUE / 2) {
            boolean header = (viewType - TYPE_HEADER_VIEW) % 2 == 0;
            int index = header ? (viewType - TYPE_HEADER_VIEW) / 2 : (viewType - TYPE_FOOTER_VIEW) / 2;
            View view = header ? headerViews.get(index) : footerViews.get(index);
            // A view can have only one parent, so it is detached from an earlier holder before
            // joining the new one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout holder = new FrameLayout(parent.getContext());
            holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.addView(view);
            return new ViewHolder(holder);
        }
        // Inner types get back their own value before the inner adapter sees them.
        return innerAdapter.onCreateViewHolder(parent, viewType - Integer.MAX_VALUE / 2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int headers = headerViews.size();
        // Header and footer holders need no binding; inner positions are shifted back by the
        // header count.
        if (position >= headers && position < headers + innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder((VH) holder, position - headers);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
