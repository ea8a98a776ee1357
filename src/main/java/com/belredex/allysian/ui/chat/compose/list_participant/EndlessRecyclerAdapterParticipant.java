package com.belredex.allysian.ui.chat.compose.list_participant;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;

/**
 * The participants list with a loading row at its end: when the row shows, the next page of
 * participants is asked for, until onDataReady says no page follows.
 */
public class EndlessRecyclerAdapterParticipant extends EndlessRecyclerViewAdapter {

    public EndlessRecyclerAdapterParticipant(Context context, RecyclerView.Adapter wrapped,
                                             RequestToLoadMoreListener requestToLoadMoreListener) {
        // No loading row until the first page has said whether more follow.
        super(context, wrapped, requestToLoadMoreListener, R.layout.item_loading, false);
    }
}
