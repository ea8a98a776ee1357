package com.belredex.allysian.ui.contacts;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;

/**
 * The endless list wrapper of the contact and user lists: it shows the wrapped adapter's rows and
 * a loading row after them, and asks its listener for the next page when that row comes into
 * view. {@link #onDataReady(boolean)} reports that the page arrived and whether more may follow.
 */
public class EndlessRecyclerAdapterContacts extends EndlessRecyclerViewAdapter {

    /**
     * Asked for the next page of contacts when the loading row is shown.
     */
    public interface RequestToLoadMoreListener extends EndlessRecyclerViewAdapter.RequestToLoadMoreListener {
    }

    public EndlessRecyclerAdapterContacts(Context context, RecyclerView.Adapter wrapped,
                                          RequestToLoadMoreListener requestToLoadMoreListener) {
        super(context, wrapped, requestToLoadMoreListener);
    }
}
