/*
 * Binds each SelfieContestPhoto to a grid row that shows the photo, the author's avatar and name,
 * a vote count and a heart toggle. The adapter does no image loading or navigation for remote
 * images or taps. Each remote image URL and each tap is handed to the ShowImageEvent given at
 * construction, which the host fragment implements. Rows come from one layout. Each bind clears
 * the photo view before choosing between a remote URL and a local file.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

public class LeaderBoardAdapter extends BaseAdapter<SelfieContestPhoto, BaseHolder> {

    /**
     * Host callback that receives remote image loads and all row taps. Both onCreateViewHolder and
     * bind read the fields that remove() clears, so neither may run after remove().
     */
    private ShowImageEvent showImageEvent;

    public LeaderBoardAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public LeaderBoardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = inflater.inflate(R.layout.item_selfie_contest_common, parent, false);
        return new LeaderBoardHolder(view);
    }

    /**
     * Drops the inflater and the callback so the adapter no longer refers to the host.
     */
    public void remove() {
        inflater = null;
        showImageEvent = null;
    }

    /**
     * Contract the host implements: it loads images at its chosen size and turns taps into votes,
     * photo detail or profile navigation.
     */
    public interface ShowImageEvent {

        void showImage(String url, ImageView imageView, float ratio);

        void vote(SelfieContestPhoto photo);

        void unVote(SelfieContestPhoto photo);

        void choosePhoto(SelfieContestPhoto photo);

        void detailProfile(UserEntity entity, int position);

    }

    public class LeaderBoardHolder extends BaseHolder<SelfieContestPhoto> {

        @BindView(R.id.iv_Avatar)
        CirclePhoto iv_Avatar;
        @BindView(R.id.tv_Vote_Count)
        TextView tv_Vote_Count;
        @BindView(R.id.iv_Like)
        ImageView iv_Like;
        @BindView(R.id.iv_Photo)
        ImageView iv_Photo;
        @BindView(R.id.tv_Name)
        TextView tv_Name;

        public LeaderBoardHolder(View itemView) {
            super(itemView);
        }

        public void remove() {

        }

        @Override
        public void bind(SelfieContestPhoto photo, int position) {
            if (photo != null) {
                // A remote URL is built only when both path and name are set; a path alone is read
                // as a local file, and with neither (or a missing file) iv_Photo is left empty.
                Picasso.with(itemView.getContext()).cancelRequest(iv_Photo);
                // A recycled row may still have a Picasso load pending from its previous photo.
                // Cancelling that load and clearing the drawable keeps the old image from landing
                // in the new row.
                iv_Photo.setImageDrawable(null);
                if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
                    Uri mediaPathUri = AWSUtils.getUri(photo.image_path, photo.image_name);
                    String imgUrl = String.format("%s://%s%s", mediaPathUri.getScheme(), mediaPathUri.getAuthority(), mediaPathUri.getPath());
                    showImageEvent.showImage(imgUrl, iv_Photo, -2);
                } else if (!TextUtils.isEmpty(photo.image_path)) {
                    File file = new File(photo.image_path);
                    if (file.exists())
                        Picasso.with(itemView.getContext()).load(file).fit().centerCrop().into(iv_Photo);
                }
                // image_name is the fallback; a non-empty image_name_small replaces it.
                Uri avatarPathUri = AWSUtils.getUri(photo.user.image_path, photo.user.image_name);
                if (!TextUtils.isEmpty(photo.user.image_name_small)) {
                    avatarPathUri = AWSUtils.getUri(photo.user.image_path, photo.user.image_name_small);
                }
                String avatarUrl = String.format("%s://%s%s", avatarPathUri.getScheme(), avatarPathUri.getAuthority(), avatarPathUri.getPath());
                showImageEvent.showImage(avatarUrl, iv_Avatar, -2);
                tv_Name.setText(photo.user.first_name + " " + photo.user.last_name);
                UIUtils.initValuesTextView(tv_Vote_Count, photo.votes, itemView.getContext().getString(R.string.txt_vote), itemView.getContext().getString(R.string.txt_votes));
                iv_Like.setImageResource(photo.voted ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_empty);
                // Listeners are replaced on every bind, so each one captures this row's photo and
                // position. photo.voted is read when the heart is tapped, so the tap toggles
                // against the photo's state at that moment, not at bind time.
                iv_Like.setOnClickListener(view -> {
                    if (!photo.voted) {
                        showImageEvent.vote(photo);
                    } else {
                        showImageEvent.unVote(photo);
                    }
                });
                iv_Photo.setOnClickListener(view -> {
                    showImageEvent.choosePhoto(photo);
                });

                iv_Avatar.setOnClickListener(view -> {
                    // The photo's user is mapped to a UserEntity before it is passed on; the
                    // fragment reads only its user_id.
                    showImageEvent.detailProfile(DataMapper.mapperUserVoting(photo.user), position);
                });
            }
        }
    }
}
