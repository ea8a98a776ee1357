/*
 * List adapter for the users carrying a tag. Each row shows a thumbnail, the full name and the
 * location, plus phone and message icons. Icon visibility depends on white-label settings, on the
 * chat ability read from the repository, and on who the current user is. Photo or name taps open
 * the profile, the phone icon opens the dialer, and the message icon is passed to the
 * ContactListener.
 */
package com.belredex.allysian.ui.tags.details;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class TagsUserAdapter extends BaseAdapter<UserEntity, BaseHolder> {
    private ContactListener listener;
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;

    public TagsUserAdapter(LayoutInflater inflater, ContactListener listener) {
        super(inflater);
        this.listener = listener;
        // Read once from a static field; a null value hides every phone icon and skips the icon
        // tint.
        this.whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_user_tag, parent, false));
    }

    public class UserHolder extends BaseHolder<UserEntity> {
        UserEntity user;
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.ivMessage)
        ImageView ivMessage;
        private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;
        private WhiteLabelDataRepository whiteLabelRepository;

        public UserHolder(View itemView) {
            super(itemView);
            // Tinting runs right after super, so the icon views must already be bound at that
            // point.
            setColorIconSettings();
            whiteLabelRepository = new WhiteLabelDataRepository(itemView.getContext());
            // Until this value is set, bindData leaves ivMessage's visibility untouched.
            whiteLabelRepository.getHaveAbilityToStartChat()
                    .subscribe(haveAbilityToStartChat -> this.abilityToStartChat = haveAbilityToStartChat, Throwable::printStackTrace);
        }

        @Override
        public void bindData(UserEntity user) {
            this.user = user;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, user);
            tvName.setText(String.format("%s %s", user.first_name, user.last_name));
            // The explicit empty text stops a recycled row from keeping the previous user's
            // location.
            if (!TextUtils.isEmpty(user.location)) {
                tvCountry.setText(user.location);
            } else {
                tvCountry.setText("");
            }
            // The phone icon shows only when the calling feature is enabled and the user has a
            // phone number.
            ivPhone.setVisibility(whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.callingFeatureEnabled() && !TextUtils.isEmpty(user.phone) ? View.VISIBLE : View.GONE);
            if (abilityToStartChat != null) {
                UserDBEntity userDBEntity = UserDBEntity.get();
                // Chat is offered when the setting is "all" or the current user is an admin. Even
                // then, the icon stays hidden for blocked users and on the current user's own row.
                // For example, an admin viewing their own row sees no icon.
                if ("all".equals(abilityToStartChat.value) || (userDBEntity != null && userDBEntity.isAdmin())) {
                    ivMessage.setVisibility(user.isBlocked || (userDBEntity != null && user.user_id.equals(userDBEntity.user_id)) ? View.GONE : View.VISIBLE);
                } else {
                    ivMessage.setVisibility(View.GONE);
                }
            }
        }

        @OnClick(R.id.ivPhone)
        public void callPhone() {
            // The cast requires the row to be inflated with an Activity context.
            Navigator.openCallNumber((Activity) itemView.getContext(), user.phone);
        }

        @OnClick(R.id.ivMessage)
        public void callMessage() {
            listener.onChatIconClick(user);
        }

        @OnClick({R.id.ivUser, R.id.tvName})
        public void showUserProfile() {
            // Users flagged isHolderUser do not open a profile.
            if (!user.isHolderUser) {
                Navigator.openUserProfile((Activity) itemView.getContext(), user.user_id, true);
            }
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse; a null
         * color skips the tint.
         */
        public void setColorIconSettings() {
            if (whiteLabelSettingPresenter != null) {
                String colorMain = whiteLabelSettingPresenter.colorMain();
                if (colorMain != null) {
                    ivMessage.setColorFilter(Color.parseColor(colorMain));
                    ivPhone.setColorFilter(Color.parseColor(colorMain));
                }
            }
        }
    }

    /**
     * Lets the host start a chat with the user whose message icon was tapped.
     */
    public interface ContactListener {
        void onChatIconClick(UserEntity user);
    }
}
