/*
 * A RecyclerView adapter for group-member rows. Each row inflates item_user_chat_info, and the
 * holder binds its views and click handlers by id and builds its own white-label repository from
 * the row's context. The current user and the click listener are static, so every adapter instance
 * shares them and the newest value replaces the old one. setData only asks the view to refresh,
 * and the adapter reports a count of zero.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.chat.models.MemberModel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MembersViewHolder> {

    /**
     * Static, so creating any MembersAdapter reloads this value from UserDBEntity.get() for all
     * instances.
     */
    private static UserDBEntity user;
    /**
     * Static and shared across instances. It stays set until removeParticipantsClickListener sets
     * it to null.
     */
    private static ParticipantsClickListener listener;

    public MembersAdapter() {
        user = UserDBEntity.get();
    }

    /**
     * The item passed in is not stored. The call only triggers a full refresh through
     * notifyDataSetChanged.
     */
    public void setData(MemberModel item) {
        notifyDataSetChanged();
    }

    public void setParticipantsClickListener(ParticipantsClickListener listener) {
        MembersAdapter.listener = listener;
    }

    public void removeParticipantsClickListener() {
        listener = null;
    }

    @Override
    public MembersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // anyway so the row's layout params are resolved against it.
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_chat_info, parent, false);

        return new MembersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MembersViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView requests no rows, so onCreateViewHolder and
        // onBindViewHolder are not called.
        return 0;
    }

    public static class MembersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.layoutRemove)
        FrameLayout layoutRemove;
        @BindView(R.id.ivMessage)
        ImageView ivMessage;
        @BindView(R.id.tvAdmin)
        TextView tvAdmin;
        @BindView(R.id.bottomView)
        LinearLayout llBottomView;


        /**
         * One repository per holder, built from the row view's context in the constructor.
         */
        private WhiteLabelRepository whiteLabelRepository;

        public MembersViewHolder(View itemView) {
            super(itemView);

            // Binding must run before any annotated field is read. It throws if the row layout
            // lacks one of the bound ids.
            ButterKnife.bind(this, itemView);
            whiteLabelRepository = new WhiteLabelDataRepository(itemView.getContext());

        }

        @OnClick(R.id.ivUser)
        void onUserAvatarClick() {}



        @OnClick(R.id.ivMessage)
        public void onMessageClick() {

        }



        @OnClick(R.id.layoutRemove)
        void removeParticipant() {


        }

    }


    /**
     * Callback that receives a channel id and a participant number for a removal.
     */
    public interface ParticipantsClickListener {

        void onRemoveParticipant(String channelID, Integer participant);

    }
}
