/*
 * Adapts a list of leaderboard users with an optional header view placed before them. Every
 * position is shifted by headerCount(), which is 1 when a header is set and 0 otherwise. The
 * header is one view object that the caller supplies, and it is never bound here. Each user row
 * shows a rank taken from list order, the counter chosen by typeOfAction, and a winner mark. The
 * row of the signed-in user is tinted with the main color, and taps hand a profile entity built
 * from the row's user to the listener.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;

import timber.log.Timber;

/**
 * Leaderboard of an app-sharing contest: the contest header first, then one row per user with
 * rank, avatar, name and the counter of the contest's type of action (shares, sign-ups or
 * downloads). The signed-in user's row is highlighted.
 */
public class AppSharingContestAdapter extends BaseAdapter<LeaderBoardUser, BaseHolder> {

    /**
     * TYPE_HEADER is returned only for position 0, and only while a header is set.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_USER = 1;

    private final UserDBEntity currentUser;
    private Listener listener;
    private AppSharingHeader appSharingHeader;
    private String typeOfAction;
    /**
     * TRANSPARENT means no contest color has been parsed, so no row gets a tint.
     */
    private int mainColor = Color.TRANSPARENT;

    public AppSharingContestAdapter(LayoutInflater inflater, UserDBEntity currentUser, Listener listener) {
        super(inflater);
        this.currentUser = currentUser;
        this.listener = listener;
    }

    /**
     * Setting or clearing the header changes the item count, so the whole list is refreshed.
     */
    public void setAppSharingHeader(AppSharingHeader appSharingHeader) {
        this.appSharingHeader = appSharingHeader;
        notifyDataSetChanged();
    }

    public void setTypeOfAction(String typeOfAction) {
        this.typeOfAction = typeOfAction;
        notifyDataSetChanged();
    }

    /**
     * The contest's main color as "#RRGGBB"; a value that is no color keeps the previous one.
     */
    public void setMainColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for text it cannot read; the catch logs
        // it and keeps the old color without a refresh.
        try {
            mainColor = Color.parseColor(color);
            notifyDataSetChanged();
        } catch (IllegalArgumentException e) {
            Timber.w("Contest color %s is not a color.", color);
        }
    }

    private int headerCount() {
        return appSharingHeader != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // For example, with a header and 5 users the count is 1 + 5 = 6.
        return headerCount() + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_USER;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The same header view is reused whenever a header holder is made, and a view that
            // already has a parent cannot be added to another. It is therefore detached from its
            // old parent first.
            if (appSharingHeader.getParent() instanceof ViewGroup) {
                ((ViewGroup) appSharingHeader.getParent()).removeView(appSharingHeader);
            }
            appSharingHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseHolder(appSharingHeader);
        }
        return new LeaderHolder(inflater.inflate(R.layout.item_app_sharing_leader_board, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseHolder holder, int position) {
        // With a header, position 3 maps to user index 2, which is shown with rank 3. The header
        // holder is not bound here.
        if (getItemViewType(position) == TYPE_USER) {
            int index = position - headerCount();
            holder.bind(dataSource.get(index), index);
        }
    }

    private int countOf(LeaderBoardUser user) {
        // The match ignores case. Any other value, including null, falls back to the share count.
        if ("SIGNUP".equalsIgnoreCase(typeOfAction)) {
            return user.signup;
        }
        if ("DOWNLOAD".equalsIgnoreCase(typeOfAction)) {
            return user.download;
        }
        return user.share_number;
    }

    /**
     * Receives the rows' image loads and taps.
     */
    public interface Listener {

        void showAvatar(String imageUrl, ImageView imageView, float circularRoundCorner);

        void showAvatarLeaderBoard(String avatar, ImageView imgLeaderBoard, float circularRoundCorner);

        void detailProfile(UserDBEntity user, int position);
    }

    class LeaderHolder extends BaseHolder<LeaderBoardUser> {

        private final TextView txtRank;
        private final ImageView ivAvatar;
        private final TextView txtName;
        private final TextView txtCount;
        private final ImageView ivWinner;

        LeaderHolder(View itemView) {
            super(itemView);
            txtRank = itemView.findViewById(R.id.app_sharing_leader_rank);
            ivAvatar = itemView.findViewById(R.id.app_sharing_leader_avatar);
            txtName = itemView.findViewById(R.id.app_sharing_leader_name);
            txtCount = itemView.findViewById(R.id.app_sharing_leader_count);
            ivWinner = itemView.findViewById(R.id.app_sharing_leader_winner);
        }

        @Override
        public void bind(LeaderBoardUser data, int position) {
            // The rank comes from the row's index, so the data source must already be in
            // leaderboard order.
            txtRank.setText(String.valueOf(position + 1));
            txtCount.setText(String.valueOf(countOf(data)));
            ivWinner.setVisibility(data.is_winner ? View.VISIBLE : View.GONE);
            LeaderBoardUser.User user = data.user;
            if (user == null) {
                txtName.setText(null);
                // The click listener is cleared so that a row bound earlier does not still open
                // the previous user's profile.
                itemView.setOnClickListener(null);
                return;
            }
            txtName.setText(String.format("%s %s", user.first_name, user.last_name));
            // The match is made on user_id only; a signed-in user with a null id never matches.
            boolean isMe = currentUser != null && currentUser.user_id != null && currentUser.user_id.equals(user.user_id);
            // The tint is the main color at alpha 40 of 255; for example, #FF8800 gives argb(40,
            // 255, 136, 0). Other rows are set back to transparent, because row views are bound
            // again for other users.
            itemView.setBackgroundColor(isMe && mainColor != Color.TRANSPARENT
                    ? Color.argb(40, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
                    : Color.TRANSPARENT);
            if (listener != null) {
                if (!TextUtils.isEmpty(user.image_path) && !TextUtils.isEmpty(user.image_name)) {
                    Uri uri = AWSUtils.getUri(user.image_path, user.image_name);
                    // The avatar URL is rebuilt from the URI's scheme, authority and path only, so
                    // any query or fragment is left out.
                    String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
                    listener.showAvatarLeaderBoard(url, ivAvatar, 0.5f);
                } else {
                    ivAvatar.setImageResource(R.drawable.icn_empty_avatar);
                }
            }
            // The listener is checked again when the row is tapped. The entity handed over carries
            // only these six fields from the row's user; its other fields keep their defaults.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    UserDBEntity entity = new UserDBEntity();
                    entity.user_id = user.user_id;
                    entity.first_name = user.first_name;
                    entity.last_name = user.last_name;
                    entity.location = user.location;
                    entity.image_path = user.image_path;
                    entity.image_name = user.image_name;
                    listener.detailProfile(entity, position);
                }
            });
        }
    }
}
