/*
 * Adapter shell for ChatReactionsUserAdapterModel items: the LayoutInflater goes to BaseAdapter,
 * and the public inner holder passes each item view to BaseHolder.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.chat_v3.models.ChatReactionsUserAdapterModel;

public class ChatReactionsUserAdapter extends BaseAdapter<ChatReactionsUserAdapterModel, ChatReactionsUserAdapter.ChatReactionsUserViewHolder> {
    /**
     * Because the constructor is protected, it can only be called from a subclass or from a class
     * in the same package.
     */
    protected ChatReactionsUserAdapter(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    public ChatReactionsUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * This is a public but non-static inner class, so code outside needs an adapter instance to
     * create a holder.
     */
    public class ChatReactionsUserViewHolder extends BaseHolder<ChatReactionsUserAdapterModel> {

        /**
         * Default constructor
         *
         * @param itemView view to show
         */
        public ChatReactionsUserViewHolder(View itemView) {
            super(itemView);
        }
    }
}
