/*
 * Wraps every subclass screen in a shared frame that holds a chat notification banner, an
 * exploded-chat banner, a no-connection alert and a bottom audio player. Receivers registered in
 * onStart and removed in onStop feed chat pushes, exploded chat rooms and won badges into those
 * banners and into badge dialogs. The connection receiver and the white-label receiver instead
 * live from onCreate to onDestroy. Badge work goes through a BaseActivityPresenter built in
 * onCreate, which receives this activity as its view. Subclasses must call setContentView before
 * any broadcast arrives, because every receiver writes to views that are looked up there.
 */
package com.belredex.allysian.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.NotificationResourceType;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.badges.GetBadgesListToShow;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.event_bus.models.EventPushNotification;
import com.belredex.allysian.event_bus.socket.SaveBadgeId;
import com.belredex.allysian.presentation.audioplayer.AudioFullScreenActivity;
import com.belredex.allysian.presentation.audioplayer.PlayerBottom;
import com.belredex.allysian.services.UpdateReceiver;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.chat.ChatHomeActivity;
import com.belredex.allysian.ui.chat.compose.ComposeChatActivity;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.detail.BadgeDetailDialog;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.training.comment.TrainingCommentActivity;
import com.belredex.allysian.ui.view.ChatExplodedView;
import com.belredex.allysian.ui.view.ChatNoficationView;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.LocaleUtil;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.services.LocationService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public abstract class BaseActivity extends BaseLaunchActivity implements BaseActivityView,
        ChatNoficationView.ChangeFocusListener, BadgeDetailDialog.BadgeDetailDialogListener {

    public static final String CHAT_MESSAGE = "chat_message";
    /**
     * Extra key under which chatReceiver expects the parcelled EventPushNotification.
     */
    public static final String PUSH_NOTIFICATION_IN_APP = "push_notification_in_app";
    /**
     * Extra key for the parcelled ChatRoomItem read by explodeChatRoomReceiver.
     */
    public static final String EXPLOSE_CHAT_ROOM_MESSAGE = "explose_chat_room_message";
    /**
     * Extra key for the parcelled WinBadge read by wonBadgeReceiver.
     */
    public static final String WON_BADGE_MESSAGE = "won_badge";
    /**
     * Static, so one value is shared by every activity; it is read in showAudioPlayer and changed
     * through setIsHideAudioPlayer.
     */
    public static boolean isHideAudioPlayer;
    private Unbinder unbinder;
    private UpdateWLSetting broadCast;
    public CallbackManager callbackManager;
    private ChatExplodedView chatExplodedView;
    private ChatNoficationView chatNoficationView;
    private TextView tvAlertNoConnection;
    private BaseActivityPresenter baseActivityPresenter;
    /**
     * Keys handed to the badge use case and presenter; the list starts with only normal, and
     * setBadgeKeys appends to it.
     */
    private List<String> badgeKeys;
    private UpdateReceiver updateReceiver;
    /**
     * Read once in onCreate. It filters out notifications about the user's own actions and limits
     * badge dialogs to badges owned by this user.
     */
    private UserDBEntity currentUser;
    /**
     * Last badge passed to verifyBadgePopUp, kept to drop a repeated broadcast for the same badge
     * id.
     */
    private WinBadge lastWinBadge;

    /**
     * Set when verifyBadgePopUp opens a dialog and cleared by dismissBadgeDialog; while it is
     * true, new badges are saved instead of shown.
     */
    protected boolean isVisibleBadgePopUp = false;

    /**
     * A badge whose id equals the last one seen is ignored. For example, badge A arriving twice in
     * a row opens one dialog, while badge B arriving as A's dialog is open goes to the presenter's
     * saveBadge. After the dialog is dismissed, dismissBadgeDialog asks the presenter for the
     * badge list again.
     */
    protected void verifyBadgePopUp(WinBadge wonBadge) {
        if (lastWinBadge == null || !lastWinBadge.badge.id.equals(wonBadge.badge.id)) {
            lastWinBadge = wonBadge;

            if (!isVisibleBadgePopUp) {
                isVisibleBadgePopUp = true;
                showBadge(wonBadge.badge);
            } else {
                baseActivityPresenter.saveBadge(wonBadge);
            }
        }
    }

    /**
     * Scheduled by hideExplodeChatNotification; it only hides the exploded-chat banner if that
     * banner is still visible.
     */
    private Runnable explodeChatNotificationRunnable = new Runnable() {
        @Override
        public void run() {
            if (chatExplodedView.isVisible()) {
                chatExplodedView.hideChatNotification();
            }
        }
    };

    /**
     * Restarts the 5000 ms auto-hide timer for the chat banner. Removing the pending runnable
     * first means each new message gets the full 5 seconds, rather than being hidden early by an
     * older timer.
     */
    private void hideChatNotification() {
        chatNotificationHandler.removeCallbacks(chatNotificationRunnable);
        chatNotificationHandler.postDelayed(chatNotificationRunnable, 5000);
    }

    /**
     * Same restart-the-timer pattern for the exploded-chat banner, using its own handler and
     * runnable.
     */
    private void hideExplodeChatNotification() {
        explodeChatNotificationHandler.removeCallbacks(explodeChatNotificationRunnable);
        explodeChatNotificationHandler.postDelayed(explodeChatNotificationRunnable, 5000);
    };

    /**
     * False while the chat banner has focus (see onChangeFocus), so a pending timer fires without
     * hiding the banner.
     */
    private boolean isHideChatNotification = true;
    /**
     * Created with no Looper argument during construction of the activity, so posted runnables run
     * on the main thread.
     */
    private Handler chatNotificationHandler = new Handler();
    private Runnable chatNotificationRunnable = new Runnable() {
        @Override
        public void run() {
            if (isHideChatNotification) {
                chatNoficationView.hideChatNotification();
            }
        }
    };

    /**
     * Decides whether an incoming new-message push should show the chat banner, then shows it
     * through showDefaultNotification.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventPushNotification eventPushNotification = Parcels
                    .unwrap(intent.getParcelableExtra(PUSH_NOTIFICATION_IN_APP));

            // When hosted in MainActivity, the banner is shown unless the push's nested user is
            // the current user. A missing user, a missing user id or a missing currentUser all
            // count as not self, so the banner still shows.
            if (getParent() != null && getParent() instanceof MainActivity) {
                runOnUiThread(() -> {
                    if (eventPushNotification.user == null
                            || eventPushNotification.user.user_id == null
                            || currentUser == null
                            || !eventPushNotification.user.user_id.equals(currentUser.user_id)) {
                        showDefaultNotification(eventPushNotification);
                    }
                });
                return;
            }

            // Outside MainActivity, a push whose top-level user_id equals the current user is
            // dropped unless its type is SELFIE_WIN_HAS_BADGE.
            if (currentUser != null && eventPushNotification.user_id.equals(currentUser.user_id)) {
                if (eventPushNotification.type != NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue())
                    return;
            }

            // A conversation screen suppresses pushes for the room it is already showing; pushes
            // with an empty room_id still pass.
            if (BaseActivity.this instanceof ConversationActivitySkylab) {
                if (!TextUtils.isEmpty(eventPushNotification.room_id)) {
                    String conversationRoomId = ((ConversationActivitySkylab) BaseActivity.this).getRoomId();

                    if (eventPushNotification.room_id.equals(conversationRoomId)) return;
                }
            }

            showDefaultNotification(eventPushNotification);
        }

        // Fills and shows the banner on the UI thread, registers this activity for the banner's
        // focus changes, and starts the auto-hide timer.
        private void showDefaultNotification(EventPushNotification eventPushNotification) {
            runOnUiThread(() -> {
                chatNoficationView.setNewChatMessageEvent(eventPushNotification);
                chatNoficationView.showChatNotification();
                chatNoficationView.setChangeFocusListener(BaseActivity.this);

                hideChatNotification();
            });
        }
    };

    private Handler explodeChatNotificationHandler = new Handler();
    /**
     * Shows the exploded-chat banner only for a room exploded by someone else. Nothing shows when
     * currentUser is null, when action_user is null, or when the action user is the current user.
     */
    private BroadcastReceiver explodeChatRoomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ChatRoomItem eventPushNotification = Parcels
                    .unwrap(intent.getParcelableExtra(EXPLOSE_CHAT_ROOM_MESSAGE));

            runOnUiThread(() -> {
                if (currentUser == null || eventPushNotification.action_user == null
                        || currentUser.user_id.equals(eventPushNotification.action_user.user_id)
                        ) return;

                UserEntity userByMessage = eventPushNotification.user;
                // Prefers the medium image name and falls back to image_name when it is null.
                String imageName = userByMessage.image_name_med == null ? userByMessage.image_name : userByMessage.image_name_med;

                String avatarUrl = AWSUtils.getUri(userByMessage.image_path, imageName).toString();
                String name = userByMessage.completeName();

                chatExplodedView.setData(getString(R.string.exploded_a_chat_thread), name, avatarUrl);
                chatExplodedView.showNotification();

                hideExplodeChatNotification();
            });
        }
    };

    /**
     * Unwraps the WinBadge and sends it through verifyBadgePopUp for the duplicate and open-dialog
     * checks.
     */
    private BroadcastReceiver wonBadgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WinBadge wonBadge = Parcels.unwrap(intent.getParcelableExtra(WON_BADGE_MESSAGE));
            verifyBadgePopUp(wonBadge);
        }
    };

    /**
     * Affects every activity; the new value takes effect at the next setContentView or onResume,
     * which both call showAudioPlayer.
     */
    public static void setIsHideAudioPlayer(boolean isHideAudioPlayer) {
        BaseActivity.isHideAudioPlayer = isHideAudioPlayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCat.v(getClass().getSimpleName(), "onCreate");
        LocationService.initialize(this, this, this);
        SkylabApplication.IS_APP_OPEN = true;
        // Activities hosted inside MainActivity skip the white-label receiver; onDestroy applies
        // the same test before unregistering it. The connection receiver below is registered in
        // both cases.
        if (!(getParent() instanceof MainActivity)) {
            registerBroadcast();
        }
        registerBroadcastConnection();
        LocaleUtil.changeLanguage(this, FileUtils.getCurrentLanguageCode(this));

        BadgeDataStoreFactory badgeDataStoreFactory = new BadgeDataStoreFactory(getContext());
        BadgesDataRepository badgesDataRepository = new BadgesDataRepository(badgeDataStoreFactory);
        // The list always begins with normal, and later setBadgeKeys calls add to it. setBadgeKeys
        // therefore must not run before onCreate, because the list does not exist yet.
        badgeKeys = new ArrayList<>();
        badgeKeys.add("normal");

        // Only assigned here, so a user change after creation is not seen until the activity is
        // recreated.
        currentUser = UserDBEntity.get();

        // Both use cases share the one repository built on this activity's context. Each gets its
        // own JobExecutor and UIThread.
        GetBadgesListToShow getBadgesListToShow = new GetBadgesListToShow(badgeKeys, badgesDataRepository, new JobExecutor(), new UIThread());
        SaveBadgeId saveBadgeId = new SaveBadgeId(new WinBadge(), badgesDataRepository, new JobExecutor(), new UIThread());

        baseActivityPresenter = new BaseActivityPresenter(getBadgesListToShow, saveBadgeId);
        baseActivityPresenter.setView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A share step counts as finished when the callback manager consumes the result or when
        // the request code is one of the three listed. In either case the next social share is
        // attempted, and when doNextSocialShare returns false, onFinishShareFlow(true) is called.
        if (this.callbackManager != null && this.callbackManager.onActivityResult(requestCode, resultCode, data)) {
            if (!ShareHelp.doNextSocialShare(this))
                this.onFinishShareFlow(true);
        }
        if (requestCode == 9283) {
            if (!ShareHelp.doNextSocialShare(this))
                this.onFinishShareFlow(true);
        } else if (requestCode == 8394) {
            if (!ShareHelp.doNextSocialShare(this))
                this.onFinishShareFlow(true);
        } else if (requestCode == 8123) {
            if (!ShareHelp.doNextSocialShare(this))
                this.onFinishShareFlow(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Hook for subclasses; the base version does nothing.
     */
    protected void onFinishShareFlow(boolean handleByCaller) {

    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout never becomes the content directly. activity_base is set instead,
        // and the subclass layout is inflated into its contentView stub, so the banners and the
        // alert surround every screen.
        super.setContentView(R.layout.activity_base);
        chatNoficationView = (ChatNoficationView) findViewById(R.id.chatNotification);
        chatExplodedView = (ChatExplodedView) findViewById(R.id.chatExploded);
        tvAlertNoConnection = (TextView) findViewById(R.id.tvAlertNoConnection);

        ViewStub stubContent = (ViewStub) findViewById(R.id.contentView);

        stubContent.setLayoutResource(layoutResID);
        stubContent.inflate();
        // Binding runs after the stub inflates, so view ids in the subclass layout are found.
        unbinder = ButterKnife.bind(this);
        // Must run after inflation, because showAudioPlayer looks up the player card by id.
        showAudioPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogCat.v(getClass().getSimpleName(), "onPause");
        // Cleared on pause. onResume, onStart and onCreate set it back to true.
        SkylabApplication.IS_APP_OPEN = false;
        // Analytics are flushed on every pause, not only when the app leaves the foreground.
        AltazoManager.getInstance().forceSaveAnalytics(true, true, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LocationService.playOnStart();
        SkylabApplication.IS_APP_OPEN = true;

        // These three receivers are registered only while the activity is started, so banners and
        // badge popups appear only on the visible screen. onStop removes them.
        registerBroadcastChat();
        registerBroadcastExploseRoomChat();
        registerBroadcastBadge();
    }

    /**
     * Protected so subclasses can change the badge registration. RECEIVER_NOT_EXPORTED admits only
     * broadcasts sent from inside the app.
     */
    protected void registerBroadcastBadge() {
        IntentFilter intentFilter =
                new IntentFilter("com.belredex.allysian.won_badge");
        ContextCompat.registerReceiver(getContext(), wonBadgeReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogCat.v(getClass().getSimpleName(), "onResume");
        SkylabApplication.IS_APP_OPEN = true;
        // Re-checked on each resume because the static flag may have changed while another
        // activity was in front. The badge list is then requested again.
        showAudioPlayer();
        getBadgeList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogCat.v(getClass().getSimpleName(), "onStop");
        LocationService.playDisconnect();

        // Mirrors onStart, so each receiver is registered and unregistered exactly once per
        // start/stop cycle.
        unregisterBroadcastChat();
        unregisterBroadcastExploseRoomChat();
        unregisterBroadcastBadge();
    }

    protected void unregisterBroadcastBadge() {
        try {
            unregisterReceiver(wonBadgeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Uses the same parent test as onCreate, so the white-label receiver is unregistered only
        // where it was registered.
        if (!(getParent() instanceof MainActivity)) {
            unregisterBroadcast();
        }
        unregisterBroadcastConnection();
        chatReceiver = null;

        // The presenter is destroyed before super.onDestroy.
        baseActivityPresenter.destroy();
        super.onDestroy();
        LogCat.v(getClass().getSimpleName(), "onDestroy");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after BaseLaunchActivity's back handling, then plays a slide-right exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Adds a new PlayerBottom to audioPlayerFrame. showAudioPlayer calls this only when that
     * container holds no fragment, so repeated resumes do not stack players.
     */
    public void createAudioPlayer() {
        PlayerBottom playerBottom = new PlayerBottom();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.add(R.id.audioPlayerFrame, playerBottom);
        ft.commit();
    }

    /**
     * When isHideAudioPlayer is true, the player frame is shown and a PlayerBottom is added if the
     * frame does not already hold one.
     * The listed activities are the exception and keep the frame hidden. When the flag is false,
     * the frame is always hidden. This runs from setContentView and from every onResume.
     */
    private void showAudioPlayer() {
        CardView audioPlayerFrame = findViewById(R.id.playerbottom);

        if (isHideAudioPlayer) {
            if (this instanceof AudioFullScreenActivity
                    || this instanceof TrainingCommentActivity
                    || this instanceof CardDetailsActivity
                    || this instanceof ComposeChatActivity
                    || this instanceof ConversationActivitySkylab
                    || this instanceof TagMenuActivity
                    || this instanceof TagDetailsActivity
                    || this instanceof ChatHomeActivity) {
                audioPlayerFrame.setVisibility(View.GONE);
            } else {
                if (getSupportFragmentManager().findFragmentById(R.id.audioPlayerFrame) == null)
                    createAudioPlayer();

                audioPlayerFrame.setVisibility(View.VISIBLE);
            }
        } else {
            audioPlayerFrame.setVisibility(View.GONE);
        }
    }

    private void registerBroadcastConnection() {
        if (updateReceiver == null) {
            // Created once and reused. Splash screens and screens hosted in MainActivity ignore
            // the status, and every other screen toggles the no-connection alert.
            updateReceiver = new UpdateReceiver() {
                @Override
                public void handleConnection(int status) {
                    if (!(BaseActivity.this instanceof SplashActivity)) {
                        if (getParent() != null && getParent() instanceof MainActivity)
                            return;
                        // status 0 means there is no connection
                        tvAlertNoConnection.setVisibility((status == 0
                        ) ? View.VISIBLE : View.GONE);
                    }
                }
            };
        }
        // Both Wi-Fi state changes and general connectivity changes reach the same
        // handleConnection.
        IntentFilter intentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(updateReceiver, intentFilter);
    }

    private void unregisterBroadcastConnection() {
        if (updateReceiver != null) {
            // Nulling the field makes a second call harmless and lets registerBroadcastConnection
            // build a fresh receiver.
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    private void registerBroadcastChat() {
        // Both chat receivers are registered as not exported, so only broadcasts from inside the
        // app reach them.
        IntentFilter intentFilter =
                new IntentFilter("com.belredex.allysian.new.message");
        ContextCompat.registerReceiver(getContext(), chatReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterBroadcastChat() {
        if (chatReceiver != null)
            getContext().unregisterReceiver(chatReceiver);
    }

    private void registerBroadcastExploseRoomChat() {
        IntentFilter intentFilter =
                new IntentFilter("EXPLOSE_ROOM_CHAT");
        ContextCompat.registerReceiver(getContext(), explodeChatRoomReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterBroadcastExploseRoomChat() {
        if (explodeChatRoomReceiver != null)
            getContext().unregisterReceiver(explodeChatRoomReceiver);
    }

    private void registerBroadcast() {
        IntentFilter intent =
                new IntentFilter(
                        "com.belredex.allysian.update.wl");
        // Built once. The lambda passed to UpdateWLSetting calls onUpdateWL only when the activity
        // is not hosted in MainActivity.
        if (broadCast == null) {
            broadCast = new UpdateWLSetting(() -> {
                if (!(getParent() instanceof MainActivity)) {
                    onUpdateWL();
                }
            });
        }
        ContextCompat.registerReceiver(getContext(), broadCast, intent,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Finishes the activity by default; subclasses can override it to react to a white-label
     * change in another way.
     */
    protected void onUpdateWL() {
        finish();
    }

    /**
     * Called from every onResume, so badges are requested again each time the activity returns to
     * the front.
     */
    protected void getBadgeList() {
        baseActivityPresenter.getBadgesListToShow(badgeKeys);
    }


    private void unregisterBroadcast() {
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down outside the focused EditText, focus is cleared and the keyboard is
        // hidden; conversation screens are excluded. The global visible rect and the raw
        // coordinates are both in screen space, so the contains test compares like with like.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText && !(this instanceof ConversationActivitySkylab)) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // Any exception thrown during normal dispatch is swallowed, and the event is reported as
        // handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void dismissBadgeDialog() {
        isVisibleBadgePopUp = false;
        baseActivityPresenter.getBadgesListToShow();
    }

    @Override
    public void redeemClicked() {

    }

    protected void setBadgeKeys(List<String> badgeKeys) {
        // Appends rather than replaces, so normal always stays first; duplicate keys are not
        // filtered.
        this.badgeKeys.addAll(badgeKeys);
    }

    @Override
    public void showBadgeList(List<WinBadge> badges) {
        for (WinBadge winBadge : badges) {
            showBadge(winBadge.badge);
        }
    }

    private void showBadge(BadgeEntity badge) {
        // A dialog opens only when a current user with a non-empty id exists and the badge's user
        // matches that id, ignoring case.
        if (currentUser != null && !TextUtils.isEmpty(currentUser.user_id)) {
            if (badge.user.equalsIgnoreCase(currentUser.user_id)) {
                DialogFactory.showBadgeDetailDialog(new Badge(badge), getSupportFragmentManager());
            }
        }
    }

    /**
     * Null is ignored. An IOException gets the connection message, and any other throwable gets
     * the generic message, shown as a long toast.
     */
    protected void handleErrors(Throwable throwable) {
        if (throwable == null) return;

        String errorMessage = getString(R.string.errors_unexpected);

        if (throwable instanceof IOException) {
            errorMessage = getString(R.string.errors_connection);
        }

        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onChangeFocus(boolean hasFocus) {
        isHideChatNotification = !hasFocus;
        if (!hasFocus) {
            hideChatNotification();
        }
    }
}
