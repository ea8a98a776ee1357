/*
 * Builds the action row on a user's profile: friend-status icons in an animator, plus block, tag,
 * call, chat and admin icons, with every tap forwarded to a single Listener. After inflation it
 * binds the views, tints the icons with the brand color, and sets call and chat visibility from
 * white-label settings. The host must call setListener before any icon is tapped. showFriendStatus
 * picks which status icon the animator shows and rechecks whether the add icon may appear.
 */
package com.belredex.allysian.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class UserDetailsLayout extends LinearLayout {

    /**
     * Holds the alternative friend-status icons; showFriendStatus switches which child is
     * displayed.
     */
    @BindView(R.id.user_details_friend_animator) BetterViewAnimator animator;
    @BindView(R.id.user_details_unfriend) ImageView ivUnFriend;
    @BindView(R.id.user_details_add) ImageView ivAddFriend;
    @BindView(R.id.user_details_friend) ImageView ivFriend;
    @BindView(R.id.user_details_block) ImageView ivBlockFriend;
    @BindView(R.id.user_details_tag) ImageView ivTagFriend;
    @BindView(R.id.user_details_call) ImageView ivCallFriend;
    @BindView(R.id.user_details_chat) ImageView ivChatFriend;
    @BindView(R.id.user_chat) ImageView ivSingleChat;
    @BindView(R.id.user_block) ImageView userBlock;
    @BindView(R.id.user_details_admin) ImageView adminOptions;

    /**
     * Receives every click; it is null until setListener is called.
     */
    private Listener listener;
    /**
     * Created in onFinishInflate, so it is null before inflation finishes; showFriendStatus checks
     * for that.
     */
    private WhiteLabelRepository whiteLabelRepository;

    public UserDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The repository has to exist before the visibility and color steps below, which all read
        // white-label settings from it.
        whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        // GONE rather than INVISIBLE, so a disabled call icon takes no space in the row.
        ivCallFriend.setVisibility(whiteLabelRepository.callingFeatureAvailable() ? VISIBLE : GONE);
        userBlock.setVisibility(VISIBLE);
        // The brand color string is turned into a color filter for nine icons; the animator itself
        // and the admin icon keep their own colors.
        new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread())
                .execute(new DefaultSubscriber<String>() {
                    @Override
                    public void onNext(String color) {
                        super.onNext(color);
                        // parseColor takes forms such as "#RRGGBB", so "#FF0000" tints each icon
                        // red.
                        ivUnFriend.setColorFilter(Color.parseColor(color));
                        ivFriend.setColorFilter(Color.parseColor(color));
                        ivBlockFriend.setColorFilter(Color.parseColor(color));
                        ivTagFriend.setColorFilter(Color.parseColor(color));
                        ivCallFriend.setColorFilter(Color.parseColor(color));
                        ivAddFriend.setColorFilter(Color.parseColor(color));
                        ivChatFriend.setColorFilter(Color.parseColor(color));
                        ivSingleChat.setColorFilter(Color.parseColor(color));
                        userBlock.setColorFilter(Color.parseColor(color));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing is tinted and the icons keep their drawable colors.
                        super.onError(e);
                    }
                });
        // Admins always see both chat icons; anyone else sees them only when the setting value is
        // exactly "all". For example, a value of "none" with a non-admin user hides both.
        whiteLabelRepository.getHaveAbilityToStartChat().subscribe(value -> {
            UserDBEntity currentUser = UserDBEntity.get();
            // With no stored current user, only the "all" value can show the icon.
            ivChatFriend.setVisibility((currentUser != null && currentUser.isAdmin())
                    || "all".equals(value.value) ? View.VISIBLE : View.GONE);
            ivSingleChat.setVisibility((currentUser != null && currentUser.isAdmin())
                    || "all".equals(value.value) ? View.VISIBLE : View.GONE);
        }, Throwable::printStackTrace);
    }


    /**
     * Applies the same admin-or-"all" rule to the add icon as chat uses. The guard skips that
     * check when the repository or its setting source is missing, but the status switch below
     * still runs.
     */
    public void showFriendStatus(int status) {
        if (whiteLabelRepository != null && whiteLabelRepository.getHaveAbilityToAddContacts() != null) {
            whiteLabelRepository.getHaveAbilityToAddContacts().subscribe(value -> {
                UserDBEntity currentUser = UserDBEntity.get();
                ivAddFriend.setVisibility((currentUser != null && currentUser.isAdmin())
                        || "all".equals(value.value) ? View.VISIBLE : View.GONE);
            }, Throwable::printStackTrace);
        }
        animator.setDisplayedChildId(status);
    }

    /**
     * The unfriend icon reports isBlock=false and isFriend=false.
     */
    @OnClick(R.id.user_details_unfriend)
    public void onClickUnblockFriend() {
        listener.onStatusFriendListener(false, false);
    }

    /**
     * The friend icon reports isBlock=false and isFriend=true.
     */
    @OnClick(R.id.user_details_friend)
    public void onClickFriend() {
        listener.onStatusFriendListener(false, true);
    }

    /**
     * Both block icons share this handler and report isBlock=true and isFriend=false.
     */
    @OnClick({R.id.user_details_block, R.id.user_block})
    public void onClickBlockFriend() {
        listener.onStatusFriendListener(true, false);
    }

    @OnClick(R.id.user_details_add)
    public void onClickAddFriend() {
        listener.onAddFriendListener();
    }

    /**
     * Both chat icons lead to the same callback.
     */
    @OnClick({R.id.user_details_chat, R.id.user_chat})
    public void onClickChat() {
        listener.onChatListener();
    }

    @OnClick(R.id.user_details_tag)
    public void onClickTag() {
        listener.onTagListener();
    }

    @OnClick(R.id.user_details_call)
    public void onClickCall() {
        listener.onCallListener();
    }

    @OnClick(R.id.user_details_admin)
    public void onClickAdmin(){
        listener.onAdminOptionsListener();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * True shows the admin icon and false removes it from the layout; invalidate then asks for a
     * redraw.
     */
    public void isAdmin(boolean isAdmin){
        if(isAdmin){
            this.adminOptions.setVisibility(VISIBLE);
        }
        else{
            this.adminOptions.setVisibility(GONE);
        }
        invalidate();
    }

    /**
     * One callback per tappable action; onStatusFriendListener uses its two flags so a single
     * method covers unfriend, friend and block.
     */
    public interface Listener {
        void onStatusFriendListener(boolean isBlock, boolean isFriend);
        void onAddFriendListener();
        void onChatListener();
        void onTagListener();
        void onAdminOptionsListener();
        void onCallListener();
    }
}
