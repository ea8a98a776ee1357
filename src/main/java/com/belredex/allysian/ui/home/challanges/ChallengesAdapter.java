/*
 * Builds one row per challenge model by inflating the personal-challenge layout with the inflater
 * given to the base adapter. Its holder adds nothing to the base holder.
 */
package com.belredex.allysian.ui.home.challanges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

public class ChallengesAdapter extends BaseAdapter<ChallengesAdapterModel, ChallengesAdapter.ChallengesViewHolder> {
    protected ChallengesAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ChallengesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to parent.
        View view = inflater.inflate(R.layout.layout_personal_challenge, parent, false);
        return new ChallengesViewHolder(view);
    }

    public class ChallengesViewHolder extends BaseHolder<ChallengesAdapterModel> {
        public ChallengesViewHolder(View itemView) {
            super(itemView);
        }
    }
}
