/*
 * Renders one game object as a submission row in the tournament screen's single-group list. The
 * adapter asks for the row layout, gets a ViewHolder through createViewHolder, then calls
 * bindViewHolder for each position. Binding fills in the cover image of the object's album, its
 * player score count and its owner's display name. The presenter keeps no state of its own and
 * reaches the hosting activity through mAdapter for image loading.
 */
package com.belredex.allysian.ui.tournament;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.utils.downloadimage.GlideApp;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.responses.GameObjectResponse;

public class TournamentSubmissionPresenter extends AltazoRecyclerPresenter<GameObjectResponse, TournamentSubmissionPresenter.ViewHolder> {

    public TournamentSubmissionPresenter(AltazoRecyclerAdapter<GameObjectResponse> adapter) {
        super(adapter);
    }

    //region Provide Layout

    @Override
    protected int getLayout() {
        return R.layout.item_tournament_submission;
    }

    //endregion

    //region Create and Bind ViewHolder

    @Override
    protected ViewHolder createViewHolder(int layout, ViewGroup parent) {
        // The layout id is handed to BaseViewHolder as its presenterId argument.
        return new ViewHolder(layout, parent);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, GameObjectResponse data, int position) {

        //region Submission

        // Load Submission
        if (GlideHelp.isValidContextForGlide(mAdapter.getActivity())) {
            // Skipped unless GlideHelp accepts the adapter's activity. Caching is off in memory
            // and on disk, a white placeholder shows while the image loads, and gray shows on
            // failure.
            GlideApp.with(mAdapter.getActivity())
                    .load(data.getAlbum().getCoverAsset().getFullURL())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions()
                            .placeholder(android.R.color.white)
                            .fitCenter()
                            .error(R.color.place_holder_gray))
                    .into(holder.ivSubmission);
        }

        //endregion

        //region Count

        long count = data.getPlayerScoreCount();
        // Printed as a plain decimal with no grouping, so a count of 1200 shows as 1200.
        holder.tvCount.setText(Long.toString(count));

        //endregion

        //region Owner

        // Owner name
        holder.tvOwnerName.setText(data.getOwner().getDisplay());

        //endregion
    }

    //endregion

    //region Holder

    public static class ViewHolder extends BaseViewHolder {

        //region View

        @BindView(R.id.ivSubmission) ImageView ivSubmission;
        @BindView(R.id.tvOwnerName) AppCompatTextView tvOwnerName;
        @BindView(R.id.tvCount) AppCompatTextView tvCount;

        //endregion

        public ViewHolder(int presenterId, ViewGroup parent) {
            super(presenterId, parent);
        }
    }

    //endregion
}
