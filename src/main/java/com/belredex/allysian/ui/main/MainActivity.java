/*
 * Runs the app's main tabbed screen. It builds the bottom tabs and the side menu from the
 * white-label navigation settings held in the static
 * WhiteLabelSettingActivity.whiteLabelSettingPresenter. It then keeps badges, unread counts,
 * contest and challenge managers and the live-stream icon current from socket events, broadcasts
 * and EventBus events. onCreate injects the presenters, connects the socket listeners, registers
 * receivers and binds views, in that order. onResume applies the language, builds the tabs the
 * first time none exist and re-registers receivers, and onDestroy disconnects and releases
 * everything. The presenters answer asynchronous requests by calling back into the View methods
 * implemented here.
 */
package com.belredex.allysian.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.BuildConfig;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.CheckUpdateRequest;
import com.belredex.allysian.data.api.models.GetBadgeResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.NotificationActionType;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.event_bus.models.EventAudioPlayerUpdateButton;
import com.belredex.allysian.event_bus.models.EventPushNotification;
import com.belredex.allysian.event_bus.selfiecontest.UploadPhotoEventModel;
import com.belredex.allysian.event_bus.selfiecontest.VoteEventModel;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.event_bus.socket.NewChatMessageEvent;
import com.belredex.allysian.event_bus.socket.NewNotificationEvent;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallenge;
import com.belredex.allysian.event_bus.socket.challenge.CompleteStep;
import com.belredex.allysian.event_bus.socket.challenge.RedeemChallenge;
import com.belredex.allysian.event_bus.socket.challenge.RedeemStep;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.event_bus.socket.listener.SuspendedSocketListener;
import com.belredex.allysian.live_stream.LiveStreamActivity;
import com.belredex.allysian.live_stream.MostRecentVideoActivity;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.live_stream.model.LiveStreamConfig;
import com.belredex.allysian.live_stream.model.LiveStreamEvent;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.presentation.auth.UserLogOutEvent;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.services.UpdateReceiver;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.SuspendingActivity;
import com.belredex.allysian.ui.challenges.ChallengeActivity;
import com.belredex.allysian.ui.channel.ChannelActivity;
import com.belredex.allysian.ui.channel.createchannel.CreateEditChannelActivity;
import com.belredex.allysian.ui.chat_v3.MainChatV3Activity;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.locations.LocationsActivity;
import com.belredex.allysian.ui.locations.LocationsFavoritesActivity;
import com.belredex.allysian.ui.nearby.NearMeSearchType;
import com.belredex.allysian.ui.nearby.NearbyListConnectionsActivity;
import com.belredex.allysian.ui.notification.NotificationActivity;
import com.belredex.allysian.ui.search.SearchActivity;
import com.belredex.allysian.ui.store.SkylabWebViewActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tournament.tournaments.TournamentActivity;
import com.belredex.allysian.ui.training.TrainingActivityNew;
import com.belredex.allysian.ui.user.change_ecosystems.ChangeEcosystemsActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.profile.friends.FriendsActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.user.setting.user_interest.UserEditInterestActivity;
import com.belredex.allysian.ui.view.ChatNoficationView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.ShareUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.WebHelper;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.socket.emitter.Emitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.helpers.GeneralHelper;

@RuntimePermissions public class MainActivity extends TabActivity
    implements MainPresenter.View, IMainLiveStreamPresenter.View, SyncAddressBookPresenter.View,
    ListenerUpdateWL, ChatNoficationView.ChangeFocusListener {

  public static final String TAG = "MainActivity";
  /**
   * Request code passed to openEditInterestedTagsByMainActivity when the secondary menu opens the
   * interests editor.
   */
  public static final int MAIN_ACTIVITY_OPEN_USER_EDIT_INTERESTS = 1;
  /**
   * Written only by showLiveStream's subscriber, which sets it true exactly when the white-label
   * setting's value is "on"; showLiveStream returns whatever it holds at that moment.
   */
  boolean flag = false;
  /**
   * Set once by logOutUserSubscriber so that repeated UserLogOutEvent posts start the logout flow
   * at most once per activity instance; the shown code never resets it.
   */
  private boolean isRunning = false;
  /**
   * imageURI and attachedMediaURI are reassigned by configPathImageURI to fresh cache files before
   * each camera or selfie screen opens.
   */
  private Uri imageURI;
  private Uri attachedMediaURI;
  /**
   * Gates showBadeView: cleared whenever a tab with a badge is tapped and recomputed in
   * onTabChanged, where it turns false while the "channels" tab is selected.
   */
  private boolean isShowBadgeView;
  private boolean isShowChatBadgeView;
  /**
   * Navigation items last used by settingWhiteLabel; showBadeView, openScreenFromNav and onResume
   * walk this list, so it stays null until the tabs are first built from a non-null navigation
   * list.
   */
  private List<WhiteLabelSettingResponse.MobileMainNavigation.Item> items;
  /**
   * One entry per tab built in settingWhiteLabel, pairing the tab's icon view with its navigation
   * item, so that the icons can be repainted after downloads finish; onDestroy sets it to null.
   */
  private List<MainActivity.MissLoadingBottomBar> missLoadBottomBars = new ArrayList<>();
  /**
   * Created once by createDownloadImageCompleteListener and shared by all three downloads that
   * loadMainNavigationMenuIcons starts.
   */
  private WhiteLabelSettingPresenter.OnDownloadImageCompleteListener downloadImageCompleteListener;
  /**
   * Set true the first time the chat tab is tapped; the shown code only writes it.
   */
  private boolean isAskedToSyncAddressBook = false;
  /**
   * Updated by onChatTabClick to the index of the chat tab; while it is still 0, settingWhiteLabel
   * makes the "home" tab the one selected after a rebuild.
   */
  private int indexTab = 0;
  /**
   * The live-stream configuration last delivered to lifeStreamConfigResponse or
   * lifeStreamConfigResponseForLiveStatus; goToViewLiveStream passes it to LiveStreamActivity.
   */
  private LiveConfigResponse liveConfigResponse;
  /**
   * True while the chat notification should auto-hide; onChangeFocus clears it while the view has
   * focus, so the delayed runnable leaves the notification in place.
   */
  private boolean isHideChatNotification = true;
  /**
   * Single progress dialog shared by the login, sync and live-stream loading callbacks; onPause
   * dismisses it so it is not left showing over a paused screen.
   */
  private ProgressDialog loadingDialog;
  /**
   * Checked by showUpdateTag before it shows the required-tag dialog.
   */
  private boolean isShowDialogUpdateTag = false;
  /**
   * Cleared on the first syncAddressBook run, so the contact sync starts at most once per activity
   * instance.
   */
  private boolean isShowDialogSyncContact = true;

  /**
   * ButterKnife fills these view fields in onCreate's bind call; they are null before that line
   * runs.
   */
  @BindView(R.id.imageTitle) ImageView imageTitle;
  @BindView(R.id.tv_Title) TextView tv_Title;
  @BindView(R.id.versioncode) TextView versioncode;
  @BindView(R.id.versionbuild) TextView versionbuild;
  @BindView(R.id.layoutFavorites) RelativeLayout layoutFavorites;
  @BindView(R.id.flNotification) FrameLayout flNotification;
  @BindView(R.id.relativeTopBar) RelativeLayout layoutTopBar;
  @BindView(R.id.layoutNotification) RelativeLayout layoutNotification;
  @BindView(R.id.btn_notification) Button btnNotification;
  @BindView(R.id.edit_groups_button) AppCompatTextView edit_groups_button;
  @BindView(R.id.rlChallengeManage) RelativeLayout rlChallengeManage;
  @BindView(R.id.rlGroupsManage) RelativeLayout rlGroupsManage;
  @BindView(R.id.rlCategoryManage) RelativeLayout rlCategoryManage;
  @BindView(R.id.rlLive) RelativeLayout rlLive;
  @BindView(R.id.btnCreateGroups) ImageView btnCreateGroups;
  @BindView(R.id.img_live) ImageView imgLive;
  @BindView(R.id.txt_live_indicator) AppCompatTextView txt_live_indicator;
  @BindView(R.id.chatNotification) ChatNoficationView chatNoficationView;

  /**
   * Filled by the injection call in onCreate, which runs before any presenter is used; onDestroy
   * nulls the main and live-stream presenters, so late callbacks guard against null.
   */
  @Inject MainPresenter mainPresenter;
  @Inject MainLiveStreamPresenter mainLiveStreamPresenter;
  /**
   * Badge of the chat tab; set when the chat tab is built, or looked up from the tab host by
   * updateUnreadChatsCount if that runs first.
   */
  TextView txtChatCount;
  @Inject SyncAddressBookPresenter syncAddressBookPresenter;
  /**
   * Created while the activity is constructed on the main thread, so the runnables posted to it
   * run on the UI thread.
   */
  private Handler handler = new Handler();

  /**
   * Posted with a delay by hideChatNotification; it hides the chat notification only if focus has
   * not returned in the meantime.
   */
  private Runnable runnable = new Runnable() {
    @Override public void run() {
      if (isHideChatNotification) {
        chatNoficationView.hideChatNotification();
      }
    }
  };

  /**
   * Receiver for the white-label update action; built once with this activity as its
   * ListenerUpdateWL and nulled on unregister so that onResume knows to register it again.
   */
  private UpdateWLSetting broadCast;

  /**
   * When the interests editor returns RESULT_OK with do_open_menu set, the side menu is toggled as
   * if the menu button had been tapped; other results and request codes are ignored.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == EditProfileActivity.EDIT_INTEREST_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK && data.getBooleanExtra("do_open_menu", false)) {
        onMenuButtonClick();
      }
    }
  }

  /**
   * Focus keeps the notification visible; losing focus starts the delayed hide.
   */
  @Override public void onChangeFocus(boolean isFocus) {
    this.isHideChatNotification = !isFocus;
    if (!isFocus) {
      hideChatNotification();
    }
  }

  /**
   * Removing any pending runnable before posting again means repeated calls push the hide back, so
   * it fires 5000 ms after the last call rather than after the first.
   */
  private void hideChatNotification() {
    this.isHideChatNotification = true;
    handler.removeCallbacks(runnable);
    handler.postDelayed(runnable, 5000);
  }

  /**
   * Called when white-label settings change: the secondary menu is rebuilt first, and the logo and
   * bottom tabs are rebuilt only when a settings presenter exists.
   */
  @Override public void updateWL() {
    setupRecycleView();
    WhiteLabelSettingPresenter whiteLabelSettingPresenter =
        WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null) {
      setUpImageLogo(whiteLabelSettingPresenter);
      settingWhiteLabel();
    }
  }

  /**
   * Opens the app's store page in an external browser instead of inside the app.
   */
  @Override public void goToGooglePlay() {
    WebHelper.openUrlByExternalBrowser(getContext(),
        "https://play.google.com/store/apps/details?id=com.example.app");
  }

  @Override public void close() {
    finish();
  }

  /**
   * Builds the shared download listener at most once. Each completed download bumps downloadCount,
   * and once the count reaches twice the number of tab bars (one normal and one active icon per
   * bar), the icons of every bar are reapplied on the UI thread. With 4 bars the threshold is 8,
   * and because the test is >=, the 8th and every later completion, the splash image's included,
   * each trigger a full repaint.
   */
  private void createDownloadImageCompleteListener() {
    if (downloadImageCompleteListener != null) return;

    downloadImageCompleteListener = new WhiteLabelSettingPresenter.OnDownloadImageCompleteListener() {
      @Override public void onDownloadImageComplete(String logoImageFileName) {
        downloadCount++;

        // onDestroy sets the list to null while downloads can still complete, so it is recreated
        // empty here rather than read as null.
        if(missLoadBottomBars == null){
          missLoadBottomBars = new ArrayList<MainActivity.MissLoadingBottomBar>();
        }

        if (downloadCount >= (missLoadBottomBars.size() * 2)) {
          runOnUiThread(new Runnable() {
            @Override public void run() {

              // Checked again because the runnable runs later on the UI thread, after onDestroy
              // may have cleared the list.
              if(missLoadBottomBars == null){
                return;
              }

              WhiteLabelSettingPresenter whiteLabelSettingPresenter =
                  WhiteLabelSettingActivity.whiteLabelSettingPresenter;

              if (whiteLabelSettingPresenter == null) {
                return;
              }

              // colors[0] is the active (selected) tint and colors[1] the normal tint; with no
              // active colour configured, both fall back to black and 70% opacity black resources.
              int[] colors = whiteLabelSettingPresenter.getMobileMainNavigationItemColorActive() != null ? new int[] {
                  Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationItemColorActive().value),
                  Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationItemColor().value)
              } : new int[] { ContextCompat.getColor(MainActivity.this, R.color.black),
                  ContextCompat.getColor(MainActivity.this, R.color.black_70_opacity) };

              // For each bar the downloaded icon is preferred and the bundled default is the
              // fallback, separately for the normal and active states; a bar is repainted only
              // when both paths resolved and it has an icon view.
              for (MissLoadingBottomBar missLoadingBottomBar : missLoadBottomBars) {
                String fgImagePath = null;
                String actImagePath = null;

                File fgImage = whiteLabelSettingPresenter.getMainNavigation(missLoadingBottomBar.item);
                if (fgImage != null) {
                  fgImagePath = fgImage.getAbsolutePath();
                } else {
                  File mainMobileNavigationDefault =
                      whiteLabelSettingPresenter.getMainNavigationDefault(missLoadingBottomBar.item);
                  if (mainMobileNavigationDefault != null) {
                    fgImagePath = mainMobileNavigationDefault.getAbsolutePath();
                  }
                }

                File actImage = whiteLabelSettingPresenter.getMainNavigationActive(missLoadingBottomBar.item);
                if (actImage != null) {
                  actImagePath = actImage.getAbsolutePath();
                } else {
                  File mainMobileNavigationActiveDefault =
                      whiteLabelSettingPresenter.getMainNavigationActiveDefault(missLoadingBottomBar.item);
                  if (mainMobileNavigationActiveDefault != null) {
                    actImagePath = mainMobileNavigationActiveDefault.getAbsolutePath();
                  }
                }

                if (missLoadingBottomBar.imageView != null
                    && fgImagePath != null
                    && actImagePath != null) {
                  UIUtils.setImageDrawable(missLoadingBottomBar.imageView, fgImagePath, actImagePath,
                      colors);
                }
              }
            }
          });
        }
      }
    };
  }

  /**
   * Reset to 0 by loadMainNavigationMenuIcons just before new downloads start, so the threshold in
   * the listener counts only the current round.
   */
  private int downloadCount = 0;

  /**
   * Order matters here: the window feature comes before setContentView, injection before any
   * presenter call, and ButterKnife.bind after the layout exists, because the fields used below
   * are bound there.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Marks the app as in the foreground; onPause and onDestroy clear it, and onResume and
    // onRestart set it again.
    SkylabApplication.IS_APP_OPEN = true;
    // Android requires window features to be requested before content is added, so this must
    // precede setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_wait_liveStream));

    // Repository used by showLiveStream and lifeStreamConfigResponse; it is built from this
    // activity as context.
    whiteLabelRepository = new WhiteLabelDataRepository(getContext());

    // Fills the @Inject fields; the presenter calls a few lines below rely on this having run.
    SkylabApplication.getAppComponent().getMainSubComponent().inject(this);

    // Socket listeners and the white-label receiver are connected before the layout is set, so
    // events that arrive early still reach this activity.
    registerSocketUpdateWL();
    listenSocketEvent();
    registerBroadcast();

    setContentView(R.layout.activity_home);
    ButterKnife.bind(this);
    // Screen size feeds resizingImage and resizingMainIcon; menuOpenXPosition is how far the main
    // screen slides when the menu opens, and a scale of 1.0 means it slides without shrinking.
    screenSize = GeneralHelper.getInstance().getScreenSize(this);
    menuOpenXPosition = getResources().getDimension(R.dimen.width_menu);
    menuOpenScaleY = 1.0f;

    // Binding before the requests ensures the unseen-notification count and login tracking have a
    // view to report to.
    mainPresenter.bindView(this);
    mainPresenter.getCountNotificationUnseen();
    mainPresenter.trackLogin();

    mainLiveStreamPresenter.bindView(this);

    // onTabChanged becomes the tab listener; onPause detaches it and onResume attaches it again.
    tabHost = getTabHost();
    tabHost.setOnTabChangedListener(this);
    isShowBadgeView = true;
    isShowChatBadgeView = true;
    setupNotification();

    // The sync presenter reads any users handed over in the launching intent.
    syncAddressBookPresenter.bindView(this);
    syncAddressBookPresenter.getIntentUsers(getIntent());

    UserDBEntity userDBEntity = UserDBEntity.get();
    if (userDBEntity != null) {
      if (userDBEntity.required_fill_tag) {
      }
    }
    // The side menu stays hidden until openMenu makes it visible; closeMenu hides it again when
    // its animation ends.
    findViewById(R.id.menuScreen).setVisibility(View.GONE);

    registerBroadcastConnection();
    // Subscribes the @Subscribe methods (logout and audio events); onDestroy unregisters.
    EventBus.getDefault().register(this);

    showUpdateTag();

    // The generated dispatcher calls locationAccess when fine location is granted and
    // accessLocationDenied when it is refused.
    MainActivityPermissionsDispatcher.locationAccessWithPermissionCheck(this);

    // A non-empty deepLinkVideo extra is kept in mDeepLinkVideo and fetched through the presenter;
    // the answer arrives in deepLinkVideo(), which compares the returned video id with this stored
    // value.
    Bundle mBundle = getIntent().getExtras();
    if (mBundle != null) {
      if(mBundle.containsKey("deepLinkVideo")){
        mDeepLinkVideo = mBundle.getString("deepLinkVideo");
        if(!TextUtils.isEmpty(mDeepLinkVideo)) {
          mainPresenter.getDeepLinkVideo(mDeepLinkVideo);
        }
      }
    }
  }

  private String mDeepLinkVideo;
  /**
   * Turns the "across" live-stream setting into 1 when its value is "on" and 0 otherwise, and asks
   * the presenter for the admin live-status configuration with that number.
   */
  private void getLiveStreamConfigForLiveStatus() {
    liveStatusWhiteLabelRepository = new WhiteLabelDataRepository(getContext());
    if (liveStatusWhiteLabelRepository != null && liveStatusWhiteLabelRepository.getHaveAbilityToAddStartLiveStreamAcross() != null) {
      liveStatusWhiteLabelRepository.getHaveAbilityToAddStartLiveStreamAcross()
          .subscribe(onSubscribe -> {
            mainPresenter.getLiveStreamConfigforAdminLiveStatus(("on".equals(onSubscribe.value)) ? 1 : 0);
          }, Throwable::printStackTrace);
    }
  }

  /**
   * The returned value is whatever flag holds when subscribe returns, so it reflects this call's
   * setting only if the observable emits before that point; otherwise it is the value a previous
   * emission left.
   */
  private boolean showLiveStream(){
    if (whiteLabelRepository != null && whiteLabelRepository.getHaveAbilityToAddStartLiveStream() != null) {
      whiteLabelRepository.getHaveAbilityToAddStartLiveStream()
          .subscribe(onSubscribe -> {
            flag = ("on".equals(onSubscribe.value)) ? true : false;
          }, Throwable::printStackTrace);
    }
    return flag;
  }

  private WhiteLabelRepository whiteLabelRepository, liveStatusWhiteLabelRepository;

  /**
   * Shows the required-tag dialog when the stored user must fill tags; the dialog's callback opens
   * the tag screen used after login.
   */
  private void showUpdateTag() {
    UserDBEntity userDBEntity = UserDBEntity.get();
    if (userDBEntity != null) {
      if (userDBEntity.required_fill_tag) {
        if (!isShowDialogUpdateTag) {
          Timber.e("------------->   Update tag dialog  -------------->>>>");
          DialogFactory.createUpdateTagRequireDialog((Activity) getContext(),
              dialogInterface -> {
                Navigator.openUpdateTagAfterLogin(this);
              }).show();
        }
      }
    }
  }

  /**
   * The contacts tab shows a text title in place of the logo image; every other tab shows the
   * logo.
   */
  private void changeTitleBar(boolean isContact) {
    imageTitle.setVisibility(isContact ? View.GONE : View.VISIBLE);
    tv_Title.setVisibility(isContact ? View.VISIBLE : View.GONE);
  }

  /**
   * Sets the text shown while the contacts tab has switched the bar to a text title.
   */
  public void changeContactCount(String name) {
    tv_Title.setText(name);
  }

  /**
   * Does nothing until a settings presenter exists; onResume calls it again after creating one.
   */
  private void registerSocketUpdateWL() {
    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
      WhiteLabelSettingActivity.whiteLabelSettingPresenter.listenSocketEvent();
    }
  }

  /**
   * Listens for the white-label update action; the receiver object is created once and reused, and
   * unregisterBroadcast nulls it so that onResume's null check registers it again.
   */
  private void registerBroadcast() {
    IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.update.wl");
    if (broadCast == null) broadCast = new UpdateWLSetting(this);
    registerReceiver(broadCast, intentFilter);
  }

  /**
   * Unregistering a receiver that is not registered throws IllegalArgumentException; that is
   * caught and logged, so repeated calls from onPause and onDestroy do not crash.
   */
  private void unregisterBroadcast() {
    try {
      if (broadCast != null) {
        unregisterReceiver(broadCast);
        broadCast = null;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private UpdateReceiver updateReceiver;

  /**
   * Shows the no-connection banner when UpdateReceiver reports a network state of 0 and hides it
   * for any other value; it listens to both Wi-Fi state and connectivity changes.
   */
  private void registerBroadcastConnection() {
    if (updateReceiver == null) {
      updateReceiver = new UpdateReceiver() {
        @Override public void handleConnection(int wifiStateNetwork) {
          tvAlertNoConnection.setVisibility(
              (wifiStateNetwork == 0) ? View.VISIBLE : View.GONE);
        }
      };
    }

    IntentFilter intentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(updateReceiver, intentFilter);
  }

  /**
   * Same catch-and-log pattern as unregisterBroadcast; nulling the field lets a later
   * registerBroadcastConnection create a new receiver.
   */
  private void unregisterBroadcastConnection() {
    try {
      if (updateReceiver != null) {
        unregisterReceiver(updateReceiver);
        updateReceiver = null;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds a locale from a code like "pt-br" and applies it only when its language differs from
   * the current configuration. On API 21 and up, "pt-br" splits to Locale("pt", "BR") and a bare
   * "en" becomes Locale("en", "EN"); below API 21 the whole code is used as the language. Only
   * languages are compared, so switching between "en-us" and "en-gb" changes nothing.
   */
  private void supportLang(String languageToLoad) {
    Locale locale = new Locale(languageToLoad);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      List<String> langSplit = new ArrayList<>(Arrays.asList(languageToLoad.split("-")));
      if (langSplit.size() == 1) {
        locale = new Locale(langSplit.get(0), langSplit.get(0).toUpperCase());
      } else if (langSplit.size() > 1) {
        locale = new Locale(langSplit.get(0), langSplit.get(1).toUpperCase());
      }
    }
    Resources res = getResources();
    Configuration conf = res.getConfiguration();

    if (!locale.getLanguage().equals(conf.locale.getLanguage())) {
      conf.locale = locale;
      res.updateConfiguration(conf, res.getDisplayMetrics());

      // Labels are refreshed 1000 ms later on the main handler, after the configuration has been
      // updated.
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          updateUI();
        }
      }, 1000);
    }
  }

  /**
   * onRestart here only sets the app-open flag and runs the framework's onRestart; the two menu
   * labels are then re-read from the updated resources.
   */
  private void updateUI() {
    onRestart();
    btn_setting.setText(getResources().getString(R.string.txt_menu_setting));
    btn_logout.setText(getResources().getString(R.string.txt_menu_log_out));
  }

  /**
   * A new adapter is created on every call with this activity as its callback target; it gets data
   * only when the settings presenter has a secondary navigation list.
   */
  private void setupRecycleView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(self(), LinearLayoutManager.VERTICAL, false);
    recyclerSecondNavigation.setLayoutManager(layoutManager);

    secondNavigationAdapter = new SecondNavigationAdapter(getLayoutInflater(), this);
    recyclerSecondNavigation.setAdapter(secondNavigationAdapter);
    WhiteLabelSettingPresenter whiteLabelSettingPresenter =
        WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null) {
      if (whiteLabelSettingPresenter.mainSecondaryNavigationList() != null) {
        secondNavigationAdapter.setDataSource(whiteLabelSettingPresenter.mainSecondaryNavigationList());
      }
    }
  }

  /**
   * Runs when fine location is granted; any permission dialog still on screen is dismissed.
   */
  @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
  protected void locationAccess() {
    if (permissionDialog != null && permissionDialog.isShowing()) {
      permissionDialog.dismiss();
    }
    Timber.d("Access Location Granted");
  }

  /**
   * A refusal leads straight to another request through the dispatcher, so the prompt comes back
   * until the user grants it or the system stops asking.
   */
  @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
  void accessLocationDenied() {
    Timber.d("Access Location Denied");
    if (permissionDialog != null && permissionDialog.isShowing()) {
      permissionDialog.dismiss();
    }
    MainActivityPermissionsDispatcher.locationAccessWithPermissionCheck(this);
  }

  /**
   * Dismisses the loading dialog, marks the app as in the background, detaches the tab listener
   * and drops both the notification and white-label receivers. isInfoUpdated is cleared so that
   * only user-info broadcasts arriving after this point make the next onResume show the tag
   * dialog.
   */
  @Override protected void onPause() {
    Timber.e("On Pause ----->");
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    SkylabApplication.IS_APP_OPEN = false;
    AltazoManager.getInstance().sendAnalytics("Launch", "", "Background");
    getTabHost().setOnTabChangedListener(null);
    try {
      // mReceiver may not be registered, for example when onPause follows an onResume that failed
      // before registering it; the exception is caught and logged.
      unregisterReceiver(mReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
    unregisterBroadcast();
    isInfoUpdated = false;
    super.onPause();
  }

  /**
   * Set by updateInfoReceiver, which stays registered from onStart to onStop, and cleared in
   * onPause; onResume reads it to decide whether to show the tag dialog again.
   */
  private boolean isInfoUpdated;

  /**
   * Applies the language and analytics, re-registers the white-label receiver if onPause dropped
   * it, builds tabs on the first resume, reconnects the socket listeners and receivers, and
   * refreshes the menu header, unread counts and live-stream data.
   */
  @Override protected void onResume() {
    super.onResume();
    Timber.e("onResume ----->");

    getLanguageWL();

    AltazoManager.getInstance()
        .sendAnalytics("Usage", "Home", "Loaded");

    AltazoManager.getInstance().sendAnalytics("Launch", "", "Foreground");

    SkylabApplication.IS_APP_OPEN = true;

    if (broadCast == null) registerBroadcast();

    // A tab count of 0 means the tabs were never built (the first resume), so the settings
    // presenter is created if missing and the logo, secondary menu and tabs are built; later
    // resumes keep the existing tabs, and updateWL rebuilds them on setting changes.
    if(tabHost.getTabWidget().getTabCount() == 0) {
      if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null ||
          WhiteLabelSettingActivity.whiteLabelSettingPresenter.mainMobileNavigationList() == null) {
        // The new presenter is stored in WhiteLabelSettingActivity's static field so that every
        // method here that reads it sees the same instance.
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
        whiteLabelSettingPresenter.setmContext(this);
        whiteLabelSettingPresenter.s3BucketWLSetting();
        WhiteLabelSettingActivity.whiteLabelSettingPresenter = whiteLabelSettingPresenter;
        registerBroadcast();
        registerSocketUpdateWL();
      }
      setUpImageLogo(WhiteLabelSettingActivity.whiteLabelSettingPresenter);
      setupRecycleView();
      settingWhiteLabel();
    } else {
      layoutTopBar.setVisibility(View.VISIBLE);
    }

    // Reconnects all three socket listeners; userSecuritySocketEvents is replaced by the map from
    // this latest connect.
    listenSocketEvent();

    // The same receiver is registered for two actions; the single unregisterReceiver call in
    // onPause removes both registrations.
    registerReceiver(mReceiver, new IntentFilter("newNotificationAction"));
    registerReceiver(mReceiver, new IntentFilter("newLiveStreamNotification"));

    // Keeps the click mask in step with the menu state after returning to this screen.
    findViewById(R.id.clickMask).setVisibility(isMenuOpened ? View.VISIBLE : View.GONE);

    // Local alias of the tabHost field; both name the same TabHost.
    final TabHost tabHost = getTabHost();

    fillUserDetails();
    resizingImage((ImageView) findViewById(R.id.userImage));
    versioncode.setText(getString(R.string.version, BuildConfig.VERSION_CODE));
    versionbuild.setText(getString(R.string.buildversion, BuildConfig.VERSION_NAME));
    tabHost.setOnTabChangedListener(this);
    hideSoftKeyboard();

    mainPresenter.getUnreadChatsCount();

    CheckUpdateRequest checkUpdateRequest = new CheckUpdateRequest();
    checkUpdateRequest.device = Build.MANUFACTURER;
    checkUpdateRequest.platform = "android";
    checkUpdateRequest.version = BuildConfig.VERSION_NAME;

    // When the launching intent carries is_group_info_back, the chat tab is selected, but only if
    // the current navigation items contain a chat entry.
    boolean isGroupInfoBack = getIntent().getBooleanExtra("is_group_info_back", false);
    if (isGroupInfoBack) {
      if (items != null && !items.isEmpty()) {
        for (int i = 0; i < items.size(); i++) {
          WhiteLabelSettingResponse.MobileMainNavigation.Item item = items.get(i);
          if (item.linkto != null && "chat".equals(item.linkto.value)) {
            tabHost.setCurrentTabByTag("chat");
            break;
          }
        }
      }
    }

    // A user-info broadcast received since the last onPause triggers the required-tag check again.
    if (isInfoUpdated) {
      showUpdateTag();
    }

    if (mainLiveStreamPresenter != null) {
      mainLiveStreamPresenter.refreshData();
    }
  }

  /**
   * Uses the stored language code first, then the settings presenter's default language, then
   * "en". With no stored code and no presenter, the locale is left unchanged.
   */
  public void getLanguageWL() {
    String lang = FileUtils.getCurrentLanguageCode(this);
    if (!TextUtils.isEmpty(lang)) {
      supportLang(lang);
    } else {
      if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
        lang = WhiteLabelSettingActivity.whiteLabelSettingPresenter.defaultLanguage();
        if (!TextUtils.isEmpty(lang)) {
          supportLang(lang);
        } else {
          supportLang("en");
        }
      }
    }
  }

  /**
   * Sizes the logo to half the screen width by an eighth of it (1080 px wide gives 540 × 135). It
   * prefers the cached logo file when storage can be read; otherwise it loads the remote asset,
   * then the default settings' asset. A missing file with write permission starts a download whose
   * result is only used by a later call.
   */
  public void setUpImageLogo(WhiteLabelSettingPresenter presenter) {
    if (presenter != null) {
      File logoImage = null;

      ImageView imageView = (ImageView) findViewById(R.id.imageTitle);
      resizingMainIcon(imageView);

      logoImage = presenter.getBrandingMobileSpecificLogoTopNav();
      if (logoImage == null
          && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED) {
        presenter.downloadBrandingMobileSpecificLogoTopNav();
      }

      final WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav brandingMobileSpecificLogoTopNav =
          presenter.onBrandingMobileSpecificLogoTopNav();

      if (logoImage != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED) {
        Picasso.with(this)
            .load(logoImage)
            .into(imageView);
      } else if (brandingMobileSpecificLogoTopNav != null) {
        // NO_CACHE skips Picasso's memory cache on this load, so a replaced asset at the same path
        // is fetched again instead of being served from memory.
        Picasso.with(this)
            .load(AWSUtils.getUri(brandingMobileSpecificLogoTopNav.asset_path,
                brandingMobileSpecificLogoTopNav.asset_name)
                .toString())
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .into(imageView);
      } else {
        WhiteLabelSettingResponse whiteLabelSettingResponse = presenter.getWhiteLabelSettingDefault();
        if (whiteLabelSettingResponse != null) {
          WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav brandingMobileSpecificLogoTopNavNull =
              whiteLabelSettingResponse.branding_mobile_specific_logo_top_nav;

          AWSUtils.displayImageFromWhiteLabel(this, imageView, null, brandingMobileSpecificLogoTopNavNull.asset_path,
              brandingMobileSpecificLogoTopNavNull.asset_name);
        }
      }
    }
  }

  /**
   * Resets the completion counter before the three downloads so that the listener's threshold
   * counts only this round; all three share one listener.
   */
  protected void loadMainNavigationMenuIcons() {
    WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null) {
      downloadCount = 0;
      createDownloadImageCompleteListener();
      whiteLabelSettingPresenter.downloadMainNavigation(downloadImageCompleteListener);
      whiteLabelSettingPresenter.downloadMainNavigationActive(downloadImageCompleteListener);
      whiteLabelSettingPresenter.downloadSplashScreenImage(downloadImageCompleteListener);
    }
  }

  /**
   * Runs at most once per activity. It records that contact syncing is allowed and reads contacts
   * only when the stored user has a phone number that PhoneUtils accepts.
   */
  @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  protected void syncAddressBook() {
    if (!isShowDialogSyncContact) return;
    isShowDialogSyncContact = false;

    final UserDBEntity userDBEntity = UserDBEntity.get();
    FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
    if (userDBEntity != null && PhoneUtils.isValid(userDBEntity.phone)) {
      syncAddressBookPresenter.takeContacts(getContentResolver());
    }
  }

  /**
   * After "never ask again", the only way to grant storage is the app's system settings page,
   * which the positive button opens.
   */
  @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  protected void onNeverAskStoragePermission() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setMessage(getString(R.string.storage_permission_details));

    builder.setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> {
      Navigator.openDeviceAppSetting(self());
    });

    builder.setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> {
      dialog.dismiss();
    });

    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  /**
   * The dialog is kept in permissionDialog so that the location callbacks can dismiss it if it is
   * still showing.
   */
  @OnNeverAskAgain(Manifest.permission.WRITE_CONTACTS)
  protected void onNeverAskContactsSelected() {
    permissionDialog = DialogHelper.constructAlertDialogWithTwoButtons(this, getString(R.string.address_book_permission_dialog_title),
            getString(R.string.address_book_permission_dialog_message), getString(R.string.dialog_allow_button_title), getString(R.string.dialog_dont_allow_button_title), new DialogHelper.OnDialogYesNoButtonClickedListener() {
              @Override
              public void onYesClick() {
                Navigator.openDeviceAppSetting(self());
              }

              @Override
              public void onNoClick() {
                permissionDialog.dismiss();
              }
            });
    permissionDialog.show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                   @NonNull String[] permissions,
                   @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // NOTE: delegate the permission handling to generated method
    MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Normalises the tab id through NavigationDLHelper and keeps the raw id when it resolves to
   * UNDEFINED. The category row is always hidden, the groups row shows for group, event and
   * near-me types, and the challenge row shows for challenge types. Those types and "channels"
   * also hide the live button and the notification frame, so, for example, a type matching
   * challengeType shows only the challenge row.
   */
  private void initChannelsTopBar(String type){
    final int View_VISIBILITY = View.VISIBLE;
    final int View_GONE = View.GONE;

    List<String> groupsType = Arrays.asList(
        "groups",
        NavigationDLHelper.DLType.GROUP.toString(),
        NavigationDLHelper.DLType.RL_GROUPS.toString(),
        "events",
        NavigationDLHelper.DLType.EVENT.toString(),
        NavigationDLHelper.DLType.RL_EVENTS.toString(),
        "near_me",
        NavigationDLHelper.DLType.RL_NEARME.toString()
    );
    List<String> challengeType = Arrays.asList("challenges",
        NavigationDLHelper.DLType.CHALLENGE.toString(),
        NavigationDLHelper.DLType.RL_CHALLENGES.toString());

    List<String> hiddenCreateButtonsType = new ArrayList<>();
    hiddenCreateButtonsType.addAll(groupsType);
    hiddenCreateButtonsType.addAll(challengeType);
    hiddenCreateButtonsType.add("channels");

    NavigationDLHelper.DLHelpModel dlHelpModel = NavigationDLHelper.getDlObject(type);
    if (dlHelpModel == null || NavigationDLHelper.DLType.UNDEFINED.equals(dlHelpModel.type)){
      Log.w("MainActivity","Parameter 'type' passed to initChannelsTopBar(string) was of DlType.UNDEFINED.");
    } else {
      type = dlHelpModel.type.toString();
    }

    rlCategoryManage.setVisibility(View_GONE);
    rlGroupsManage.setVisibility(Constants.doesTypeMatchAny(type, groupsType)
        ? View_VISIBILITY : View_GONE);
    rlChallengeManage.setVisibility(Constants.doesTypeMatchAny(type, challengeType)
        ? View_VISIBILITY : View_GONE );
    rlLive.setVisibility(Constants.doesTypeMatchAny(type, hiddenCreateButtonsType)
        ?  View_GONE : View_VISIBILITY);
    flNotification.setVisibility(Constants.doesTypeMatchAny(type, hiddenCreateButtonsType)
        ?  View_GONE : View_VISIBILITY);
  }

  @OnClick(R.id.edit_groups_button) public void OnClickEdit(View v) {
    CreateEditChannelActivity.start(this, true, true);
  }

  /**
   * Acts only when the current tab's activity is the nearby list; it toggles that screen between
   * map and list and flips the button label, so a button reading "map" then reads "list".
   */
  @OnClick(R.id.btnMap) public void OnClickMap(View v) {
    Activity a = getCurrentActivity();
    if (a instanceof NearbyListConnectionsActivity) {
      ((NearbyListConnectionsActivity) a).onMapClick();
      String title = getString(R.string.map_text).equals(edit_groups_button.getText()) ?
          getString(R.string.list_text) : getString(R.string.map_text);
      edit_groups_button.setText(title);
    }
  }

  /**
   * Forwards to the nearby list's add-group action only when that screen is the current tab.
   */
  @OnClick(R.id.btnCreateGroups) public void OnClickCreateGroups() {
    Activity a = getCurrentActivity();
    if (a instanceof NearbyListConnectionsActivity) {
      ((NearbyListConnectionsActivity) a).onGroupAddClicked();
    }
  }

  @OnClick(R.id.btnCreate) public void OnClickCreateChannel() {
    CreateEditChannelActivity.start(this, false, true);
  }

  @OnClick({R.id.btnCreateChallenge })
  void onClickCreateChallenge() {
      Navigator.navigateToCreateEditChallenge(this, 1);
  }

  /**
   * Rebuilds the whole bottom bar from the settings presenter. It remembers the current tab tag,
   * clears all tabs and the icon list, adds one tab per usable item and then restores the tag.
   * Each tab's widget gets its own click listener, replacing TabWidget's default one, so each
   * listener must call setCurrentTab itself. Nothing is rebuilt when there is no presenter or no
   * navigation list.
   */
  protected void settingWhiteLabel() {
    layoutTopBar.setVisibility(View.VISIBLE);

    WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null) {
      setUpImageLogo(whiteLabelSettingPresenter);

      // Starts the icon downloads before the tabs are built; the icons set below use files already
      // on disk, and the download listener repaints them when new files arrive.
      loadMainNavigationMenuIcons();

      if (whiteLabelSettingPresenter.getMobileMainNavigationBackgroundColor() != null) {
        findViewById(android.R.id.tabs).setBackgroundColor(
            Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationBackgroundColor().value));
      }

      if (whiteLabelSettingPresenter.mainMobileNavigationList() != null) {
        LayoutInflater inflater = getLayoutInflater();
        items = whiteLabelSettingPresenter.mainMobileNavigationList();

        final int[] colors = whiteLabelSettingPresenter.getMobileMainNavigationItemColorActive() != null ? new int[] {
            Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationItemColorActive().value),
            Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationItemColor().value)
        } : new int[] { ContextCompat.getColor(this, R.color.black),
            ContextCompat.getColor(this, R.color.black_70_opacity) };

        // Selected tabs take colors[0] and every other state colors[1], because the empty state
        // set matches any state.
        final ColorStateList stateList = new ColorStateList(new int[][] {
            new int[] {
                android.R.attr.state_selected,
            }, new int[] {}
        }, colors);

        String currentTab = tabHost.getCurrentTabTag();
        // clearAllTabs also resets the current index, so the first tab added below is selected
        // until the saved tag is restored at the end.
        tabHost.clearAllTabs();
        missLoadBottomBars.clear();

        // j walks every item while i counts only tabs actually added, so i always equals the
        // widget index of the tab just added. Items [home, divider, chat] give home i = 0, the
        // divider is skipped, and chat gets i = 1, so getChildAt(1) is chat's widget.
        for (int j = 0, i = 0; j < items.size(); j++) {
          WhiteLabelSettingResponse.MobileMainNavigation.Item item = items.get(j);

          Intent intent = new Intent();
          WhiteLabelSettingResponse.MobileMainNavigation.Item temp = null;

          // Items without a link value and "divider" items produce no tab and no icon entry, and
          // do not advance i.
          if (item.linkto == null || item.linkto.value == null) continue;
          if ("divider".equals(item.linkto.value)) continue;

          String imagePath = null;
          String imageActPath = null;

          File iconImage = whiteLabelSettingPresenter.getMainNavigation(item);
          if (iconImage != null) {
            imagePath = iconImage.getAbsolutePath();
          } else {
            File iconImageDefault = whiteLabelSettingPresenter.getMainNavigationDefault(item);
            if (iconImageDefault != null) {
              imagePath = iconImageDefault.getAbsolutePath();
            }
          }

          File actIconImage = whiteLabelSettingPresenter.getMainNavigationActive(item);
          if (actIconImage != null) {
            imageActPath = actIconImage.getAbsolutePath();
          } else {
            File actIconImageDefault = whiteLabelSettingPresenter.getMainNavigationActiveDefault(item);
            if (actIconImageDefault != null) {
              imageActPath = actIconImageDefault.getAbsolutePath();
            }
          }
          // With no active icon, the normal icon is used for both states.
          if (TextUtils.isEmpty(imageActPath)) imageActPath = imagePath;

          MainActivity.MissLoadingBottomBar missLoadingBottomBar = new MainActivity.MissLoadingBottomBar();
          missLoadingBottomBar.item = item;

          // Named cases build their own intent and indicator layout; the fall-through cases
          // starting at "home" add extras and then share the default branch.
          switch (item.linkto.value) {
            // Opens the nearby list fixed on group search with the type selector hidden; the
            // search-type listener controls the create-groups button.
            case "groups":
              temp = item;
              intent.setClass(this, NearbyListConnectionsActivity.class);
              intent.putExtra("nearme_start_parameters", NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
                  .initialSearch(NearMeSearchType.GROUPS)
                  .showSearchTypeSelector(false)
                  .setSearchTypesListener(onNearMeSearchTypeChangedListener)
                  .build());
              ViewGroup groupsIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_groups, null, false);

              TabHost.TabSpec groupSpec = tabHost.newTabSpec("groups").setIndicator(groupsIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) groupsIndicator.findViewById(R.id.ivChannel);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView groupsTextView = (TextView) groupsIndicator.findViewById(R.id.btnTabGroup);
              if (groupsTextView != null) {
                groupsTextView.setText(temp.title);
                groupsTextView.setTextColor(stateList);
              }
              tabHost.addTab(groupSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item groupsItem = item;
              final ViewGroup groupsIndicatorFinal = groupsIndicator;
              final int groupsTabIndex = i;
              // Tapping sets the top bar for this type, selects the tab by the captured index and
              // hides the tab's badge until showBadeView shows it again.
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(groupsItem.linkto.value);
                tabHost.setCurrentTab(groupsTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) groupsIndicatorFinal.findViewById(R.id.txtChannel);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;
            // Unlike the fixed near-me tabs, this one starts from the default parameters rather
            // than a fixed initial search.
            case "near_me":
              intent.setClass(this, NearbyListConnectionsActivity.class);
              intent.putExtra("nearme_start_parameters", NearbyListConnectionsActivity.NearMeStartParameters.builder().defaultParameters()
                  .setSearchTypesListener(onNearMeSearchTypeChangedListener)
                  .build());
              ViewGroup nearMeIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_groups, null, false);

              TabHost.TabSpec nearMeSpec = tabHost.newTabSpec("near_me").setIndicator(nearMeIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) nearMeIndicator.findViewById(R.id.ivChannel);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView nearMeTextView = (TextView) nearMeIndicator.findViewById(R.id.btnTabGroup);
              if (nearMeTextView != null) {
                nearMeTextView.setText(item.title);
                nearMeTextView.setTextColor(stateList);
              }
              tabHost.addTab(nearMeSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item nearMeItem = item;
              final ViewGroup nearMeIndicatorFinal = nearMeIndicator;
              final int nearMeTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(nearMeItem.linkto.value);
                tabHost.setCurrentTab(nearMeTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) nearMeIndicatorFinal.findViewById(R.id.txtChannel);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;

            // Both "places" and "location" build a tab tagged "places".
            case "places":
            case "location":
              temp = item;
              intent.setClass(this, NearbyListConnectionsActivity.class);
              intent.putExtra("nearme_start_parameters", NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
                  .initialSearch(NearMeSearchType.PLACES)
                  .showSearchTypeSelector(false)
                  .setSearchTypesListener(onNearMeSearchTypeChangedListener)
                  .build());
              ViewGroup placesIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_groups, null, false);

              TabHost.TabSpec placesSpec = tabHost.newTabSpec("places").setIndicator(placesIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) placesIndicator.findViewById(R.id.ivChannel);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView placesTextView = (TextView) placesIndicator.findViewById(R.id.btnTabGroup);
              if (placesTextView != null) {
                placesTextView.setText(temp.title);
                placesTextView.setTextColor(stateList);
              }
              tabHost.addTab(placesSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item placesItem = item;
              final ViewGroup placesIndicatorFinal = placesIndicator;
              final int placesTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(placesItem.linkto.value);
                tabHost.setCurrentTab(placesTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) placesIndicatorFinal.findViewById(R.id.txtChannel);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;
            // Nearby list fixed on people search.
            case "nearmeusers":
              temp = item;
              intent.setClass(this, NearbyListConnectionsActivity.class);
              intent.putExtra("nearme_start_parameters", NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
                  .initialSearch(NearMeSearchType.PEOPLE)
                  .showSearchTypeSelector(false)
                  .setSearchTypesListener(onNearMeSearchTypeChangedListener)
                  .build());
              ViewGroup peopleIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_groups, null, false);

              TabHost.TabSpec peopleplaceSpec = tabHost.newTabSpec("nearmeusers").setIndicator(peopleIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) peopleIndicator.findViewById(R.id.ivChannel);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView peopleTextView = (TextView) peopleIndicator.findViewById(R.id.btnTabGroup);
              if (peopleTextView != null) {
                peopleTextView.setText(temp.title);
                peopleTextView.setTextColor(stateList);
              }
              tabHost.addTab(peopleplaceSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item placepeopleItem = item;
              final ViewGroup peopleIndicatorFinal = peopleIndicator;
              final int peopleTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(placepeopleItem.linkto.value);
                tabHost.setCurrentTab(peopleTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) peopleIndicatorFinal.findViewById(R.id.txtChannel);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;
            // Nearby list fixed on offers search.
            case "deals":
              temp = item;
              intent.setClass(this, NearbyListConnectionsActivity.class);
              intent.putExtra("nearme_start_parameters", NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
                  .initialSearch(NearMeSearchType.OFFERS)
                  .showSearchTypeSelector(false)
                  .setSearchTypesListener(onNearMeSearchTypeChangedListener)
                  .build());
              ViewGroup dealsIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_groups, null, false);

              TabHost.TabSpec dealsSpec = tabHost.newTabSpec("deals").setIndicator(dealsIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) dealsIndicator.findViewById(R.id.ivChannel);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView dealsTextView = (TextView) dealsIndicator.findViewById(R.id.btnTabGroup);
              if (dealsTextView != null) {
                dealsTextView.setText(temp.title);
                dealsTextView.setTextColor(stateList);
              }
              tabHost.addTab(dealsSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item dealsItem = item;
              final ViewGroup dealsIndicatorFinal = dealsIndicator;
              final int dealsTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(dealsItem.linkto.value);
                tabHost.setCurrentTab(dealsTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) dealsIndicatorFinal.findViewById(R.id.txtChannel);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;
            // Nearby list fixed on event search.
            case "events":
              temp = item;
              intent.setClass(this, NearbyListConnectionsActivity.class);
              intent.putExtra("nearme_start_parameters", NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
                  .initialSearch(NearMeSearchType.EVENTS)
                  .showSearchTypeSelector(false)
                  .setSearchTypesListener(onNearMeSearchTypeChangedListener)
                  .build());
              ViewGroup eventIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_groups, null, false);

              TabHost.TabSpec eventSpec = tabHost.newTabSpec("events").setIndicator(eventIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) eventIndicator.findViewById(R.id.ivChannel);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView eventTextView = (TextView) eventIndicator.findViewById(R.id.btnTabGroup);
              if (eventTextView != null) {
                eventTextView.setText(temp.title);
                eventTextView.setTextColor(stateList);
              }
              tabHost.addTab(eventSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item eventItem = item;
              final ViewGroup eventIndicatorFinal = eventIndicator;
              final int eventTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(eventItem.linkto.value);
                tabHost.setCurrentTab(eventTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) eventIndicatorFinal.findViewById(R.id.txtChannel);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;
            // Challenges, tournaments and channels open their own screens with the "home" extra
            // and share the channels indicator layout, whose badge view is txtChannel.
            case "challenges":
              temp = item;
              intent.setClass(this, ChallengeActivity.class);
              intent.putExtra("home", true);
              ViewGroup challengeIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_channels, null, false);

              TabHost.TabSpec challengeSpec = tabHost.newTabSpec("challenges").setIndicator(challengeIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) challengeIndicator.findViewById(R.id.ivChannel);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView channelChallengeTextView = (TextView) challengeIndicator.findViewById(R.id.btnTabChannel);
              if (channelChallengeTextView != null) {
                channelChallengeTextView.setText(temp.title);
                channelChallengeTextView.setTextColor(stateList);
              }
              tabHost.addTab(challengeSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item challengeItem = item;
              final ViewGroup challengeIndicatorFinal = challengeIndicator;
              final int challengeTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(challengeItem.linkto.value);
                tabHost.setCurrentTab(challengeTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) challengeIndicatorFinal.findViewById(R.id.txtChannel);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;
            case "tournaments":
              temp = item;
              intent.setClass(this, TournamentActivity.class);
              intent.putExtra("home", true);
              ViewGroup tournamentIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_channels, null, false);

              TabHost.TabSpec tournamentSpec = tabHost.newTabSpec("tournaments").setIndicator(tournamentIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) tournamentIndicator.findViewById(R.id.ivChannel);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView tournamentTextView = (TextView) tournamentIndicator.findViewById(R.id.btnTabChannel);
              if (tournamentTextView != null) {
                tournamentTextView.setText(temp.title);
                tournamentTextView.setTextColor(stateList);
              }
              tabHost.addTab(tournamentSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item tournamentItem = item;
              final ViewGroup tournamentIndicatorFinal = tournamentIndicator;
              final int tournamentTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(tournamentItem.linkto.value);
                tabHost.setCurrentTab(tournamentTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) tournamentIndicatorFinal.findViewById(R.id.txtChannel);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;
            case "channels":
              temp = item;
              intent.setClass(this, ChannelActivity.class);
              intent.putExtra("home", true);
              ViewGroup channelIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_channels, null, false);

              TabHost.TabSpec channelSpec = tabHost.newTabSpec("channels").setIndicator(channelIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) channelIndicator.findViewById(R.id.ivChannel);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView channelTextView = (TextView) channelIndicator.findViewById(R.id.btnTabChannel);
              if (channelTextView != null) {
                channelTextView.setText(temp.title);
                channelTextView.setTextColor(stateList);
              }
              tabHost.addTab(channelSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item channelItem = item;
              final ViewGroup channelIndicatorFinal = channelIndicator;
              final int channelTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(channelItem.linkto.value);
                tabHost.setCurrentTab(channelTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) channelIndicatorFinal.findViewById(R.id.txtChannel);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;
            // The training tab uses its own layout, and its badge view is txtTraining, which
            // showBadeView fills from the training count.
            case "training":
              temp = item;
              intent.setClass(this, TrainingActivityNew.class);
              intent.putExtra("home", true);
              ViewGroup trainingIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_training, null, false);

              TabHost.TabSpec trainingSpec = tabHost.newTabSpec("training").setIndicator(trainingIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) trainingIndicator.findViewById(R.id.ivTraining);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView channelTrainingTextView = (TextView) trainingIndicator.findViewById(R.id.btnTabTraining);
              if (channelTrainingTextView != null) {
                channelTrainingTextView.setText(temp.title);
              }
              channelTrainingTextView.setTextColor(stateList);
              tabHost.addTab(trainingSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item trainingItem = item;
              final ViewGroup trainingIndicatorFinal = trainingIndicator;
              final int trainingTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(trainingItem.linkto.value);
                tabHost.setCurrentTab(trainingTabIndex);

                if (getTabHost() != null) {
                  isShowBadgeView = false;
                  TextView txtBadge = (TextView) trainingIndicatorFinal.findViewById(R.id.txtTraining);
                  txtBadge.setVisibility(View.GONE);
                }
              });

              break;
            // Opens the locations screen; this tab's click listener switches tabs but has no badge
            // to clear.
            case "schedule":
              temp = item;
              intent.setClass(this, LocationsActivity.class);
              ViewGroup scheduleIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_locations, null, false);

              TabHost.TabSpec scheduleSpec = tabHost.newTabSpec("schedule").setIndicator(scheduleIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) scheduleIndicator.findViewById(R.id.ivLocations);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable((ImageView) scheduleIndicator.findViewById(R.id.ivLocations), imagePath, imageActPath, colors);
              }
              TextView scheduleTextView = (TextView) scheduleIndicator.findViewById(R.id.btnTabLocations);
              if (scheduleTextView != null) {
                scheduleTextView.setText(temp.title);
              }
              scheduleTextView.setTextColor(stateList);

              tabHost.addTab(scheduleSpec);
              final WhiteLabelSettingResponse.MobileMainNavigation.Item scheduleItem = item;
              final int scheduleTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(scheduleItem.linkto.value);
                tabHost.setCurrentTab(scheduleTabIndex);
              });
              break;
            // Chat keeps a reference to its badge for updateUnreadChatsCount, and its flChat area
            // records the chat tab's index through onChatTabClick.
            case "chat":
              temp = item;
              intent.setClass(this, MainChatV3Activity.class);
              ViewGroup chatIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_chat, null, false);
              chatIndicator.findViewById(R.id.flChat).setOnClickListener(v -> onChatTabClick());
              txtChatCount = (TextView) chatIndicator.findViewById(R.id.txtChat);

              TabHost.TabSpec topicSpec = tabHost.newTabSpec("chat").setIndicator(chatIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) chatIndicator.findViewById(R.id.ivChat);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView chatTextView = (TextView) chatIndicator.findViewById(R.id.txtChatContent);
              if (chatTextView != null) {
                chatTextView.setText(temp.title);
                chatTextView.setTextColor(stateList);
              }
              tabHost.addTab(topicSpec);

              final WhiteLabelSettingResponse.MobileMainNavigation.Item chatItem = item;
              final int chatTabIndex = i;
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                setToolBarVisibility(chatItem.linkto.value);
                tabHost.setCurrentTab(chatTabIndex);
                if (!isAskedToSyncAddressBook) {
                  isAskedToSyncAddressBook = true;
                }
              });
              break;
            case "home":
              // While indexTab is still 0 the home tab becomes the tab restored after the rebuild,
              // so a first build lands on home unless onChatTabClick has recorded a chat index.
              if (indexTab == 0) {
                currentTab = item.linkto.value;
              }
              // falls through
            case "internal_url":
              // Each fall-through case adds its extras and those of every case below it, so an
              // "internal_url" item gets url and title, the interests key and the ecosystem keys
              // before the default branch runs.
              if (!TextUtils.isEmpty(item.linkto_url())) {
                intent.putExtra("url", item.linkto_url());
                intent.putExtra("title", item.title);
              }
              // falls through
            case "set-interests":
              intent.putExtra("key_interests", "MainActivity");
              // falls through
            case "change-ecosystem":
              intent.putExtra("key_change_ecosystems", "MainActivity");
              intent.putExtra(ChangeEcosystemsActivity.BUNDLE_ARG_ACTION_NAME, "");
              // falls through
            default:
              // Every remaining link type lets NavigationDLHelper fill the intent and picks the
              // target class from getClassByLinkto; the tab tag is the link value itself.
              NavigationDLHelper.parseDLData(this,item.linkto.value,intent);
              intent.setClass(this, getClassByLinkto(item.linkto.value));

              ViewGroup topicIndicator = (ViewGroup) inflater.inflate(R.layout.tab_item_home, null, false);

              TabHost.TabSpec otherSpec = tabHost.newTabSpec(item.linkto.value).setIndicator(topicIndicator).setContent(intent);
              missLoadingBottomBar.imageView = (ImageView) topicIndicator.findViewById(R.id.ivHome);
              if (missLoadingBottomBar.imageView != null
                  && imagePath != null
                  && imageActPath != null) {
                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, imagePath, imageActPath, colors);
              }

              TextView titleNavigationTextView = (TextView) topicIndicator.findViewById(R.id.titleNavigation);
              if (titleNavigationTextView != null) {
                titleNavigationTextView.setText(item.title);
                titleNavigationTextView.setTextColor(stateList);
              }

              tabHost.addTab(otherSpec);
              final WhiteLabelSettingResponse.MobileMainNavigation.Item otherItem = item;
              final int k = i;

              // The target class is resolved once while the tab is built, and the click listener
              // reuses it for putEvent.
              Class<?> className = getClassByLinkto(item.linkto.value);

              // External links open a browser outside the tab host (with headers when configured)
              // and never switch tabs. Other links go through putEvent, which may handle the
              // action itself; the tab is selected only when putEvent returns true and the link is
              // not "share_the_app".
              getTabWidget().getChildAt(i).setOnClickListener(v -> {
                if ("external_url".equals(otherItem.linkto.value)) {
                  if (otherItem.linkto_headers() == null) {
                    Navigator.openWebExternalURL(self(), otherItem.linkto_url());
                  } else {
                    Navigator.openWebExternalURL(self(), otherItem.linkto_url(),
                        otherItem.linkto_headers());
                  }
                } else {
                  setToolBarVisibility(otherItem.linkto.value);
                  boolean visibleContentTabzone = putEvent(otherItem.linkto, className);
                  if (!"share_the_app".equals(otherItem.linkto.value)
                      && visibleContentTabzone) {
                    tabHost.setCurrentTab(k);
                  }
                }
              });

              break;
          }

          // Every tab that was added contributes exactly one icon entry, keeping this list in step
          // with the tab widgets.
          missLoadBottomBars.add(missLoadingBottomBar);
          i++;
        }

        // If no new tab has the saved tag, the selection stays on the first tab, which addTab
        // selected.
        tabHost.setCurrentTabByTag(currentTab);
      }
    }
  }

  /**
   * Fixed mapping for the known link types; any other value is resolved through
   * NavigationDLHelper's object for that link.
   */
  private Class<?> getClassByLinkto(String linkTo){
    switch (linkTo) {
      case "set-interests":
        return UserEditInterestActivity.class;
      case "internal_url":
      case "external_url":
        return SkylabWebViewActivity.class;
      case "notification_center":
        return NotificationActivity.class;
      case "change-ecosystem":
        return ChangeEcosystemsActivity.class;
      case "contacts":
        return ContactsActivity.class;
      case "location":
        return LocationsActivity.class;
      case "groups":
      case "near_me":
      case "schedule":
      case "nearmeusers":
        return NearbyListConnectionsActivity.class;
      case "home":
        return HomeActivity.class;
      case "profile":
        return ProfileActivity.class;
      case "search":
        return SearchActivity.class;
      case "tags":
        return TagMenuActivity.class;
      case "training":
        return TrainingActivityNew.class;
      default:
        return NavigationDLHelper.getDlObject(linkTo).getClassByType();
    }
  }

  /**
   * Returns true when the tab should be shown and false when the link was handled here. Links
   * containing "/photo_verify/" or "/task_type/" have their integers pulled out by the pattern,
   * and exactly one match starts the selfie flow with that id: "/task_type/42" gives 42, while two
   * numbers or none do nothing. A number outside the long range makes Long.parseLong throw
   * NumberFormatException.
   */
  private boolean putEvent(WhiteLabelSettingResponse.Linkto linkTo, Class<?> className) {
    if (linkTo.value.contains("/photo_verify/")
        || linkTo.value.contains("/task_type/")) {
      Pattern p = Pattern.compile("-?\\d+");
      List<String> getFiles = new LinkedList<>();
      if (!TextUtils.isEmpty(linkTo.value)) {
        Matcher m = p.matcher(linkTo.value);
        while (m.find()) {
          getFiles.add(m.group());
        }
      }

      if (getFiles.size() == 1) {
        WhiteLabelSettingResponse.LinktoData linktoData = new WhiteLabelSettingResponse.LinktoData(linkTo.title, Long.parseLong(getFiles.get(0)));
        onSelfieClick(linktoData);
      }

      return false;
    }
    // These action links run a presenter call, share or email flow, or a coming-soon dialog, and
    // never show a tab.
    switch (linkTo.value) {
      case "coming":
        DialogFactory.showSimpleDialog(this, "",
            getString(R.string.message_coming_soon));

        return false;
      case "next_available_lesson":
        mainPresenter.getNextOpenLesson();

        return false;
      case "share_the_app":
        onShareClick();
        return false;
      case "email_support":
        Navigator.openEmailActivity(MainActivity.this, getSupportEmail(), getSupportEmailSubject());
        return false;
    }

    // A link other than "home" that resolves to the home screen has no screen of its own, so it
    // shows the coming-soon dialog instead of a tab.
    if (!"home".equals(linkTo.value)
        && className.equals(HomeActivity.class)) {
      DialogFactory.showSimpleDialog(this, "",
          getString(R.string.message_coming_soon));
      return false;
    }

    return true;
  }

  /**
   * Returns the configured support email, or null when there is no presenter or no email set;
   * getSupportEmailSubject follows the same rule for the subject.
   */
  private String getSupportEmail() {
    WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null) {
      if (whiteLabelSettingPresenter.getSupportEmail() != null) {
        return whiteLabelSettingPresenter.getSupportEmail();
      }
    }

    return null;
  }

  private String getSupportEmailSubject() {
    WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null) {
      if (whiteLabelSettingPresenter.getSupportEmailSubject() != null) {
        return whiteLabelSettingPresenter.getSupportEmailSubject();
      }
    }

    return null;
  }

  /**
   * The top bar is hidden for the tags screen and for both URL link types, and shown for
   * everything else.
   */
  private void setToolBarVisibility(String type) {
    boolean isShowTopBar =
        !"tags".equals(type) && !"external_url".equals(type) && !"internal_url".equals(
            type);
    layoutTopBar.setVisibility(isShowTopBar ? View.VISIBLE : View.GONE);
  }

  /**
   * Badges and unread chat counts are requested once creation has finished.
   */
  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    mainPresenter.getBadge();
    mainPresenter.getUnreadChatsCount();
  }

  /**
   * Counts of 0 or less leave the button unchanged; it is hidden only when the user opens the
   * notification center.
   */
  @Override public void showNotificationUnseen(int count) {
    if (count > 0) {
      if (btnNotification != null) {
        btnNotification.setVisibility(View.VISIBLE);
        btnNotification.setText(String.valueOf(count));
      }
    }
  }

  @Override protected void onRestart() {
    SkylabApplication.IS_APP_OPEN = true;
    super.onRestart();
  }

  /**
   * Records the chat tab's index. With chat at index 2, indexTab becomes 2, so later rebuilds no
   * longer force the home tab; with chat at index 0 it stays 0.
   */
  private void onChatTabClick() {
    getTabHost().setCurrentTabByTag("chat");
    indexTab = getTabHost().getCurrentTab();
  }

  /**
   * position counts only items that produced a tab (valid link and not a divider), matching the
   * widget index used in settingWhiteLabel. The channels item's badge goes to txtChannel and the
   * training item's to txtTraining, each shown only for a count above zero; nothing is shown while
   * isShowBadgeView is false or before the tabs exist.
   */
  @Override public void showBadeView(GetBadgeResponse getBadgeResponse) {
    if (isShowBadgeView && items != null) {
      int position = 0;
      for (WhiteLabelSettingResponse.MobileMainNavigation.Item item : items) {
        if (item.linkto == null || item.linkto.value == null || "divider".equals(item.linkto.value)) continue;
        if (item.key.equals("mobile_main_navigation_channels") && getBadgeResponse.channels.text > 0) {
          View view = getTabHost().getTabWidget().getChildTabViewAt(position);
          TextView txtBadge = (TextView) view.findViewById(R.id.txtChannel);
          txtBadge.setVisibility(View.VISIBLE);
          txtBadge.setText(String.valueOf(getBadgeResponse.channels.text));
        } else if (item.key.equals("mobile_main_navigation_training") && getBadgeResponse.training.text > 0) {
          View view = getTabHost().getTabWidget().getChildTabViewAt(position);
          TextView txtBadge = (TextView) view.findViewById(R.id.txtTraining);
          txtBadge.setVisibility(View.VISIBLE);
          txtBadge.setText(String.valueOf(getBadgeResponse.training.text));
        }

        position++;
      }
    }
  }

  /**
   * Presenter loading states reuse the shared progress dialog.
   */
  @Override public void showLoadingUi() {
    showLoadingLoginUi();
  }

  @Override public void hideLoadingUi() {
    hideLoadingLoginUi();
  }

  @Override public void showError(Throwable error) {
  }

  @Override public void ignore() {
  }

  @Override public void showLearnDialogUi() {
    DialogFactory.createDialogError(this,
        getString(R.string.home_dialog_learn_message));
  }

  /**
   * Looks the badge up lazily if the chat tab was not built through settingWhiteLabel. The text is
   * set even when the badge is hidden, so a count of 0 hides it but still writes "0".
   */
  @Override public void updateUnreadChatsCount(int unreadCount) {
    if (txtChatCount == null) {
      if (tabHost != null) {
        txtChatCount = (TextView) tabHost.findViewById(R.id.txtChat);
      }
    }
    if (txtChatCount != null) {
      txtChatCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
      txtChatCount.setText(String.valueOf(unreadCount));
    }
  }

  @Override public void showLoadingLoginUi() {
    loadingDialog.show();
  }

  @Override public void hideLoadingLoginUi() {
    hideLoadingDialog();
  }

  @Override public void showErrorSyncUi(Throwable throwable) {
  }

  @Override public void showLoadingSyncUi() {
  }

  @Override public void showContentSyncUi() {
  }

  @Override public void onExternalUrlClick(String url, Map<String, String> map) {
    if (map == null) {
      Navigator.openWebExternalURL(getContext(), url);
    } else {
      Navigator.openWebExternalURL(getContext(), url, map);
    }
  }

  @Override public void onInternalUrlClick(String url) {
    Navigator.openSkyLabWebView(getContext(), url);
  }

  /**
   * Both tab clicks from the presenter map the type to an index through getIndexCurrentTab, which
   * falls back to tab 0.
   */
  @Override public void onChannelClick(String sType) {
    tabHost.setCurrentTab(getIndexCurrentTab(sType));
  }

  @Override public void onGroupsClick(String sType) {
    tabHost.setCurrentTab(getIndexCurrentTab(sType));
  }

  /**
   * Counts only items whose value is "on" and that have a usable, non-divider link, and returns
   * the position of the first one matching sType. For [home on, chat off, groups on] and "groups",
   * the result is 1. It returns 0 when there is no presenter, no list or no match.
   */
  private int getIndexCurrentTab(String sType) {
    WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter == null) {
      return 0;
    }
    List<WhiteLabelSettingResponse.MobileMainNavigation.Item> itemList =
        whiteLabelSettingPresenter.mainMobileNavigationList();
    if (itemList == null) {
      return 0;
    }

    int index = -1;
    for (WhiteLabelSettingResponse.MobileMainNavigation.Item item : itemList) {
      if (!"on".equals(item.value)) continue;
      if (item.linkto == null || item.linkto.value == null || "divider".equals(item.linkto.value)) continue;
      index++;
      String type = item.linkto != null ? item.linkto.value : "" ;
      if (!type.equals(sType)) continue;
      return index;
    }

    return 0;
  }

  private void hideLoadingDialog() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @OnClick(R.id.btnCircleSelfie) public void onChangeViralityContest() {
  }

  /**
   * Runs on the main thread; the isRunning guard makes a burst of logout events start only one
   * logout.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void logOutUserSubscriber(UserLogOutEvent userLogOutEvent) {
    if (!isRunning) {
      isRunning = true;
      tapedOnLogOut();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void completedAudioPostCast(EventAudioPlayerUpdateButton event) {
    Timber.e("Audio was completed.....");
    mainPresenter.updateAudioPost(event);
  }

  /**
   * The name line is hidden only when both names are empty. The text joins the trimmed parts with
   * a space, and null becomes "", so first name " Ana " with a null last name shows "Ana ".
   */
  private void fillUserDetails() {
    UserDBEntity user = UserDBEntity.get();
    if (user == null) return;

    TextView txtNavMenuName = (TextView) findViewById(R.id.txtNavMenuName);
    txtNavMenuName.setVisibility((TextUtils.isEmpty(user.first_name) && TextUtils.isEmpty(user.last_name)) ? View.GONE : View.VISIBLE);
    txtNavMenuName.setText(String.format("%s %s",
        user.first_name != null ? user.first_name.trim() : "",
        user.last_name != null ? user.last_name.trim() : ""));
    AWSUtils.displayUserThumbnail(this, (ImageView) findViewById(R.id.userImage), DataMapper.getUser(user));
  }

  /**
   * Makes the avatar a square one sixth of the screen width; a 1080 px wide screen gives 180 ×
   * 180.
   */
  private void resizingImage(ImageView imageView) {
    ViewGroup.LayoutParams params = imageView.getLayoutParams();
    params.width = screenSize.x / 6;
    params.height = screenSize.x / 6;
    imageView.setLayoutParams(params);
  }

  /**
   * Logo box half the screen width wide and an eighth of it tall.
   */
  private void resizingMainIcon(ImageView imageView) {
    ViewGroup.LayoutParams params = imageView.getLayoutParams();
    params.width = screenSize.x / 2;
    params.height = screenSize.x / 8;
    imageView.setLayoutParams(params);
  }

  /**
   * menuOpenXPosition comes from the width_menu dimension and menuOpenScaleY is fixed at 1.0 in
   * onCreate; both animations use them as their end and start points.
   */
  private float menuOpenXPosition;
  private float menuOpenScaleY;
  /**
   * Only NONE is ever assigned in this code; closeMenu and onMaskClick reset it.
   */
  private OpenAfterMenuClosed openAfterMenuClosed;
  private boolean isMenuOpened = false;
  /**
   * True while a menu animation runs; the menu, mask, logout and menu-item handlers return early
   * while it is set, so taps cannot start a second animation mid-way.
   */
  private boolean blockUI;
  /**
   * Public and nulled in onDestroy; the tab switch methods use it directly.
   */
  public TabHost tabHost;
  private Point screenSize;
  @BindView(R.id.btn_setting) TextView btn_setting;
  @BindView(R.id.btn_logout) TextView btn_logout;
  @BindView(R.id.tvAlertNoConnection) TextView tvAlertNoConnection;
  @BindView(R.id.recyclerSecondNavigation) RecyclerView recyclerSecondNavigation;
  private SecondNavigationAdapter secondNavigationAdapter;
  /**
   * Holds whichever permission dialog is showing so that the location callbacks can dismiss it.
   */
  private Dialog permissionDialog;

  /**
   * Makes the menu visible first, then runs a 300 ms animation: the main screen slides right by
   * menuOpenXPosition while the menu moves in from (-150, -150) with its width shrinking from
   * double. The UI is blocked when it starts, and ending or cancelling unblocks it, marks the menu
   * open and shows the click mask.
   */
  private void openMenu() {
    View toAnimateA = findViewById(R.id.mainScreen);
    View toAnimateB = findViewById(R.id.menuScreen);
    toAnimateB.setVisibility(View.VISIBLE);
    AnimatorSet set = new AnimatorSet();

    set.playTogether(ObjectAnimator.ofFloat(toAnimateA, "translationX", 0, menuOpenXPosition),
        ObjectAnimator.ofFloat(toAnimateA, "scaleX", 1.0f, menuOpenScaleY),
        ObjectAnimator.ofFloat(toAnimateA, "scaleY", 1.0f, menuOpenScaleY),
        ObjectAnimator.ofFloat(toAnimateB, "translationX", -150, 0),
        ObjectAnimator.ofFloat(toAnimateB, "translationY", -150, 0),
        ObjectAnimator.ofFloat(toAnimateB, "scaleX", 2.0f, 1.0f),
        ObjectAnimator.ofFloat(toAnimateB, "scaleY", 1.0f, 1.0f)

    );

    set.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationCancel(Animator animator) {
        View viewUnblock = findViewById(R.id.clickMask);
        blockUI = false;
        isMenuOpened = true;
        viewUnblock.setVisibility(View.VISIBLE);
      }

      @Override public void onAnimationStart(Animator animator) {
        blockUI = true;
      }

      @Override public void onAnimationEnd(Animator animator) {
        View viewUnblock = findViewById(R.id.clickMask);
        blockUI = false;
        isMenuOpened = true;
        viewUnblock.setVisibility(View.VISIBLE);
      }

      @Override public void onAnimationRepeat(Animator animator) {
      }
    });

    set.setDuration(300).start();
  }

  /**
   * Reverses openMenu in 300 ms: the main screen's x returns to 0 and the menu moves to (-100,
   * -100). Ending or cancelling unblocks the UI, marks the menu closed and hides both the click
   * mask and the menu view.
   */
  public void closeMenu() {
    View toAnimateA = findViewById(R.id.mainScreen);
    View toAnimateB = findViewById(R.id.menuScreen);
    AnimatorSet set = new AnimatorSet();

    set.playTogether(ObjectAnimator.ofFloat(toAnimateA, "x",
        menuOpenXPosition, 0),
        ObjectAnimator.ofFloat(toAnimateA, "scaleX", menuOpenScaleY, 1.0f),
        ObjectAnimator.ofFloat(toAnimateA, "scaleY", menuOpenScaleY, 1.0f),
        ObjectAnimator.ofFloat(toAnimateB, "translationX", 0, -100),
        ObjectAnimator.ofFloat(toAnimateB, "translationY", 0, -100),
        ObjectAnimator.ofFloat(toAnimateB, "scaleX", 1.0f, 1.0f),
        ObjectAnimator.ofFloat(toAnimateB, "scaleY", 1.0f, 1.0f)

    );

    set.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationCancel(Animator animator) {
        blockUI = false;
        View viewUnblock = findViewById(R.id.clickMask);
        isMenuOpened = false;
        viewUnblock.setVisibility(View.GONE);
        toAnimateB.setVisibility(View.GONE);
      }

      @Override public void onAnimationStart(Animator animator) {
        blockUI = true;
      }

      @Override public void onAnimationEnd(Animator animator) {
        blockUI = false;
        isMenuOpened = false;
        findViewById(R.id.clickMask).setVisibility(View.GONE);

        if (openAfterMenuClosed == null) {
          openAfterMenuClosed = OpenAfterMenuClosed.NONE;
        }

        openAfterMenuClosed = OpenAfterMenuClosed.NONE;

        toAnimateB.setVisibility(View.GONE);
      }

      @Override public void onAnimationRepeat(Animator animator) {
      }
    });

    set.setDuration(300).start();
  }

  /**
   * Hides the keyboard if a view has focus and updates the top bar rows. Chat hides both the
   * notification and favorites areas, schedule shows favorites, and other tabs show notifications.
   * Contacts switches the bar to a text title, and the badge flags turn off while their own tab is
   * selected.
   */
  @Override public void onTabChanged(String tabId) {
    Log.d("MainActivity", "tabId: " + tabId);
    if (getCurrentFocus() != null) {
      hideSoftKeyboard();
    }
    initChannelsTopBar(tabId);

    switch (tabId) {
      case "chat":
        layoutNotification.setVisibility(View.GONE);
        layoutFavorites.setVisibility(View.GONE);
        break;
      case "schedule":
        layoutNotification.setVisibility(View.GONE);
        layoutFavorites.setVisibility(View.VISIBLE);
        break;
      default:
        layoutNotification.setVisibility(View.VISIBLE);
        layoutFavorites.setVisibility(View.GONE);
        break;
    }

    changeTitleBar(tabId.equals("contacts"));
    isShowChatBadgeView = !tabId.equals("chat");
    isShowBadgeView = !tabId.equals("channels");
  }

  /**
   * Marks the app closed, unregisters from EventBus and disconnects the socket and update
   * listeners. It then tears down the tabs and drops references to presenters, adapters and views
   * so the destroyed activity is not kept alive. The receivers are unregistered before
   * super.onDestroy, and System.gc is only a hint to the runtime.
   */
  @Override protected void onDestroy() {
    SkylabApplication.IS_APP_OPEN = false;

    EventBus.getDefault().unregister(this);
    Dependencies.getSocketManager().disconnect();
    Dependencies.getSocketManager().disconnect(userSecuritySocketEvents);
    Dependencies.getSocketManager().offUpdateWL();
    tabHost.clearAllTabs();
    tabHost = null;

    if (syncAddressBookPresenter != null) {
      syncAddressBookPresenter.unbindView(this);
      syncAddressBookPresenter = null;
    }

    secondNavigationAdapter = null;
    permissionDialog = null;
    downloadImageCompleteListener = null;
    mainPresenter = null;
    mainLiveStreamPresenter = null;

    if (missLoadBottomBars != null) {
      missLoadBottomBars.clear();
      missLoadBottomBars = null;
    }

    txtChatCount = null;

    WhiteLabelSettingActivity.unbindDrawables(findViewById(android.R.id.content));

    unregisterBroadcast();
    unregisterBroadcastConnection();
    unregisterBroadcastChat();
    super.onDestroy();
    updateInfoReceiver = null;
    simpleListener = null;
    System.gc();
  }

  /**
   * Registered in onStart and unregistered in onStop, so isInfoUpdated can only change while the
   * activity is started.
   */
  private void registerBroadcastChat() {
    IntentFilter intentDataUser =
        new IntentFilter("com.belredex.allysian.update.info.user");

    getContext().registerReceiver(updateInfoReceiver, intentDataUser);
  }

  private void unregisterBroadcastChat() {
    try {
      if (updateInfoReceiver != null) {
        getContext().unregisterReceiver(updateInfoReceiver);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override protected void onStart() {
    super.onStart();
    registerBroadcastChat();
  }

  /**
   * Back closes an open menu; otherwise it shows the logout dialog and never calls the framework's
   * onBackPressed.
   */
  @Override public void onBackPressed() {
    if (isMenuOpened) {
      closeMenu();
    } else {
      exitApp();
    }
  }

  @Override public void onSupportEmailClick(String email, String subject) {
    Navigator.openEmailActivity(this, email, subject);
  }

  /**
   * Always opens the interests editor; if the item also matches a main tab, that tab is selected
   * and the top bar hidden.
   */
  @Override
  public void onInterestsClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
    Navigator.openEditInterestedTagsByMainActivity(this, MAIN_ACTIVITY_OPEN_USER_EDIT_INTERESTS);
    if (openScreenFromNav(item)) {
      layoutTopBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onChangeEcosystems(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
    // A null item opens the ecosystem screen with an empty title.
    Navigator.openUserChangeEcosystems(this, item != null ? item.title : "");
    closeMenu();
  }

  @Override
  public void parseDLDataForClick(WhiteLabelSettingResponse.
                                      MobileSecondaryNavigation.Item item) {
    NavigationDLHelper.parseDLData(this, item.linkto.value,item,null);
  }

  private enum OpenAfterMenuClosed {
    NONE, SETTINGS, BLOG, HELP, APP
  }

  /**
   * Posted to the decor view so the keyboard is hidden after work already queued on the UI thread,
   * such as the focus changes from a tab switch.
   */
  @Override public void hideSoftKeyboard() {
    (getWindow().getDecorView().getRootView()).post(new Runnable() {

      @Override public void run() {
        UIUtils.hideSoftKeyboard(MainActivity.this);
      }
    });
  }

  /**
   * Shows the update dialog only for an alert or a forced update; the version shown is the latest
   * one reported, or this build's version name when none was given, and the main container id is
   * passed for blurring behind the dialog.
   */
  @Override
  public void updateChecked(String lastestVersion, boolean isShowDialog, boolean isForce) {
    if (isShowDialog || isForce) {
      String currentVersion = lastestVersion == null ? BuildConfig.VERSION_NAME : lastestVersion;
      Bundle bundle = new Bundle();
      bundle.putString("current_version", currentVersion);
      bundle.putBoolean("alert_update", isShowDialog);
      bundle.putBoolean("required_update", isForce);
      bundle.putInt("blur_id", R.id.mainContainer);
      DialogFactory.showUpdateDialog(getFragmentManager(), bundle, this);
    }
  }

  public boolean isMenuOpen() {
    return isMenuOpened;
  }

  /**
   * Passed to the socket manager's connect in listenSocketEvent; forced logout runs the normal
   * logout flow and forced reload sends HomeActivity's reload broadcast.
   */
  private UserSecurityListener userSecurityListener = new UserSecurityListener() {

    @Override public void onForceLogoutEvent() {
      tapedOnLogOut();
    }

    @Override public void onForceReloadEvent() {

      Intent force = HomeActivity.intentToForceReload();
      MainActivity.this.sendBroadcast(force);
    }
  };

  /**
   * Opens the suspension screen with the client admin only when the event says the account is
   * suspended.
   */
  private SuspendedSocketListener suspendedSocketListener = event -> {

    if (event.getIs_suspended()) {
      SuspendingActivity.start(MainActivity.this, event.getClient_admin());
    }
  };

  /**
   * Socket callbacks; those that touch views or manager listeners move that work to the UI thread
   * with runOnUiThread, and the presenter calls check for null because onDestroy clears the
   * presenter.
   */
  private SimpleListener simpleListener = new SimpleListener() {

    // Forwards the deleted room to open screens as an EXPLOSE_ROOM_CHAT broadcast carrying the
    // wrapped room.
    @Override public void onDeleteRoomEvent(ChatRoomItem event) {
      super.onDeleteRoomEvent(event);

      Intent intent = new Intent();
      intent.putExtra("explose_chat_room_message", Parcels.wrap(event));
      intent.setAction("EXPLOSE_ROOM_CHAT");
      MainActivity.this.sendBroadcast(intent);
    }

    @Override public void onLikeEvent(LikeEvent event) {
      Log.d("Socket","onLikeEvent");
      if (mainPresenter != null) {
        mainPresenter.getCountNotificationUnseen();
      }
    }

    @Override public void onCommentEvent(CommentEvent event) {
      Log.d("Socket","onCommentEvent");
      if (mainPresenter != null) {
        mainPresenter.getCountNotificationUnseen();
      }
    }

    // Ignores null events, type 3 and events not marked for display; the icon is chosen by action
    // type, with the launcher icon for the rest. The users list must have at least one entry,
    // because the first user's id is read.
    @Override public void onNewNotification(NewNotificationEvent newNotificationEvent) {
      if (newNotificationEvent == null || newNotificationEvent.t == 3 || !newNotificationEvent.show) return;
      int resId = R.drawable.ic_launcher;

      if (newNotificationEvent.t == NotificationActionType.LIKE.getValue()) {
        resId = R.drawable.icn_big_heart_red;
      } else if (newNotificationEvent.t == NotificationActionType.COMMENT.getValue()) {
        resId = R.drawable.icn_pushnotification_comment;
      } else if (newNotificationEvent.t == NotificationActionType.CREATE_POST.getValue()) {
        resId = R.drawable.icn_pushnotification_post;
      } else if (newNotificationEvent.t == NotificationActionType.CREATE_CHAT.getValue()) {
        resId = R.drawable.icn_notification_chat;
      }

      final EventPushNotification eventPushNotification = new EventPushNotification();
      eventPushNotification.user_id = newNotificationEvent.users.get(0).user_id;
      eventPushNotification.user = new UserEntity();
      eventPushNotification.message = newNotificationEvent.message;
      eventPushNotification.type = newNotificationEvent.t;
      eventPushNotification.icon = resId;
      eventPushNotification.resId = newNotificationEvent.id;

      sendPushInApp(eventPushNotification);
    }

    // Refreshes the unread chat badge and forwards the message as an in-app push broadcast.
    @Override public void onNewMessage(final NewChatMessageEvent newMessageEvent) {
      Log.d("Socket","onNewMessage");
      mainPresenter.getUnreadChatsCount();

      final EventPushNotification eventPushNotification = new EventPushNotification();
      eventPushNotification.room_id = newMessageEvent.room_id;
      eventPushNotification.user_id = newMessageEvent.user_id;
      eventPushNotification.user = newMessageEvent.message.user;
      eventPushNotification.type = newMessageEvent.t;
      eventPushNotification.message = newMessageEvent.message.message;
      eventPushNotification.resId = newMessageEvent.id;
      sendPushInApp(eventPushNotification);
    }

    // Skipped once the activity is destroyed, so no badge request starts after teardown.
    @Override public void onNewUnseenChannel() {
      super.onNewUnseenChannel();
      if (!isDestroyed()) {
        mainPresenter.getBadge();
      }
    }

    @Override public void onVote(String socketEvent, VoteEventModel voteEventModel) {
      if (mainPresenter != null) {
        mainPresenter.getCountNotificationUnseen();
      }
    }

    // The photo is added to the matching selfie straight away, then the child photos are updated
    // on the UI thread; when the uploader is the signed-in user, the selfie's own photo reference
    // is cleared.
    @Override public void onUploadPhoto(String socketEvent, UploadPhotoEventModel model) {
      if (mainPresenter != null) {
        mainPresenter.getCountNotificationUnseen();
      }

      Selfie selfie = VotingContestManager.getsInstance().getSelfie(model.id);
      if (selfie != null) selfie.addPhoto(model.photo);

      runOnUiThread(() -> {
        if(selfie != null) {
          selfie.updateChildPhotos(model.photo);

          UserDBEntity userDBEntity = UserDBEntity.get();
          if (userDBEntity != null) {
            if (userDBEntity.user_id.equals(model.photo.user.user_id)) {
              selfie.photo = null;
            }
          }
        }
      });
    }

    // Only challenges reported as completed update the manager and notify its listeners on the UI
    // thread.
    @Override public void onCompleteChallenge(CompleteChallenge completeChallenge) {
      ChallengeManager challengeManager = ChallengeManager.getInstance();
      if (challengeManager != null && completeChallenge.challenge.is_completed) {
        challengeManager.updateChallengeComplete(completeChallenge.challenge);

        runOnUiThread(() -> challengeManager.updateListenerChallengeComplete(completeChallenge.challenge));
      }
    }

    // Events missing the challenge or step are dropped. The step count is updated before the step
    // itself, and each change is followed by its listener update on the UI thread.
    @Override public void onCompleteChallengeStep(CompleteStep event) {
      if (event == null || event.challenge == null || event.step == null) return;

      ChallengeManager challengeManager = ChallengeManager.getInstance();
      if (challengeManager != null) {
        challengeManager.updateChallengeStepCount(event.challenge);

        runOnUiThread(() -> challengeManager.updateListenerChallengeCountStep());

        challengeManager.completeStep(String.valueOf(event.step.challenge), event.step);

        runOnUiThread(() -> challengeManager.updateChallengeStep(event.step));
      }
    }

    // Stores the redeemed challenge in the manager, then shows it with its promo code on the UI
    // thread.
    @Override public void onRedeemChallenge(RedeemChallenge redeemChallenge) {
      if (redeemChallenge == null) return;

      ChallengeManager challengeManager = ChallengeManager.getInstance();
      if (challengeManager != null) {
        challengeManager.updateRedeemChallenge(redeemChallenge.challenge);
        runOnUiThread(() -> challengeManager.updateChallengeRedeem(redeemChallenge.challenge,
            redeemChallenge.promo_code));
      }
    }

    // The step's redeemed date and promo code are stored before the UI listener is told on the UI
    // thread.
    @Override public void onRedeemStep(RedeemStep redeemStep) {
      if (redeemStep == null) return;

      ChallengeManager challengeManager = ChallengeManager.getInstance();
      if (challengeManager != null) {
        challengeManager.updateStepRedeemCode(redeemStep.challenge_id, redeemStep.step,
            redeemStep.step.redeemed_date, redeemStep.promo_code);
        runOnUiThread(() -> challengeManager.updateChallengeStepRedeem(redeemStep.step,
            redeemStep.promo_code));
      }
    }

    // Forwards a won badge to open screens as a broadcast carrying the wrapped badge.
    @Override public void onNormalWinBadge(WinBadge w) {
      if (w == null) return;

      Intent newBadgeIntent = new Intent();
      newBadgeIntent.putExtra("won_badge", Parcels.wrap(w));
      newBadgeIntent.setAction("com.belredex.allysian.won_badge");
      MainActivity.this.sendBroadcast(newBadgeIntent);
    }

    // Updates the contest's user list with the contest's action type, or " " when the contest
    // details are missing, then refreshes the leaderboard row at the returned position on the UI
    // thread.
    @Override public void onHaveSharingUser(AppSharingContestEvent event) {
      if (event == null) return;

      final ViralityContestItem item =
          ViralityContestManager.getsInstance().getViralityContestItem(event.contest_id);

      if (item != null) {
        final int finalPosition = item.updateUserList(event,
            item.viralityContest != null ? item.viralityContest.type_of_action : " ");
        runOnUiThread(() -> item.updateLeaderBoard(finalPosition));
      }
    }

    // The contest UI is refreshed only when updateViralityContest returns a positive value.
    @Override public void onCloseSharingContest(CloseAppSharingContestEvent closeEvent) {
      if (closeEvent == null || closeEvent.contest == null) return;

      final ViralityContestItem item =
          ViralityContestManager.getsInstance().getViralityContestItem(closeEvent.contest.id);
      if (item != null) {
        final int viralityContest = item.updateViralityContest(closeEvent);
        if (viralityContest > 0) {
          runOnUiThread(() -> {
            item.updateUI(closeEvent.contest.id);
          });
        }
      }
    }

    // Live-stream start and stop events switch the live icon animation on or off; configuration
    // inserts and updates request a fresh configuration with false.
    @Override
    public void onLiveStreamStopEvent(LiveStreamEvent mLiveStreamEvent) {
      super.onLiveStreamStopEvent(mLiveStreamEvent);
      startLiveStreamAnimation(false);

    }

    @Override
    public void onLiveStreamEvent(LiveStreamEvent mLiveStreamEvent) {
      super.onLiveStreamEvent(mLiveStreamEvent);
      startLiveStreamAnimation(true);
    }

    @Override
    public void onLiveConfigInsert(LiveStreamConfig mLiveStreamConfig) {
      super.onLiveConfigInsert(mLiveStreamConfig);
      mainLiveStreamPresenter.requestLiveStreamConfig(false);
    }

    @Override
    public void onLiveConfigUpdate(LiveStreamConfig mLiveStreamConfig) {
      super.onLiveConfigUpdate(mLiveStreamConfig);
      mainLiveStreamPresenter.requestLiveStreamConfig(false);
    }

  };

  /**
   * Registered in onResume for two actions. A live-stream notification starts or stops the icon
   * animation by which extra it carries and does nothing when it carries neither; any other action
   * refreshes the unseen notification count.
   */
  private BroadcastReceiver mReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {

      if(intent.getAction().equalsIgnoreCase("newLiveStreamNotification")) {
        if(intent.getExtras().containsKey("live_stream_stop")){
          startLiveStreamAnimation(false);
        } else if(intent.getExtras().containsKey("live_stream_start")){
          startLiveStreamAnimation(true);
        }
      } else {
        mainPresenter.getCountNotificationUnseen();
      }
    }
  };

  /**
   * Map returned by the latest security connect, handed back to the socket manager on disconnect
   * in onDestroy.
   */
  private Map<String, Emitter.Listener> userSecuritySocketEvents;
  private BroadcastReceiver updateInfoReceiver = new BroadcastReceiver() {

    @Override public void onReceive(Context context, Intent intent) {
      isInfoUpdated = true;
    }
  };

  /**
   * Hands an in-app push notification to whichever screen listens for the new-message action.
   */
  private void sendPushInApp(EventPushNotification event) {
    Intent pushInterApp = new Intent();
    pushInterApp.putExtra("push_notification_in_app", Parcels.wrap(event));
    pushInterApp.setAction("com.belredex.allysian.new.message");
    MainActivity.this.sendBroadcast(pushInterApp);
  }

  /**
   * Shows the logout dialog built by DialogFactory; back presses with the menu closed end here.
   */
  public void exitApp() {
    DialogFactory.createLogoutDialog(this).show();
  }

  /**
   * Connects the security, general and suspension listeners; only the security connect returns a
   * map, which is kept for disconnecting later.
   */
  private void listenSocketEvent() {
    userSecuritySocketEvents =
        Dependencies.getSocketManager().connect(userSecurityListener);
    Dependencies.getSocketManager().connect(simpleListener);
    Dependencies.getSocketManager().connect(suspendedSocketListener);
  }

  /**
   * Queues work on the registration service with the notification-open action.
   */
  private void setupNotification() {
    getSharedPreferences("NOTIFICATION_PRE", Context.MODE_PRIVATE);

    Intent mINotification = new Intent(this, RegistrationIntentService.class);
    mINotification.setAction("com.google.android.gms.gcm.NOTIFICATION_OPEN");

    RegistrationIntentService.enqueueWork(this, mINotification);
  }

  /**
   * Opening the notification center hides the count until showNotificationUnseen reports a
   * positive count again.
   */
  @OnClick(R.id.btn_notification) public void onNotificationButtonClick() {
    Navigator.openNotificationActivity(this);
    btnNotification.setVisibility(View.GONE);
  }

  @OnClick(R.id.btnFavorites) public void onFavoriteClicked() {
    startActivity(new Intent(getContext(), LocationsFavoritesActivity.class));
  }

  /**
   * Toggles the menu unless an animation is running.
   */
  @OnClick(R.id.btnMenu) public void onMenuButtonClick() {
    if (blockUI) return;
    if (!isMenuOpened) {
      openMenu();
    } else {
      closeMenu();
    }
  }

  /**
   * Tapping outside the open menu closes it; ignored while an animation runs.
   */
  @OnClick(R.id.clickMask) public void onMaskClick() {
    if (blockUI) return;
    openAfterMenuClosed = OpenAfterMenuClosed.NONE;
    closeMenu();
  }

  @Override public void onHomeListener() {
    Navigator.openHomeActivity(this);
  }

  /**
   * Menu entries act only while the menu is open and no animation is running.
   */
  @Override public void tapedOnContact(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    if (blockUI || !isMenuOpened) return;
    Navigator.openContacts(this);
  }

  /**
   * External links open a browser, with headers when configured; other links open the in-app web
   * view with the given url and title, but when headers are configured they open externally with
   * the item's own url.
   */
  @Override public void tapedOnStore(String url, String title,
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    if (blockUI || !isMenuOpened) return;
    final WhiteLabelSettingResponse.MobileSecondaryNavigation.Item otherItem = mInformation;
    if ("external_url".equals(otherItem.linkto.value)) {
      if(otherItem.linkto_headers() == null) {
        Navigator.openWebExternalURL(self(), otherItem.linkto_url());
      } else {
        Navigator.openWebExternalURL(self(), otherItem.linkto_url(), otherItem.linkto_headers());
      }
    } else {
      if(otherItem.linkto_headers() == null) {
        Navigator.openSkyLabWebView(self(), url, title);
      } else {
        Navigator.openWebExternalURL(self(), otherItem.linkto_url(), otherItem.linkto_headers());
      }
    }
  }

  @Override protected void onStop() {
    unregisterBroadcastChat();
    super.onStop();
  }

  @Override public void onComingSoonListener() {
    DialogFactory.showSimpleDialog(this,
        getString(R.string.message_coming_soon));
  }

  /**
   * Tries to select the tab tagged with the item's link value; TabHost ignores an unknown tag, so
   * if the current tag still differs afterwards the standalone screen opens instead. The training,
   * groups, places, people and events handlers follow the same pattern.
   */
  @Override
  public void onChannelClick(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    closeMenu();
    tabHost.setCurrentTabByTag(mInformation.linkto.value);
    String tag = tabHost.getCurrentTabTag();
    if (tag != null && tag.equals(mInformation.linkto.value)) {
      layoutTopBar.setVisibility(View.VISIBLE);
    } else {
      ChannelActivity.start(self());
    }
  }

  @Override
  public void onTrainingClick(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    closeMenu();
    tabHost.setCurrentTabByTag(mInformation.linkto.value);
    String tag = tabHost.getCurrentTabTag();
    if (tag != null && tag.equals(mInformation.linkto.value)) {
      layoutTopBar.setVisibility(View.VISIBLE);
    } else {
      TrainingActivityNew.start(self(), null);
    }
  }

  @Override public void onFriendsClick() {
    FriendsActivity.start(self(), 0);
  }

  @Override
  public void onGroupsClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    closeMenu();
    tabHost.setCurrentTabByTag(mInformation.linkto.value);
    String tag = tabHost.getCurrentTabTag();
    if (tag != null && tag.equals(mInformation.linkto.value)) {
      layoutTopBar.setVisibility(View.VISIBLE);
    } else {
      NearbyListConnectionsActivity.start(this, NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
          .showSearchTypeSelector(false)
          .initialSearch(NearMeSearchType.GROUPS)
          .showAppBar(true)
          .setSearchTypesListener(onNearMeSearchTypeChangedListener)
          .build());
    }
  }

  /**
   * On each search-type change the group-creation permission is read on an IO thread and observed
   * on the main thread, because the result toggles a view; the create button shows only for group
   * search when creation is allowed.
   */
  private NearbyListConnectionsActivity.OnNearMeSearchTypeChangedListener onNearMeSearchTypeChangedListener = (previousType, newType) -> {
    WhiteLabelRepository whiteLabelRepository =  new WhiteLabelDataRepository(self());

    whiteLabelRepository.getGroupAdminCanCreateGroups()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((canCreate) -> {
          boolean isGroups = NearMeSearchType.GROUPS.equals(newType);
          boolean canCreateGroups = canCreate;
          btnCreateGroups.setVisibility(isGroups && canCreateGroups ? View.VISIBLE : View.GONE);
          }, Throwable::printStackTrace);
  };

  @Override public void onPlacesClick(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    closeMenu();
    tabHost.setCurrentTabByTag(mInformation.linkto.value);
    String tag = tabHost.getCurrentTabTag();
    if (tag != null && tag.equals(mInformation.linkto.value)) {
      layoutTopBar.setVisibility(View.VISIBLE);
    } else {
      NearbyListConnectionsActivity.start(this, NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
          .showSearchTypeSelector(false)
          .initialSearch(NearMeSearchType.PLACES)
          .showAppBar(true)
          .setSearchTypesListener(onNearMeSearchTypeChangedListener)
          .build());
    }
  }

  @Override public void onPeopleClick(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    closeMenu();
    tabHost.setCurrentTabByTag(mInformation.linkto.value);
    String tag = tabHost.getCurrentTabTag();
    if (tag != null && tag.equals(mInformation.linkto.value)) {
      layoutTopBar.setVisibility(View.VISIBLE);
    } else {
      NearbyListConnectionsActivity.start(this, NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
          .showSearchTypeSelector(false)
          .initialSearch(NearMeSearchType.PEOPLE)
          .showAppBar(true)
          .setSearchTypesListener(onNearMeSearchTypeChangedListener)
          .build());
    }
  }

  @Override public void onOffersClick(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    closeMenu();
    tabHost.setCurrentTabByTag(mInformation.linkto.value);
    String tag = tabHost.getCurrentTabTag();
    if (tag != null && tag.equals(mInformation.linkto.value)) {
      layoutTopBar.setVisibility(View.VISIBLE);
    } else {
      NearbyListConnectionsActivity.start(this, NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
          .showSearchTypeSelector(false)
          .initialSearch(NearMeSearchType.OFFERS)
          .showAppBar(true)
          .setSearchTypesListener(onNearMeSearchTypeChangedListener)
          .build());
    }
  }

  @Override public void onEventsClick(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    closeMenu();
    tabHost.setCurrentTabByTag(mInformation.linkto.value);
    String tag = tabHost.getCurrentTabTag();
    if (tag != null && tag.equals(mInformation.linkto.value)) {
      layoutTopBar.setVisibility(View.VISIBLE);
    } else {
      NearbyListConnectionsActivity.start(this, NearbyListConnectionsActivity.NearMeStartParameters.builder().start()
          .showSearchTypeSelector(false)
          .initialSearch(NearMeSearchType.EVENTS)
          .showAppBar(true)
          .setSearchTypesListener(onNearMeSearchTypeChangedListener)
          .build());
    }
  }

  /**
   * Unlike the other menu handlers, there is no standalone fallback when no tab has this tag.
   */
  @Override public void onChatClick(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    closeMenu();
    tabHost.setCurrentTabByTag(mInformation.linkto.value);
    layoutTopBar.setVisibility(View.VISIBLE);
  }

  /**
   * Shares from the current tab's activity; the loading dialog stays up until the share callback
   * records the share through the presenter.
   */
  @Override public void onShareClick() {
    ShareUtils shareUtils = new ShareUtils(this.getCurrentActivity());
    showLoadingLoginUi();
    shareUtils.shareTheApp(() -> {
      mainPresenter.shareApp();
      hideLoadingLoginUi();
    });
  }

  /**
   * Skipped when the presenter or link data is missing; the presenter answers through
   * showDataTaskTypeSelfie.
   */
  @Override public void onSelfieClick(WhiteLabelSettingResponse.LinktoData mInformation) {
    if (mainPresenter != null && mInformation != null) {
      mainPresenter.getTaskTypeSelfie(
          AltazoManager.getInstance().getTasksResponse(), mInformation, mInformation.value);
    }
  }

  @Override public void onNotificationCenter() {
    Navigator.openNotificationActivity(this);
  }

  @Override public void onNextAvailableLesson() {
    mainPresenter.getNextOpenLesson();
  }

  @Override public void onProfileClick() {
    UserDBEntity user = UserDBEntity.get();
    if (user == null) return;
    Navigator.openUserProfile(this.getContext(), user.user_id);
  }

  /**
   * Selects a matching main tab and hides the top bar, or opens the tag menu screen when no tab
   * matches.
   */
  @Override public void onTagsListener(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    if (openScreenFromNav(mInformation)) {
      layoutTopBar.setVisibility(View.GONE);
    } else {
      Navigator.openTagMenuSelectActivity(this);
    }
  }

  /**
   * Returns true and switches tabs for the first "on" item whose link value equals the menu
   * item's; it needs items to have been set by settingWhiteLabel.
   */
  private boolean openScreenFromNav(
      WhiteLabelSettingResponse.MobileSecondaryNavigation.Item mInformation) {
    for (WhiteLabelSettingResponse.MobileMainNavigation.Item item : items) {
      if (!"on".equals(item.value)) continue;

      if (mInformation.linkto != null && item.linkto != null && mInformation.linkto.value.equals(
          item.linkto.value)) {
        closeMenu();
        tabHost.setCurrentTabByTag(mInformation.linkto.value);
        return true;
      }
    }

    return false;
  }

  /**
   * Ignored while a menu animation runs; the presenter carries out the logout.
   */
  @OnClick(R.id.btn_logout) public void tapedOnLogOut() {
    if (blockUI) return;
    mainPresenter.processLogout(this);
  }

  @OnClick(R.id.btn_setting) public void tapedOnSetting() {
    Navigator.openSettingActivity(this);
    closeMenu();
  }

  /**
   * The menu closes before the profile opens; nothing opens when no user is stored.
   */
  @OnClick(R.id.userImage) public void tapedOnAvatar() {
    if (blockUI || !isMenuOpened) return;
    closeMenu();
    UserDBEntity user = UserDBEntity.get();
    if (user == null) return;
    Navigator.openUserProfile(this.getContext(), user.user_id);
  }

  /**
   * Gives the activity reference from inside anonymous classes, where this would mean the inner
   * object.
   */
  private MainActivity self(){
    return this;
  }

  @Override public Context getContext() {
    return this;
  }

  /**
   * Plays a zoom-out on the live icon, posted to the UI thread because socket callbacks call this
   * too. With status true, each end sets the live icon and starts the animation again with the
   * same listener, so the icon keeps pulsing; with false, the idle icon is set once the animation
   * ends.
   */
  private void startLiveStreamAnimation(final boolean status){

    if(mainLiveStreamPresenter.isLoggedInUserAllowedToStartLiveStream()) {
      final Animation zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.live_zoom_out);
      zoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation) {

          if(status){
              imgLive.setImageResource(R.drawable.icn_livestream_user_live);
              final Animation zoomOutAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.live_zoom_out);
              zoomOutAnim.setAnimationListener(this);
              imgLive.startAnimation(zoomOutAnim);
          } else {
            imgLive.setImageResource(R.drawable.icn_livestream_user_live1);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }

      });
      runOnUiThread(() -> imgLive.startAnimation(zoomOutAnim));
    } else {

      final Animation zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.live_zoom_out);
      zoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation) {

          if(status){
            imgLive.setImageResource(R.drawable.icn_livestream_user_live);
            final Animation zoomOutAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.live_zoom_out);
            zoomOutAnim.setAnimationListener(this);
            imgLive.startAnimation(zoomOutAnim);
          } else {
            imgLive.setImageResource(R.drawable.icn_livestream_user_live1);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }

      });
      runOnUiThread(() -> imgLive.startAnimation(zoomOutAnim));
    }
  }

  /**
   * Only the icon and visibility properties change the view; the other two property names are
   * accepted and ignored.
   */
  @Override
  public void notifyPropertyChanged(String propertyName) {
    if(propertyName != null) {
      switch (propertyName) {
        case "live_stream_icon_id":
          imgLive.setImageResource(mainLiveStreamPresenter.getLiveStreamIconId());
          break;
        case "show_live_stream_icon":
          imgLive.setVisibility(mainLiveStreamPresenter.shouldShowLiveStreamIcon() ? View.VISIBLE : View.GONE);
          break;
        case "can_start_live_stream":
          break;
        case "live_stream_config":
          break;
      }
    }
  }

  /**
   * Tapping the live button asks for the configuration with true, unlike the socket-driven
   * refreshes, which pass false.
   */
  @OnClick(R.id.rlLive) public void onViewClicked() {
    mainLiveStreamPresenter.requestLiveStreamConfig(true);
  }

  /**
   * For users allowed to stream, a live stream whose admin is the signed-in user prompts to close
   * it; otherwise the icon animates according to the live flag. Other users only get the
   * animation.
   */
  @Override
  public void liveStreamStatus(FetchLiveStreamResponse fetchLiveStreamResponse) {

    if(mainLiveStreamPresenter.isLoggedInUserAllowedToStartLiveStream()) {

      if (TextUtils.isEmpty(fetchLiveStreamResponse.getAdmin()) == false && fetchLiveStreamResponse.getLive() &&
          UserDBEntity.get().user_id.equalsIgnoreCase(fetchLiveStreamResponse.getAdmin())) {

        openAlertDialog(fetchLiveStreamResponse.getId(), fetchLiveStreamResponse.getVideoId(), fetchLiveStreamResponse.getTitle());

      } else if (fetchLiveStreamResponse.getLive()) {

        startLiveStreamAnimation(true);
      } else {
        startLiveStreamAnimation(false);
      }
    } else {

      if (fetchLiveStreamResponse.getLive()) {
        startLiveStreamAnimation(true);
      } else {
        startLiveStreamAnimation(false);
      }
    }
  }

  /**
   * Confirming closes the current stream through the presenter; cancelling only dismisses the
   * dialog.
   */
  private void openAlertDialog(int streamId, String videoId, String title){

    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
    builder.setMessage(getResources().getString(R.string.close_live_stream));
    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        mainLiveStreamPresenter.closeLiveStream();
      }
    });

    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

      }
    });
    builder.create().show();
  }

  /**
   * The stored stream status is cleared only when closing succeeded; the stored stream id is
   * cleared either way.
   */
  @Override
  public void liveStreamCloseStatus(boolean status) {

    if(status) {
      AppSharedPreferences.getInstance().clearPrefs(this, AppSharedPreferences.PREF_KEY.LIVE_STREAM_STATUS);
    }
    AppSharedPreferences.getInstance().clearPrefs(this, AppSharedPreferences.PREF_KEY.LIVE_STREAM_ID);
  }

  @Override
  public void liveStreamIsLive(LiveStreamAcrossResponse isLiveStreamAcrossResponse) {

    // When the response status is true, the value is the presenter's mFlag if IS_DEFAULT_EXP is
    // stored as true and 0 otherwise; when it is false, mFlag is used directly. Status true with
    // the preference false therefore gives 0.
    int status = (isLiveStreamAcrossResponse.getStatus())?(
            (AppSharedPreferences.getInstance().getBoolean(this, AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP)) ? mainPresenter.mFlag : 0):
                mainPresenter.mFlag;
    mainLiveStreamPresenter.getLiveVideo(status);
  }

    @Override
    public void liveStreamIsLiveBlink(LiveStreamAcrossResponse isLiveStreamAcrossResponse) {

        if(isLiveStreamAcrossResponse != null) {

            // Same rule as liveStreamIsLive, skipped for a null response, feeding the blinking
            // status request instead.
            int status = (isLiveStreamAcrossResponse.getStatus()) ? (
                    (AppSharedPreferences.getInstance().getBoolean(this, AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP)) ? mainPresenter.mFlag : 0) :
                    mainPresenter.mFlag;
            mainLiveStreamPresenter.getLiveVideoStatus(status);
        }
    }

    /**
     * Users allowed to stream join a live stream that has an admin in the viewer, with its chat
     * album id, start time (timeStamp divided by 1000) and orientation; otherwise they open the
     * broadcaster screen with the config, album and flag. Other users see a live stream in the
     * viewer, or the most recent video when nothing is live.
     */
    @Override
  public void goToViewLiveStream(FetchLiveStreamResponse fetchLiveStreamResponse) {

    if(mainLiveStreamPresenter.isLoggedInUserAllowedToStartLiveStream()) {
      if (!TextUtils.isEmpty(fetchLiveStreamResponse.getAdmin()) && fetchLiveStreamResponse.getLive()) {

        // Go to ViewLiveStream
        if (fetchLiveStreamResponse.getLive()) {
          Intent intent = new Intent(this, ViewLiveStreamActivity.class);
          intent.putExtra("live_stream_data", fetchLiveStreamResponse);
          intent.putExtra("LIVE_STREAM_CHAT_ALBUM_ID",
                  mainLiveStreamPresenter.getCurrentLiveStreamApplicationAlbum().getAlbumId());
          intent.putExtra("LIVE_STREAM_STARTED_DATE_KEY",
                  mainLiveStreamPresenter.getCurrentLiveStreamApplicationStreamingMetadata().timeStamp / 1000);
          intent.putExtra(Constants.KEY_ORIENTATION, mainLiveStreamPresenter.getCurrentLiveStreamApplicationStreamingMetadata().orientation);
          startActivity(intent);
        }

      } else {
        Intent intent = new Intent(this, LiveStreamActivity.class);
        intent.putExtra("live_stream_config", liveConfigResponse);
        intent.putExtra("curatedLiveStreamAlbum", (Parcelable) mainLiveStreamPresenter.getCurrentLiveStreamApplicationAlbum());
        intent.putExtra("flag", mainLiveStreamPresenter.mFlag+"");
        intent.putExtra(Constants.KEY_ORIENTATION, mainLiveStreamPresenter.getCurrentLiveStreamApplicationStreamingMetadata().orientation);
        startActivity(intent);
      }
    } else {
      if (fetchLiveStreamResponse.getLive()) {
        Intent intent = new Intent(this, ViewLiveStreamActivity.class);
        intent.putExtra("live_stream_data", fetchLiveStreamResponse);
        intent.putExtra("LIVE_STREAM_CHAT_ALBUM_ID",
                mainLiveStreamPresenter.getCurrentLiveStreamApplicationAlbum().getAlbumId());
        intent.putExtra("curatedLiveStreamAlbum", (Parcelable) mainLiveStreamPresenter.getCurrentLiveStreamApplicationAlbum());
        startActivity(intent);
      } else {
        Intent intent = new Intent(this, MostRecentVideoActivity.class);
        intent.putExtra("live_stream_data", fetchLiveStreamResponse);
        intent.putExtra("curatedLiveStreamAlbum", (Parcelable) mainLiveStreamPresenter.getCurrentLiveStreamApplicationAlbum());
        startActivity(intent);
      }
    }
  }

  /**
   * Acts only when the returned video id matches the deep-linked one. Live in the stored
   * environment opens the viewer; not live in the stored environment shows the no-stream message;
   * any other environment shows the other-experience message whether or not the stream is live.
   */
  @Override
  public void deepLinkVideo(FetchLiveStreamResponse fetchLiveStreamResponse) {

    if(fetchLiveStreamResponse != null && !TextUtils.isEmpty(fetchLiveStreamResponse.getVideoId()) &&
     fetchLiveStreamResponse.getVideoId().equalsIgnoreCase(mDeepLinkVideo) && fetchLiveStreamResponse.getLive() &&
            fetchLiveStreamResponse.getExperience().equalsIgnoreCase(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))) {
      Intent intent = new Intent(this, ViewLiveStreamActivity.class);
      intent.putExtra("live_stream_data", fetchLiveStreamResponse);
      startActivity(intent);
    }

      if(fetchLiveStreamResponse != null && !TextUtils.isEmpty(fetchLiveStreamResponse.getVideoId()) &&
              fetchLiveStreamResponse.getVideoId().equalsIgnoreCase(mDeepLinkVideo) && !fetchLiveStreamResponse.getLive() &&
              fetchLiveStreamResponse.getExperience().equalsIgnoreCase(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))) {

          Toast.makeText(this, getResources().getString(R.string.no_liveStreamAvailable), Toast.LENGTH_LONG).show();

      }

      if(fetchLiveStreamResponse != null && !TextUtils.isEmpty(fetchLiveStreamResponse.getVideoId()) &&
              fetchLiveStreamResponse.getVideoId().equalsIgnoreCase(mDeepLinkVideo) && fetchLiveStreamResponse.getLive() &&
              !fetchLiveStreamResponse.getExperience().equalsIgnoreCase(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))) {

                  Toast.makeText(this, getResources().getString(R.string.livestream_belong_to_another_exp), Toast.LENGTH_LONG).show();

      }

      if(fetchLiveStreamResponse != null && !TextUtils.isEmpty(fetchLiveStreamResponse.getVideoId()) &&
              fetchLiveStreamResponse.getVideoId().equalsIgnoreCase(mDeepLinkVideo) && !fetchLiveStreamResponse.getLive() &&
              !fetchLiveStreamResponse.getExperience().equalsIgnoreCase(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))) {

          Toast.makeText(this, getResources().getString(R.string.livestream_belong_to_another_exp), Toast.LENGTH_LONG).show();

      }
  }

    /**
     * Once the live-stream client lookup emits on the main thread, a copy of the configuration is
     * kept and the live status fetched; a null configuration does nothing.
     */
    @Override
    public void lifeStreamConfigResponse(LiveConfigResponse liveConfigResponse) {
      if (liveConfigResponse != null) {
        if (whiteLabelRepository != null) {
          whiteLabelRepository.getLiveStreamClient().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(onNext ->{
            this.liveConfigResponse = new LiveConfigResponse(liveConfigResponse);
            mainLiveStreamPresenter.fetchLiveStatus();
          }  ,error -> {
            error.printStackTrace();
          });
        }
        Timber.tag("cong").e("%s", liveConfigResponse.getId());
      }
    }

   /**
    * Keeps the configuration as given and requests the status used for the blinking icon.
    */
   @Override
  public void lifeStreamConfigResponseForLiveStatus(LiveConfigResponse liveConfigResponse) {
      this.liveConfigResponse = liveConfigResponse;
      mainLiveStreamPresenter.fetchLiveStatusforBlink();
   }

  /**
   * Names two cache files from the current time in milliseconds, the second with "1" appended; the
   * clock is read twice, so the names are T and T'1, where T' may be a later millisecond than T.
   */
  private void configPathImageURI() {
    FileCache fileCache = new FileCache(this);
    File file = new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis());
    File file1 = new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "1");
    imageURI = Uri.fromFile(file);
    attachedMediaURI = Uri.fromFile(file1);
  }

  /**
   * A null task shows the coming-soon dialog. A photo_verify of 1 or more opens the camera module
   * with this single task when storage can be read and written, and otherwise explains the
   * permission with a link to app settings.
   */
  @Override public void showDataTaskTypeSelfie(TaskTypeResponse output,
    Category outputCategory, TaskTypeResponse taskTypeSelfieResponse) {

    if (taskTypeSelfieResponse == null) {
      DialogFactory.showSimpleDialog(this, getText(R.string.message_coming_soon).toString());
      return;
    }

    if (taskTypeSelfieResponse.photo_verify >= 1) {
      configPathImageURI();

      boolean showCamera =  true;
      // Before API 23 storage permissions are granted at install, so the runtime check applies
      // only on M and later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
          && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED
          || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED)) {
        showCamera = false;
      }

      if (showCamera) {
        Navigator.openCameraModule(this, imageURI, output, outputCategory,
            new ArrayList<>(Collections.singletonList(taskTypeSelfieResponse)), "activity_post_type",
            taskTypeSelfieResponse.photo_verify);
      } else {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.storage_permission_selfie_details));

        builder.setPositiveButton(getString(R.string.dialog_allow_button_title),
            (dialog, which) -> Navigator.openDeviceAppSetting(self()));

        builder.setNegativeButton(getString(R.string.dialog_dont_allow_button_title),
            (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
      }
    } else if (taskTypeSelfieResponse.photo_verify == 2) {
      configPathImageURI();
      Navigator.openDirectionCamera(this, imageURI, Camera.CameraInfo.CAMERA_FACING_FRONT,
          taskTypeSelfieResponse);
    } else if (taskTypeSelfieResponse.photo_verify == 3) {
      configPathImageURI();
      Navigator.openDirectionCamera(this, imageURI, Camera.CameraInfo.CAMERA_FACING_BACK,
          taskTypeSelfieResponse);
    } else {
      // A value of 0 marks the task done directly through updateTasks with its hashkey; negative
      // values do nothing.
      if (taskTypeSelfieResponse.photo_verify == 0) {
        mainPresenter.updateTasks(Collections.singletonList(taskTypeSelfieResponse.hashkey));
      }
    }
  }

  /**
   * Same storage check as the selfie path; with both permissions it opens the camera module with
   * the given task list and colour, and otherwise shows the settings dialog.
   */
  @Override public void showCameraModule(TaskTypeResponse outputTaskType,
      Category outputCategory, ArrayList<TaskTypeResponse> alTask,
      int outColor) {
    configPathImageURI();

    boolean isCanShow = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED)) {

      isCanShow = false;
    }

    if (isCanShow) {
      Navigator.openCameraModule(this, imageURI, outputTaskType, outputCategory, alTask,
          "activity_post_type", outColor);
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setMessage(getString(R.string.storage_permission_selfie_details));

      builder.setPositiveButton(getString(R.string.dialog_allow_button_title),
          (dialog, which) -> Navigator.openDeviceAppSetting(self()));

      builder.setNegativeButton(getString(R.string.dialog_dont_allow_button_title),
          (dialog, which) -> dialog.dismiss());
      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    }
  }

  /**
   * Pairs a tab's icon view with its navigation item so that the download listener can repaint the
   * icon later.
   */
  private class MissLoadingBottomBar {
    ImageView imageView;
    WhiteLabelSettingResponse.MobileMainNavigation.Item item;
  }

  /**
   * Implemented by userSecurityListener, which listenSocketEvent passes to the socket manager.
   */
  public interface UserSecurityListener {
    void onForceLogoutEvent();

    void onForceReloadEvent();
  }
}
