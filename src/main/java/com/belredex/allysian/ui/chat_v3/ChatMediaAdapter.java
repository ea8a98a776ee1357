/*
 * Declares a list adapter for ChatMediaAdapterModel items and its holder type. The constructor is
 * protected, so only this package and subclasses can create the adapter, and the holder passes its
 * row view straight to BaseHolder.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.chat_v3.models.ChatMediaAdapterModel;

public class ChatMediaAdapter extends BaseAdapter<ChatMediaAdapterModel, ChatMediaAdapter.ChatMediaViewHolder> {

    protected ChatMediaAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ChatMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    class ChatMediaViewHolder extends BaseHolder<ChatMediaAdapterModel> {

        public ChatMediaViewHolder(View itemView) {
            super(itemView);
        }
    }
}
