/*
 * Renders one row of the likers list: name, location and thumbnail for a real user, or gray
 * placeholders when the entity is flagged as a holder. Taps on the avatar or the name open the
 * user's profile, the call icon dials the user's phone, and the chat icon hands the user to the
 * LikerPresenter.View given at construction. Whether the chat icon may appear depends on a
 * white-label setting that each holder subscribes to once and reads on every bindData.
 */
package com.belredex.allysian.ui.common.liker;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

public class LikerHolder extends BaseHolder<UserEntity> {
    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.ivCall)
    ImageView ivCall;

    @BindView(R.id.ivChat)
    ImageView ivChat;

    @BindView(R.id.txtLocation)
    TextView txtLocation;

    @BindColor(R.color.place_holder_gray)
    int holderColor;

    @BindColor(android.R.color.white)
    int whiteColor;

    private UserEntity user;

    /**
     * May be null; onCreateChat then ignores chat taps.
     */
    private final LikerPresenter.View onChatClickListener;

    private WhiteLabelDataRepository repository;
    /**
     * Stays null until the repository emits, and while it is null bindData leaves ivChat as it
     * was.
     */
    private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;

    public LikerHolder(View itemView, LikerPresenter.View onChatClickListener) {
        super(itemView);
        this.onChatClickListener = onChatClickListener;
        repository = new WhiteLabelDataRepository(itemView.getContext());
        // The subscription sets the field whenever it emits, so rows bound before the first value
        // keep their earlier chat-icon state; errors are only printed.
        repository.getHaveAbilityToStartChat().subscribe(ability -> {
            abilityToStartChat = ability;
        }, Throwable::printStackTrace);
    }

    @Override
    public void bindData(UserEntity data) {
        this.user = data;
        // Placeholder rows get gray backgrounds and cleared text, so a recycled row shows nothing
        // from the user it held before.
        if (!user.isHolderUser) {
            txtLocation.setBackgroundColor(whiteColor);
            txtName.setBackgroundColor(whiteColor);
            txtLocation.setText(user.location);
            txtName.setText(String.format("%s %s", user.first_name, user.last_name));
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUserAvatar, user);
        } else {
            txtLocation.setBackgroundColor(holderColor);
            txtName.setBackgroundColor(holderColor);
            ivUserAvatar.setImageResource(R.drawable.bg_gray_place_holder_circle);
            txtName.setText(null);
            txtLocation.setText(null);
        }

        // Compared with the signed-in user from the local database; the row for oneself never
        // shows the chat icon.
        boolean isMine = user.user_id.equals(UserDBEntity.get().user_id);
        // The call icon is hidden on every bind.
        ivCall.setVisibility(View.GONE);

        // The else below belongs to the inner if. Example: with value "all", user.is_friend true
        // and isMine false, ivChat shows; for the same user, a non-admin viewer under any other
        // value sees it hidden.
        if (abilityToStartChat != null)
            if ("all".equals(abilityToStartChat.value) || UserDBEntity.get().isAdmin()) {
                ivChat.setVisibility(isMine || !user.is_friend ? View.GONE : View.VISIBLE);
            } else {
                ivChat.setVisibility(View.GONE);
            }
    }

    @OnClick({R.id.ivUserAvatar, R.id.txtName})
    public void onAvatarClick() {
        Navigator.openUserProfile(itemView.getContext(), user.user_id);
    }

    @OnClick(R.id.ivCall)
    public void onMakeCall() {
        // The cast needs the row's context to be an Activity and throws ClassCastException
        // otherwise.
        Navigator.openCallNumber((Activity) itemView.getContext(), user.phone);
    }

    @OnClick(R.id.ivChat)
    public void onCreateChat() {
        if (onChatClickListener != null)
            onChatClickListener.onChatIconClick(user);
    }
}
