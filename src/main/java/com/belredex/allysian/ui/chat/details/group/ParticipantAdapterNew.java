/*
 * Lists participants as rows with avatar, name, location and call, message and remove controls.
 * setDataSource orders users by full name before the base adapter stores them; binding the last
 * row while onDataReady(true) is pending asks the ContactListener for more, once per such call.
 * Its single constructor always enables tag selection mode, so every bound row hides the remove
 * control and no room data is needed. Icon visibility comes from the call flag, the white-label
 * chat setting each holder subscribes to, and the locally stored current user.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.Collections;
import java.util.List;

public class ParticipantAdapterNew extends BaseAdapter<UserEntity, BaseHolder> {
    private static final int ITEM_VIEW = 1;
    private static final int PENDING_VIEW = 2;
    /**
     * Armed by onDataReady(true) and cleared as soon as it triggers a load, so each arming yields
     * at most one onLoadMore.
     */
    private boolean keepPending = false;
    /**
     * Always true after construction, since the only constructor sets it.
     */
    private boolean isViewParts_WhenSelectingTag = false;
    private Listener listener;
    private ContactListener mContactListener;
    private boolean callFeatureEnabled;

    public ParticipantAdapterNew(LayoutInflater inflater,
                              Listener listener,
                              ContactListener contactListener, boolean callFeatureEnabled) {
        super(inflater);
        this.listener = listener;
        mContactListener = contactListener;
        isViewParts_WhenSelectingTag = true;
        this.callFeatureEnabled = callFeatureEnabled;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is reported as PENDING_VIEW, yet onCreateViewHolder
        // builds the same user row whatever the type.
        if (position == dataSource.size()) return PENDING_VIEW;
        return ITEM_VIEW;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_user_chat_info, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // dataSource is indexed directly below, so positions must be less than dataSource.size().
        super.onBindViewHolder(holder, position);
        ((UserHolder) holder).bindData(dataSource.get(position));
        // With 10 users and keepPending true, binding position 9 clears the flag and calls
        // onLoadMore; binding it again does nothing until onDataReady(true) is called again.
        if (position == dataSource.size() - 1) { //if last item
            if (keepPending) {
                // Clearing before the callback means a load-more request made while onLoadMore
                // runs cannot start a second request from the same arming.
                keepPending = false;
                mContactListener.onLoadMore();
            }
        }
    }

    @Override
    public void setDataSource(List<UserEntity> dataSource) {
        // Sorts the given list itself, case-sensitively by "first last": "Ann Lee" before "Bob
        // Ray", and uppercase "Zoe Ash" before lowercase "adam Bell"; null parts compare as the
        // text "null".
        Collections.sort(dataSource, (userEntity, t1) -> (userEntity.first_name +
                " " + userEntity.last_name).compareTo(t1.first_name + " " + t1.last_name));
        super.setDataSource(dataSource);
    }

    public void onDataReady(boolean keepPending) {
        this.keepPending = keepPending;
    }

    public interface Listener {
        void onClickAvatar(Context context, UserEntity user);
    }

    public interface ContactListener {
        void onChatIconClick(UserEntity user);

        void onLoadMore();

        void onRemoveParticipant(UserEntity entity);
    }

    public class UserHolder extends BaseHolder<UserEntity> {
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

        UserEntity user;
        private WhiteLabelDataRepository whiteLabelRepository;
        private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;

        public UserHolder(View itemView) {
            super(itemView);
            whiteLabelRepository = new WhiteLabelDataRepository(itemView.getContext());
            // The setting is stored in abilityToStartChat when the subscription emits; on error
            // the trace is printed and the field stays null.
            whiteLabelRepository.getHaveAbilityToStartChat()
                    .subscribe(haveAbilityToStartChat -> abilityToStartChat = haveAbilityToStartChat,
                            Throwable::printStackTrace);
        }

        @Override
        public void bindData(UserEntity entity) {
            this.user = entity;
            //load image
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, entity);
            tvName.setText(String.format("%s %s", entity.first_name, entity.last_name));
            final UserDBEntity me = UserDBEntity.get();
            // Hidden when calls are disabled, the user is blocked, has no phone, or is the current
            // user; e.g. an unblocked contact with a number and calls enabled sees the icon.
            ivPhone.setVisibility(!callFeatureEnabled ||
                    (entity.isBlocked) ||
                    TextUtils.isEmpty(entity.phone) || (me != null && entity.user_id.equals(me.user_id)) ?
                    View.GONE : View.VISIBLE);
            setWhiteLabelSetting(ivPhone);

            // Until a setting arrives, ivMessage is left untouched and a recycled row keeps its
            // earlier visibility.
            if (abilityToStartChat != null) {
                // Unless the value is "all", only an existing admin sees the icon; when allowed,
                // it still hides for blocked users and the current user's own row.
                if (!"all".equals(abilityToStartChat.value) &&
                        (me == null || !me.isAdmin()))
                    ivMessage.setVisibility(View.GONE);

                else ivMessage.setVisibility(
                        (entity.isBlocked) || (me != null && entity.user_id.equals(me.user_id))
                                ? View.GONE : View.VISIBLE);
            }
            setWhiteLabelSetting(ivMessage);
            // An empty string replaces a null location so reused rows drop the prior user's
            // location.
            tvCountry.setText(entity.location == null ? "" : entity.location);

            // Always true here, so removal is never offered from this adapter.
            if (isViewParts_WhenSelectingTag) {
                layoutRemove.setVisibility(View.GONE);
            }

        }

        @OnClick(R.id.layoutRemove)
        void removeParticipant() {
            mContactListener.onRemoveParticipant(user);
        }

        @OnClick(R.id.ivPhone)
        public void callPhone() {
            // Requires the row's context to be an Activity; any other context makes this cast fail
            // on tap.
            Navigator.openCallNumber((Activity) itemView.getContext(), user.phone);
        }

        @OnClick(R.id.ivMessage)
        public void callMessage() {
            mContactListener.onChatIconClick(user);
        }

        @OnClick(R.id.ivUser)
        public void onClickAvatar() {
            listener.onClickAvatar(itemView.getContext(), this.user);
        }

        /**
         * Applies the white-label color as a tint only when the static presenter exists and
         * returns a color; an unparsable color string makes Color.parseColor throw.
         */
        void setWhiteLabelSetting(ImageView imageView) {
            if (null != WhiteLabelSettingActivity.whiteLabelSettingPresenter &&
                    WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null) {
                WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
                imageView.setColorFilter(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
            }

        }
    }
}
