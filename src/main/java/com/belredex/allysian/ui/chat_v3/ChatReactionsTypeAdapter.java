/*
 * Adapter shell for ChatReactionsTypeAdapterModel items: it passes its LayoutInflater to
 * BaseAdapter, and its inner holder hands each item view to BaseHolder.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.chat_v3.models.ChatReactionsTypeAdapterModel;

public class ChatReactionsTypeAdapter extends BaseAdapter<ChatReactionsTypeAdapterModel, ChatReactionsTypeAdapter.ChatReactionsViewHolder> {
    /**
     * The constructor is protected, so only subclasses or classes in this package can create the
     * adapter.
     */
    protected ChatReactionsTypeAdapter(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    public ChatReactionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * This is a non-static inner class, so each holder is tied to an enclosing adapter instance
     * and can only be created through one.
     */
    class ChatReactionsViewHolder extends BaseHolder<ChatReactionsTypeAdapterModel> {

        /**
         * Default constructor
         *
         * @param itemView view to show
         */
        public ChatReactionsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
