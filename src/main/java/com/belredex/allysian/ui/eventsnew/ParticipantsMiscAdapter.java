/*
 * List adapter for participant rows, typed to ParticipantsMiscAdapterModel with its own
 * ViewHolder; the given inflater goes straight to BaseAdapter.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class ParticipantsMiscAdapter extends BaseAdapter<ParticipantsMiscAdapterModel, ParticipantsMiscAdapter.ViewHolder> {

    protected ParticipantsMiscAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ParticipantsMiscAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Public inner class, so outside code can name it as ParticipantsMiscAdapter.ViewHolder, and
     * each instance keeps a reference to its adapter.
     */
    public class ViewHolder extends BaseHolder<ParticipantsMiscAdapterModel> {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
