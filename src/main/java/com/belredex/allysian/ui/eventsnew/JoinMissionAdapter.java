/*
 * List adapter typed to JoinMissionAdapterModel items, with a BaseHolder subclass as its view
 * holder; the inflater it receives goes straight to BaseAdapter.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class JoinMissionAdapter extends BaseAdapter<JoinMissionAdapterModel, JoinMissionAdapter.JoinMissionViewHolder> {

    protected JoinMissionAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public JoinMissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its enclosing adapter.
     */
    class JoinMissionViewHolder extends BaseHolder<JoinMissionAdapterModel> {

        public JoinMissionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
