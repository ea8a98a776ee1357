/*
 * Plays a live stream video in an embedded YouTube player and overlays it with chat, emoji
 * reactions, floating hearts and a paid "super chat" purchase flow. onCreate reads the stream
 * response and ids from the intent extras, builds the presenter, fixes the screen orientation and
 * sets up the chat, emoji and paid-chat lists before the player starts. The presenter reports back
 * through the View callbacks here: new message lists, viewer counts, received hearts, paid-chat
 * entries, package lists and purchase results. A paid message moves through several steps that
 * share state. The bottom sheet picks a package into priceTextTimeColorModel and productNumber,
 * and the buy button passes a product key to the presenter. The purchase result then fills
 * serverModel and iabResult, and the server confirmation posts the text from the sheet's etMessage
 * field. The sheet must therefore have been shown before that confirmation arrives.
 */
package com.belredex.allysian.live_stream;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.WinBadge;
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
import com.belredex.allysian.live_stream.adapter.EmojiRecyclerViewAdapter;
import com.belredex.allysian.live_stream.adapter.FetchLiveChatRecyclerAdapter;
import com.belredex.allysian.live_stream.adapter.PaidUserListAdapter;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveStreamConfig;
import com.belredex.allysian.live_stream.model.LiveStreamEvent;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;
import com.belredex.allysian.live_stream.model.PaidChatInfo;
import com.belredex.allysian.live_stream.model.PaidChatLiveStream;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.inapp_purchase.IabBroadcastReceiver;
import com.belredex.allysian.ui.inapp_purchase.IabDataModel;
import com.belredex.allysian.ui.inapp_purchase.IabResult;
import com.belredex.allysian.ui.inapp_purchase.PriceTextTimeColorModel;
import com.belredex.allysian.ui.inapp_purchase.Purchase;
import com.belredex.allysian.ui.inapp_purchase.SendSuccessResponseToServerModel;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.plattysoft.leonids.ParticleSystem;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the presenter's view, as the purchase broadcast listener and as the click listener for
 * the subscription choice dialog.
 */
public class ViewLiveStreamActivity extends BaseActivity
    implements IabBroadcastReceiver.IabBroadcastListener, DialogInterface.OnClickListener,
    ViewLiveStreamPresenter.View {

  private static final String TAG = "ViewLiveStreamActivity";

  /**
   * ButterKnife fills these fields in onCreate once setContentView has run, so they are only
   * usable from that point on.
   */
  @BindView(R.id.img_icon) ImageView imgIcon;
  @BindView(R.id.aet_message) AppCompatEditText aetMessage;
  @BindView(R.id.img_close) AppCompatImageView imgClose;
  @BindView(R.id.paid_heart_layout) LinearLayout paidHeartLayout;
  @BindView(R.id.img_share) AppCompatImageView imgShare;
  @BindView(R.id.img_chat_on_off) AppCompatImageView imgChatOnOff;
  @BindView(R.id.img_paid_chat) AppCompatImageView imgPaidChat;
  @BindView(R.id.img_heart) AppCompatImageView imgHeart;
  @BindView(R.id.rel_top) RelativeLayout relTop;
  @BindView(R.id.rel_bottom) RelativeLayout relBottom;
  @BindView(R.id.img_send) AppCompatTextView imgSend;
  @BindView(R.id.img_bottom) AppCompatImageView img_bottom;
  @BindView(R.id.cir_image) ImageView cirImage;
  @BindView(R.id.txt_name) AppCompatTextView txtName;
  @BindView(R.id.txt_live_count) AppCompatTextView txtLiveCount;
  @BindView(R.id.txt_start) AppCompatTextView txtStart;
  @BindView(R.id.recycler_emoji) RecyclerView recyclerEmoji;
  @BindView(R.id.recycler_paid_users) RecyclerView recyclerPaidUsers;
  @BindView(R.id.recycler_super_chat) RecyclerView recyclerSuperChat;
  @BindView(R.id.recyclerView_chat) RecyclerView recyclerViewChat;
  @BindView(R.id.youtube_view) YouTubePlayerView youtubeView;
  @BindView(R.id.lin_start_live) LinearLayout linStartLive;

  /**
   * Built again each time setAdapter runs, which includes every notifyAdapter call.
   */
  private FetchLiveChatRecyclerAdapter mAdapter;
  private List<SendMessageBean> mListMessageList;
  /**
   * This is the list instance given to PaidUserListAdapter, so both RecyclerView setups share it.
   */
  private List<ModifiedPaidChatLiveStream> paidChatBeanList;
  /**
   * Stays null until the presenter calls getPackageList. The paid-chat button checks for null
   * before it opens the sheet.
   */
  private List<PriceTextTimeColorModel> priceTextTimeColorModelList;
  private EmojiRecyclerViewAdapter mEmojiAdapter;
  private List<String> mEmogi;
  private UserEntity mUser;
  /**
   * Set only when the extras contain "live_stream_data". initView and the bottom sheet read it
   * without a null check.
   */
  public FetchLiveStreamResponse mFetchLiveStreamResponse;
  private PaidUserListAdapter mPaidUserListAdapter;
  private Random mRandom;//Picks random heart drawables.
  public int mHeartCount;//Number of heart clicks.

  private ViewLiveStreamPresenter mViewLiveStreamPresenter;

  /**
   * Both values go to the presenter's constructor. They stay null if the extras lack
   * "live_stream_data".
   */
  private Long chatAlbumId;
  private Long streamStartedDate;

  /**
   * Together with CHAT_SEARCH_DELAY this gives the rerun period of chatSearchRunnable: 1000 * 5 =
   * 5000 ms.
   */
  private final Integer MILLIS_IN_SECOND = 1000;
  private final Integer CHAT_SEARCH_DELAY = 5;//5 sec
  private Handler mHandler;

  /**
   * A single instance reused for every purchase. The bottom sheet sets its package and text, and
   * updateUi sets the rest before it goes to the server.
   */
  private SendSuccessResponseToServerModel serverModel;
  /**
   * Holds the result of the latest purchase. updateSuccessResponseToServer checks it again before
   * it sends anything.
   */
  private IabResult iabResult;
  private boolean isSuperChatEnable;
  private boolean isChatEnable;
  /**
   * Copied from the seek bar progress and used to build the product id "product_" + productNumber,
   * so progress 2 looks up "product_2".
   */
  private int productNumber = 0;
  /**
   * Holds the last matched product id. If no package matches, it keeps its earlier value, which
   * starts as an empty string.
   */
  private String key = "";
  /**
   * Uses the Configuration orientation constants; 1 is Configuration.ORIENTATION_PORTRAIT.
   * getScreenOrientation replaces it during onCreate.
   */
  private int screenOrientation = 1;//DefaultScreen orientation
  /**
   * Updated by liveUserCount and shown in the end-of-stream dialog.
   */
  private int viewersCount = 0;//Total Viewers count.
  public String mOrientation;
  /**
   * Holds the package currently chosen in the bottom sheet. It also carries the message text when
   * a paid chat is sent.
   */
  private PriceTextTimeColorModel priceTextTimeColorModel;
  /**
   * Assigned each time the bottom sheet is built. The paid-send paths read the message from it.
   */
  AppCompatEditText etMessage;
  /**
   * Request code that onActivityResult handles itself instead of passing the result to the
   * presenter.
   */
  public static final int SHARE_REQUEST = 21;

  /**
   * Setup order matters here: the window flags come before the content view, views are bound
   * before any use, data lists exist before the presenter and adapters take them, and orientation
   * is known before the adapters are built.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, so this call stays above it.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_view_live_stream);
    ButterKnife.bind(this);
    mRandom = new Random();
    mUser = DataMapper.getUser();

    Bundle bundle = getIntent().getExtras();
    // The stream fields are read only when this key is present. Otherwise the chat flags keep
    // their default false.
    if (bundle.containsKey("live_stream_data")) {
      mFetchLiveStreamResponse = bundle.getParcelable("live_stream_data");
      isChatEnable = mFetchLiveStreamResponse.getChat();
      isSuperChatEnable = mFetchLiveStreamResponse.getSuperchat();
      chatAlbumId =
          BundleHelp.getLong(
              bundle,
              "LIVE_STREAM_CHAT_ALBUM_ID",
              Constants.DEFAULT_LIVE_STREAM_CHAT_ALBUM_ID);
      // The default is the current time in whole seconds, because integer division drops the
      // milliseconds: 12,345,678 ms becomes 12,345.
      streamStartedDate =
          BundleHelp.getLong(
              bundle,
              "LIVE_STREAM_STARTED_DATE_KEY",
              (System.currentTimeMillis() / MILLIS_IN_SECOND));
    }

    // These collections are created before the presenter and adapters so that those objects
    // receive non-null lists.
    priceTextTimeColorModel = new PriceTextTimeColorModel();
    mListMessageList = new ArrayList<>();
    mEmogi = new ArrayList<>();
    paidChatBeanList = new ArrayList<>();
    //Presenter Initialization
    mViewLiveStreamPresenter = new ViewLiveStreamPresenter(this, this, chatAlbumId, streamStartedDate);
    // Binds the activity as the view so that presenter callbacks reach the methods below.
    mViewLiveStreamPresenter.bindView(this);

    serverModel = new SendSuccessResponseToServerModel();

    // Falls back to "portrait". It is compared without case against the landscape and portrait
    // string resources. Any other value leaves the requested orientation unchanged.
    mOrientation = BundleHelp.getString(getIntent().getExtras(), Constants.KEY_ORIENTATION, "portrait");

    if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.landscape))){
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.portrait))){
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Derived from the display's width and height rather than from mOrientation. The chat and
    // paid-chat adapters use it to pick their layout.
    screenOrientation = getScreenOrientation();
    setChatOnOff(isChatEnable, isSuperChatEnable);
    setAdapter();
    setEmojiAdapter();
    // The packages come back later through getPackageList, which fills
    // priceTextTimeColorModelList.
    getPaidChatPackage();
    initView();
    //Sets the paid-chat adapter according to the stream and screen orientation.
    if (mFetchLiveStreamResponse != null && mFetchLiveStreamResponse.getOrientation() != null && mFetchLiveStreamResponse.getOrientation() == 2) {
      if (screenOrientation == Configuration.ORIENTATION_PORTRAIT){
        setPaidUserListAdapter1();
      } else {
        setPaidUserListAdapter();
      }
    } else if (mFetchLiveStreamResponse != null && mFetchLiveStreamResponse.getOrientation() != null && mFetchLiveStreamResponse.getOrientation() == 1) {
      setPaidUserListAdapter();
    }

    // Connects the socket manager with simpleListener, which onDestroy clears again.
    listenSocketEvent();
    // Created last. chatSearchRunnable reschedules itself only while this handler is non-null.
    mHandler = new Handler();
  }
  /**
   * Mirror of setPaidUserListAdapter. It hides the paid-users list and shows paid chats in the
   * horizontal super-chat list instead.
   */
  private void setPaidUserListAdapter1(){
    recyclerPaidUsers.setVisibility(View.GONE);
    mPaidUserListAdapter = new PaidUserListAdapter(paidChatBeanList, this, screenOrientation);
    recyclerSuperChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    recyclerSuperChat.setAdapter(mPaidUserListAdapter);
  }

  /**
   * A display narrower than it is tall counts as portrait. Anything else counts as landscape,
   * including a square one: 1080x1920 gives portrait, and 1920x1080 or 1080x1080 gives landscape.
   */
  private int getScreenOrientation() {
    Display getOrient = getWindowManager().getDefaultDisplay();
    int orientation = Configuration.ORIENTATION_UNDEFINED;
    if (getOrient.getWidth() < getOrient.getHeight()) {
      orientation = Configuration.ORIENTATION_PORTRAIT;
    } else {
      orientation = Configuration.ORIENTATION_LANDSCAPE;
    }
    return orientation;
  }

  /**
   * Requires mFetchLiveStreamResponse to be set, since it reads the image, name, chat flag, video
   * id and orientation from it.
   */
  private void initView() {
    // The send button stays hidden until the watcher below sees at least one character.
    imgSend.setVisibility(View.GONE);

    // Loads the host's avatar only when the Glide context check passes. It uses a circle crop and
    // falls back to the user_image drawable as placeholder and on error.
    if (GlideHelp.isValidContextForGlide(this)) {
      Glide.with(this)
          .load(
              AWSUtils.getUri(
                  mFetchLiveStreamResponse.getImagePath(),
                  mFetchLiveStreamResponse.getImageName()))
          .apply(RequestOptions.placeholderOf(R.drawable.user_image).fitCenter().error(R.drawable.user_image)
              .apply(RequestOptions.circleCropTransform()))
          .into(cirImage);
    }
    txtName.setText(mFetchLiveStreamResponse.getFirstName());
    // Shows or hides the chat input, emoji row and chat list from the stream's chat flag, the same
    // way setChatOnOff(boolean, boolean) does.
    if (mFetchLiveStreamResponse.getChat()) {
      relBottom.setVisibility(View.VISIBLE);
      recyclerEmoji.setVisibility(View.VISIBLE);
      recyclerViewChat.setVisibility(View.VISIBLE);
    } else {
      relBottom.setVisibility(View.GONE);
      recyclerEmoji.setVisibility(View.GONE);
      recyclerViewChat.setVisibility(View.GONE);
    }

    try {
      // The listener loads the stream's video from 0 seconds once the player is ready. It then
      // removes itself, so the load happens only once per initialization.
      youtubeView.initialize(new AbstractYouTubePlayerListener() {
        @Override
        public void onReady(@NonNull YouTubePlayer youTubePlayerInstance) {
          super.onReady(youTubePlayerInstance);
          youTubePlayerInstance.loadVideo(mFetchLiveStreamResponse.getVideoId(), 0);
          youTubePlayerInstance.removeListener(this);
        }
      }, true);
    } catch (Exception e) {
      e.printStackTrace();
    }


    // Hides every player control except play/pause, and hides the player UI as a whole.
    youtubeView.getPlayerUiController().showSeekBar(false);
    youtubeView.getPlayerUiController().showFullscreenButton(false);
    youtubeView.getPlayerUiController().showPlayPauseButton(true);
    youtubeView.getPlayerUiController().showVideoTitle(false);
    youtubeView.getPlayerUiController().showYouTubeButton(false);
    youtubeView.getPlayerUiController().showDuration(false);
    youtubeView.getPlayerUiController().showUi(false);
    youtubeView.getPlayerUiController().showCurrentTime(false);
    // Stream orientation 2 keeps the player out of full screen. Any other value puts it into full
    // screen.
    if (mFetchLiveStreamResponse.getOrientation() == 2) {
      youtubeView.exitFullScreen();
    } else {
      youtubeView.enterFullScreen();
    }

    // Shows the send button only while the field holds text. Whitespace-only text still shows it;
    // the click handler ignores such text.
    aetMessage.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s.length() > 0) {
              imgSend.setVisibility(View.VISIBLE);
            } else {
              imgSend.setVisibility(View.GONE);
            }
          }

          @Override
          public void afterTextChanged(Editable editable) {}
        });
  }

  /**
   * Shows paid chats in the horizontal paid-users list and hides the super-chat list. It uses the
   * shared paidChatBeanList and the current screenOrientation.
   */
  private void setPaidUserListAdapter(){
    recyclerSuperChat.setVisibility(View.GONE);
    mPaidUserListAdapter = new PaidUserListAdapter(paidChatBeanList, this, screenOrientation);
    recyclerPaidUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    recyclerPaidUsers.setAdapter(mPaidUserListAdapter);
  }

  /**
   * Appends every entry of the emoji string array to mEmogi. A second call would add each emoji
   * again, so this runs once, from onCreate.
   */
  private void setEmojiAdapter() {
    String[] array = getResources().getStringArray(R.array.emoji);
    for (int i = 0; i < array.length; i++) {
      mEmogi.add(array[i]);
    }
    mEmojiAdapter = new EmojiRecyclerViewAdapter(mEmogi, this);
    recyclerEmoji.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    recyclerEmoji.setAdapter(mEmojiAdapter);
  }

  /**
   * Builds a new adapter over mListMessageList each time, instead of notifying the old one, so the
   * list always reflects the latest list reference.
   */
  private void setAdapter() {
    mAdapter = new FetchLiveChatRecyclerAdapter(mListMessageList, this, screenOrientation);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    if (recyclerViewChat != null) {
      recyclerViewChat.setLayoutManager(mLayoutManager);
      recyclerViewChat.setHasFixedSize(true);
      recyclerViewChat.setAdapter(mAdapter);

      // With an empty list nothing scrolls. With 10 messages it jumps to index 9, then posts a
      // smooth scroll to the last adapter item after layout.
      if (mListMessageList.size() > 0) {
        recyclerViewChat.scrollToPosition(mListMessageList.size() - 1);
        recyclerViewChat.post(
            () -> recyclerViewChat.smoothScrollToPosition(mAdapter.getItemCount() - 1));
      }
    }
  }

  private void getPaidChatPackage() {
    mViewLiveStreamPresenter.getPackageListFOrPaidChat();
  }

  /**
   * The presenter hands over a whole list. Storing it and rebuilding the adapter shows it from the
   * newest message.
   */
  @Override
  public void notifyAdapter(List<SendMessageBean> mListMessageList) {
    this.mListMessageList = mListMessageList;
    setAdapter();
  }

  /**
   * The count is stored and shown only while the view is bound, so the end dialog uses the last
   * displayed value.
   */
  @Override
  public void liveUserCount(int count) {
    if (txtLiveCount != null) {
      this.viewersCount = count;
      txtLiveCount.setText(count + "");
    }
  }

  /**
   * Locks the field with a notice as its text, disables the heart and paid-chat buttons, and hides
   * the emoji row. Each view is null-checked first.
   */
  @Override
  public void disableUserChat() {
    if(aetMessage != null){
      aetMessage.setEnabled(false);
      aetMessage.setText("You have been reported");
      if (imgPaidChat != null) {
        imgPaidChat.setEnabled(false);
        imgPaidChat.setClickable(false);
      }

      if (imgHeart != null) {
        imgHeart.setEnabled(false);
        imgHeart.setClickable(false);
      }

      if (recyclerEmoji != null) {
        recyclerEmoji.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Clears the notice and restores the hint. Only the message field is touched here.
   */
  @Override
  public void enableUserChat() {
    if(aetMessage != null){
      aetMessage.setEnabled(true);
      aetMessage.setText("");
      aetMessage.setHint(getResources().getString(R.string.send_message));
    }
  }

  /**
   * These presenter callbacks only write their argument to the log.
   */
  @Override
  public void complain(String message) {
    Log.e("message", message + "");
  }

  @Override
  public void setWaitScreen(boolean set) {
    Log.e("set", set + "");
  }

  @Override
  public void alert(String message) {
    Log.e("message", message + "");
  }

  @Override
  public void updateUi(IabDataModel iabDataModel) {
    Log.e("iabDataModel", iabDataModel + "");
  }

  /**
   * Records the purchase result for the later confirmation step. It fills serverModel with stream,
   * user, status and Play purchase fields, and sends it whether the purchase succeeded or failed.
   * Status is "Success" or "Fail".
   */
  @Override
  public void updateUi(Purchase purchase, IabResult result) {
    iabResult = result;
    Log.e("iabDataModel", purchase + " , " + result + "");
    serverModel.setLivestream(mFetchLiveStreamResponse.getId());
    serverModel.setUser(mUser.user_id);
    if (result.isSuccess()){
      serverModel.setStatus("Success");
    } else {
      serverModel.setStatus("Fail");
    }

    serverModel.setTransactionId(purchase.getOrderId());
    serverModel.setAndroid_developer_payload(purchase.getDeveloperPayload());
    serverModel.setAndroid_package_name(purchase.getPackageName());
    serverModel.setAndroid_purchase_token(purchase.getToken());
    mViewLiveStreamPresenter.sendSuccessResponseToserver(serverModel);
  }

  /**
   * Stores the paid-chat packages. After this, the paid-chat button can open the bottom sheet.
   */
  @Override
  public void getPackageList(List<PriceTextTimeColorModel> priceTextTimeColorModels) {
    priceTextTimeColorModelList = priceTextTimeColorModels;
  }

  /**
   * Posts the paid message only if both the purchase result and the server reply report success.
   * The text is cut to the package's limit: with limit 50, a 60-character entry keeps its first 50
   * characters.
   */
  @Override
  public void updateSuccessResponseToServer(SendSuccessResponseToServerModel serverModel) {
    if (iabResult != null && serverModel != null && iabResult.isSuccess() && "Success".equalsIgnoreCase(serverModel.getStatus())) {
      if (etMessage.getText().length() > priceTextTimeColorModel.getTextLimit()) {
        priceTextTimeColorModel.setMessage(etMessage.getText().toString().substring(0, priceTextTimeColorModel.getTextLimit()));
      } else {
        priceTextTimeColorModel.setMessage(etMessage.getText().toString());
      }

      sendPaidChatMessage(priceTextTimeColorModel);
      sendPaidChat(priceTextTimeColorModel);
    } else {
      Toast.makeText(this, "Something Went Wrong.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Puts the paid message into the normal chat stream, tagged with amount and both colors so it
   * can be styled differently.
   */
  public void sendPaidChatMessage(PriceTextTimeColorModel priceTextTimeColorModel) {
    PaidChatInfo mPaidChatInfo = new PaidChatInfo();
    mPaidChatInfo.setAmount(priceTextTimeColorModel.getAmount());
    mPaidChatInfo.setColor_f(priceTextTimeColorModel.getColorF());
    mPaidChatInfo.setColor_s(priceTextTimeColorModel.getColorS());

    SendMessageBean sendMessageBean = new SendMessageBean();
    sendMessageBean.setImgUrl("" + AWSUtils.getUri(mUser.image_path, mUser.image_name));
    sendMessageBean.setMsg(priceTextTimeColorModel.getMessage());
    sendMessageBean.setName(mUser.first_name + " " + mUser.last_name);
    sendMessageBean.setUserID(mUser.user_id);
    sendMessageBean.setTimeStamp(System.currentTimeMillis());
    sendMessageBean.setPaidChatInfo(mPaidChatInfo);
    sendMessageBean.setAdminStarted(false);

    mViewLiveStreamPresenter.sendLiveMessgeToFirebase(sendMessageBean);

  }

  /**
   * Builds a separate paid-chat record with start time in ms and the package's show time. Other
   * viewers receive it through paidChatRecieve.
   */
  public void sendPaidChat(PriceTextTimeColorModel priceTextTimeColorModel) {
    PaidChatLiveStream paidChatLiveStream = new PaidChatLiveStream();
    paidChatLiveStream.setAmount(priceTextTimeColorModel.getAmount());
    paidChatLiveStream.setColor_f(priceTextTimeColorModel.getColorF());
    paidChatLiveStream.setColor_s(priceTextTimeColorModel.getColorS());
    paidChatLiveStream.setText(priceTextTimeColorModel.getMessage());
    paidChatLiveStream.setStart_time(System.currentTimeMillis());
    paidChatLiveStream.setShow_time(priceTextTimeColorModel.getTimeLimit().intValue());
    paidChatLiveStream.setName(mUser.first_name + " " + mUser.last_name);
    paidChatLiveStream.setImage("" + AWSUtils.getUri(mUser.image_path, mUser.image_name));
    paidChatLiveStream.setUser_id(mUser.user_id);
    mViewLiveStreamPresenter.sendPaidMessageToFirebase(paidChatLiveStream);
  }

  //Shows one floating heart per received heart, 200 ms apart.
  @Override
  public void heartRecieveCount(int heartCount) {
      if (imgHeart != null) {
          // Each received heart gets its own delayed post, 200 ms apart: a count of 3 fires at
          // 200, 400 and 600 ms. Each post emits a random heart drawable from the heart button.
          Handler handler = new Handler();
          for (int i = 1; i <= heartCount; i++) {
              handler.postDelayed(() -> {
                  ParticleSystem viewHeart = new ParticleSystem(this, 1, Utils.heartRes[mRandom.nextInt(Utils.heartRes.length)], 2000);
                  viewHeart.setScaleRange(0.5f, 0.5f);
                  viewHeart.setInitialRotationRange(5, 10);
                  viewHeart.setSpeedModuleAndAngleRange(0.07f, 0.16f, 267, 275);
                  viewHeart.setFadeOut(500, new AccelerateInterpolator());
                  viewHeart.emit(imgHeart, 1, 2000);
              }, i * 200);
          }
      }
  }

  /**
   * Hands a whole list of paid chats to the adapter in one call.
   */
  @Override
  public void paidChatNotify(List<ModifiedPaidChatLiveStream> list) {
    mPaidUserListAdapter.addProduct1(list);
  }


  /**
   * Records whose show time is 0 or less are dropped. Others are copied with their Firebase key,
   * so passdataForDelete can remove them later, and their expiry starts at the show time.
   */
  @Override
  public void paidChatRecieve(
      PaidChatLiveStream value, String key, List<BlockUserBean> blockUserList) {
    if (value.getShow_time() > 0) {
      ModifiedPaidChatLiveStream modifiedPaidChatLiveStream = new ModifiedPaidChatLiveStream();
      modifiedPaidChatLiveStream.setFirebaseKey(key);
      modifiedPaidChatLiveStream.setAmount(value.getAmount());
      modifiedPaidChatLiveStream.setColor_f(value.getColor_f());
      modifiedPaidChatLiveStream.setColor_s(value.getColor_s());
      modifiedPaidChatLiveStream.setImage(value.getImage());
      modifiedPaidChatLiveStream.setName(value.getName());
      modifiedPaidChatLiveStream.setUser_id(value.getUser_id());
      modifiedPaidChatLiveStream.setText(value.getText());
      modifiedPaidChatLiveStream.setShow_time(value.getShow_time());
      modifiedPaidChatLiveStream.setStart_time(value.getStart_time());
      modifiedPaidChatLiveStream.setExpiredTime(value.getShow_time());
      mPaidUserListAdapter.addProduct(modifiedPaidChatLiveStream, blockUserList);
    }
  }

  /**
   * Routes clicks from the bound buttons to their actions.
   */
  @OnClick({
      R.id.img_close,
      R.id.img_chat_on_off,
      R.id.img_paid_chat,
      R.id.img_heart,
      R.id.img_send,
      R.id.img_share
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_close:
          // Reports the user offline before finishing the activity.
          mViewLiveStreamPresenter.updateOnlineStatus(false);
          ViewLiveStreamActivity.this.finish();
        break;

      case R.id.img_chat_on_off:
          setChatOnOff();
        break;

      case R.id.img_heart:
        // Counts the tap and plays one local heart particle from the tapped view.
        mHeartCount++;
        ParticleSystem viewHeart =
            new ParticleSystem(this,
                    1,
                    Utils.heartRes[mRandom.nextInt(Utils.heartRes.length)],
                    2000);
        viewHeart.setScaleRange(0.7f, 0.7f);
        viewHeart.setInitialRotationRange(5, 10);
        viewHeart.setSpeedModuleAndAngleRange(0.07f, 0.16f, 267, 275);
        viewHeart.setFadeOut(100, new AccelerateInterpolator());
        viewHeart.oneShot(view, 1);
        break;

      case R.id.img_paid_chat:
        // The list is null until the presenter has delivered the packages, so a toast is shown
        // instead of the sheet.
        if (priceTextTimeColorModelList != null){
          showBottomSheetDialog(priceTextTimeColorModelList);
        } else {
          Toast.makeText(this, "Unexpected error occur", Toast.LENGTH_LONG).show();
        }
        break;

      case R.id.img_send:
        // Whitespace-only input is ignored. Otherwise the keyboard is hidden, the field is cleared
        // and the trimmed text is sent.
        if (!TextUtils.isEmpty(aetMessage.getText().toString().trim())) {
          UIUtils.hideKeyboard(this, aetMessage);
          imgSend.setVisibility(View.GONE);
          paidHeartLayout.setVisibility(View.VISIBLE);
          String message = aetMessage.getText().toString().trim();
          aetMessage.setText("");
          sendMessage(message);
        }
        break;

      case  R.id.img_share:
        mViewLiveStreamPresenter.shareData();
        break;

      default:
        break;
    }
  }

  /**
   * Emoji go through the same send path as typed text.
   */
  public void sendEmoji(String message) {
    sendMessage(message);
  }

  /**
   * Toggles chat visibility from the button's selected state. The list, emoji row and input bar
   * switch together.
   */
  private void setChatOnOff() {
    if (imgChatOnOff.isSelected()) {
      imgChatOnOff.setSelected(false);
      recyclerViewChat.setVisibility(View.GONE);
      recyclerEmoji.setVisibility(View.GONE);
      relBottom.setVisibility(View.GONE);
    } else {
      imgChatOnOff.setSelected(true);
      recyclerViewChat.setVisibility(View.VISIBLE);
      recyclerEmoji.setVisibility(View.VISIBLE);
      relBottom.setVisibility(View.VISIBLE);
    }
  }


  /**
   * Sets the initial chat state. The paid-chat button appears only when the stream allows super
   * chat and SkylabApplication.paidChatFlag() is true.
   */
  private void setChatOnOff(boolean isChatEnable, boolean isSuperChatEnable) {
    if (isSuperChatEnable && SkylabApplication.paidChatFlag()) {
      imgPaidChat.setVisibility(View.VISIBLE);
    } else {
      imgPaidChat.setVisibility(View.GONE);
    }
    imgChatOnOff.setSelected(isChatEnable);
    if (isChatEnable) {
      imgChatOnOff.setVisibility(View.VISIBLE);
      recyclerViewChat.setVisibility(View.VISIBLE);
      recyclerEmoji.setVisibility(View.VISIBLE);
      relBottom.setVisibility(View.VISIBLE);
    } else {
      imgChatOnOff.setVisibility(View.GONE);
      recyclerViewChat.setVisibility(View.GONE);
      recyclerEmoji.setVisibility(View.GONE);
      relBottom.setVisibility(View.GONE);
    }
  }

  //Sends a chat message over Firebase.
  private void sendMessage(String message) {
    // Timestamp is in milliseconds, and the message is marked as not sent by the admin.
    SendMessageBean mSendMessageBean = new SendMessageBean();
    mSendMessageBean.setImgUrl("" + AWSUtils.getUri(mUser.image_path, mUser.image_name));
    mSendMessageBean.setMsg(message);
    mSendMessageBean.setName(mUser.first_name + " " + mUser.last_name);
    mSendMessageBean.setUserID(mUser.user_id);
    mSendMessageBean.setTimeStamp(System.currentTimeMillis());
    mSendMessageBean.setAdminStarted(false);

    mViewLiveStreamPresenter.sendLiveMessgeToFirebase(mSendMessageBean);
  }

  /**
   * Offers report and block actions for a chat message. Block asks for confirmation first.
   */
  public void showPopup(SendMessageBean sendMessageBean, View view) {
    PopupMenu popup = new PopupMenu(this, view);
    MenuInflater inflater = popup.getMenuInflater();
    inflater.inflate(R.menu.livechat_popup, popup.getMenu());
    popup.setOnMenuItemClickListener(
        item -> {
          switch (item.getItemId()) {
            case R.id.live_report:
                mViewLiveStreamPresenter.reportUser(sendMessageBean);
              break;

            case R.id.live_block:
              openBlockDialog(sendMessageBean);
              break;
          }

          return true;
        });
    popup.show();
  }

  /**
   * The user is blocked only when OK is pressed. Both buttons dismiss the dialog.
   */
  private void openBlockDialog(SendMessageBean sendMessageBean) {
    Dialog dialog = new Dialog(this);
    Utils.getInstance().openAnimatedDialog(dialog, this, (byte) 2);

    AppCompatTextView txt_ok = (AppCompatTextView) dialog.findViewById(R.id.txt_ok);
    AppCompatTextView txt_cancel = (AppCompatTextView) dialog.findViewById(R.id.txt_cancel);

    txt_ok.setOnClickListener(
        view -> {
            mViewLiveStreamPresenter.blockUser(sendMessageBean);
          dialog.dismiss();
        });

    txt_cancel.setOnClickListener(
        view -> dialog.dismiss());

    dialog.show();
  }

  /**
   * Back only finishes through the superclass. Unlike the close button, it does not call
   * updateOnlineStatus(false).
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * List indices 0 and 1 pick a subscription period. The button constants are negative values (-1
   * and -2), so they cannot clash with those indices.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {
        mViewLiveStreamPresenter.mSelectedSubscriptionPeriod(0);
    } else if (which == 1) {
        mViewLiveStreamPresenter.mSelectedSubscriptionPeriod(1);
    } else if (which == DialogInterface.BUTTON_POSITIVE) {
        mViewLiveStreamPresenter.mDialogPositiveButtonClicked();
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      // there is nothing for us to be done here.
    } else {
      Log.e(TAG, "Unknown button clicked in subscription dialog: " + which);
    }
  }

  @Override
  public void hideLoadingLoginUi() {

  }

  @Override
  public void showLoadingLoginUi() {

  }

  /**
   * The player is released, the listener reference is dropped, and the presenter unregisters its
   * receiver.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    youtubeView.release();
    simpleListener = null;
    mViewLiveStreamPresenter.unregisterBroadCast();
  }

  @Override
  public void receivedBroadcast() {}

  /**
   * Share results with data are handled here. All other results go to the presenter first, and
   * only reach the superclass if the presenter does not handle them.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
    if (requestCode == SHARE_REQUEST) {
      if (data != null)
        startSharedIntent(data);
    } else if (!mViewLiveStreamPresenter.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    } else {
      Log.d(TAG, "onActivityResult handled by IABUtil.");
    }

  }

  /**
   * The intent is skipped if nothing resolves it or if it resolves into this app. Otherwise all
   * URI grant flags are removed before start, so the target gets no URI access from it.
   */
  private void startSharedIntent(Intent data) {
    ComponentName target = data.resolveActivity(getPackageManager());
    if (target == null || getPackageName().equals(target.getPackageName())) {
      Log.d(TAG, "Share result intent not started: " + target);
      return;
    }
    data.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
    startActivity(data);
  }

  /**
   * Calls performGetNotes(false) and reschedules itself every 5000 ms, for as long as mHandler is
   * non-null.
   */
  Runnable chatSearchRunnable = new Runnable() {
    @Override
    public void run() {
      mViewLiveStreamPresenter.performGetNotes(false);
      if(mHandler != null){
        mHandler.postDelayed(chatSearchRunnable, MILLIS_IN_SECOND*CHAT_SEARCH_DELAY);
      }
    }
  };

  /**
   * Builds and shows the paid-chat sheet. It starts on the first package, fills price, colors and
   * the host avatar, then wires the buy button, the text-limit watcher and the package seek bar.
   */
  public void showBottomSheetDialog(List<PriceTextTimeColorModel> priceTextTimeColorModels){
    priceTextTimeColorModelList = priceTextTimeColorModels;
    final View view = this.getLayoutInflater().inflate(R.layout.super_chat_dialog, null);
    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
    mBottomSheetDialog.setContentView(view);

    TextView tvHelp = mBottomSheetDialog.findViewById(R.id.tvHelp);
    ImageView ivProfile = mBottomSheetDialog.findViewById(R.id.ivProfile);
    TextView tvTitle = mBottomSheetDialog.findViewById(R.id.tvTitle);
    TextView tvPrice = mBottomSheetDialog.findViewById(R.id.tvPrice);
    TextView tvPrice1 = mBottomSheetDialog.findViewById(R.id.tvPrice1);
    TextView tvTimeLimit = mBottomSheetDialog.findViewById(R.id.tvTimeLimit);
    final TextView tvTextLimit = mBottomSheetDialog.findViewById(R.id.tvTextLimit);
    etMessage = mBottomSheetDialog.findViewById(R.id.etMessage);
    SeekBar seekBar = mBottomSheetDialog.findViewById(R.id.seekBar);
    LinearLayout linearLayout = mBottomSheetDialog.findViewById(R.id.linearLayout);
    LinearLayout displayProfileLayout = mBottomSheetDialog.findViewById(R.id.displayProfileLayout);
    LinearLayout displayStatusLayout = mBottomSheetDialog.findViewById(R.id.displayStatusLayout);
    LinearLayout buyAndSendLayout = mBottomSheetDialog.findViewById(R.id.buyAndSendLayout);
    displayStatusLayout.setVisibility(View.GONE);

    // If this is null the sheet is never shown.
    if (priceTextTimeColorModel == null){
      return;
    }
    // Defaults the selection to package 0, which matches seek bar progress 0.
    priceTextTimeColorModel = priceTextTimeColorModelList.get(0);

    serverModel.setText("");
    // The id is turned into a double through its string form, so an id of 3 becomes "3" and then
    // 3.0.
    serverModel.setPackage(Double.parseDouble(priceTextTimeColorModel.getId()+""));

    // The preview background is tinted with the package's first color and the status strip with
    // its second. The seek bar listener reuses these drawables to recolor them.
    final LayerDrawable rd = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.rounded_corner_paidchat);
    GradientDrawable shape1 = (GradientDrawable)rd.findDrawableByLayerId(R.id.paid_chat_shape);
    shape1.setColor(Color.parseColor(priceTextTimeColorModel.getColorF().trim()));
    linearLayout.setBackground(rd);

    final LayerDrawable sl = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.rounded_corner_paidchat1);

    final GradientDrawable status = (GradientDrawable)sl.findDrawableByLayerId(R.id.paid_chat_shape1);
    status.setColor(Color.parseColor(priceTextTimeColorModel.getColorS().trim()));
    displayStatusLayout.setBackground(sl);

    tvTitle.setText(mFetchLiveStreamResponse.getFirstName());
    // DecimalFormat "##.##" keeps at most two decimals and drops trailing zeros, so 4.5 shows as
    // "$4.5" and 2.999 rounds to "$3".
    tvPrice.setText("$" + new DecimalFormat("##.##").format(priceTextTimeColorModel.getAmount()));
    tvPrice1.setText("$" + new DecimalFormat("##.##").format(priceTextTimeColorModel.getAmount()));


    if (GlideHelp.isValidContextForGlide(this)) {
      Glide.with(this)
          .load(AWSUtils.getUri(mFetchLiveStreamResponse.getImagePath(), mFetchLiveStreamResponse.getImageName()))
          .apply(RequestOptions.placeholderOf(R.drawable.user_image).fitCenter().error(R.drawable.user_image)
              .apply(RequestOptions.circleCropTransform()))
          .into(ivProfile);
    }

    // Finds the package whose Google product id equals "product_" + productNumber and buys that
    // product key. The sheet is dismissed right after buyButtonClicked.
    buyAndSendLayout.setOnClickListener(v -> {
      for (PriceTextTimeColorModel mPriceTextTimeColorModel : priceTextTimeColorModelList){
        if(String.format("%s%s", "product_", productNumber).equals(mPriceTextTimeColorModel.getGoogleProductId())){
          key = mPriceTextTimeColorModel.getGoogleProductId();
          break;
        }
      }

      mViewLiveStreamPresenter.buyButtonClicked(key);

      mBottomSheetDialog.dismiss();

    });

    // Keeps the counter and buy button in step with the text length. With limit 20, 20 characters
    // shows "20/20" in black and stays enabled, while 21 turns red and disables buying.
    etMessage.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1,
                                    int arg2, int arg3) {}

      @Override
      public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                int arg3) {
        if (priceTextTimeColorModel.getTextLimit() >= arg0.length()){
          tvTextLimit.setText(arg0.length() + "/" + priceTextTimeColorModel.getTextLimit());
          tvTextLimit.setTextColor(Color.BLACK);
          buyAndSendLayout.setEnabled(true);
          buyAndSendLayout.setBackgroundColor(Color.parseColor("#5384ED"));
        } else {
          tvTextLimit.setText(arg0.length() + "/" + priceTextTimeColorModel.getTextLimit());
          tvTextLimit.setTextColor(Color.RED);
          buyAndSendLayout.setEnabled(false);
          buyAndSendLayout.setBackgroundColor(Color.parseColor("#7f7f7f"));
        }
      }

      @Override
      public void afterTextChanged(Editable arg0) {}
    });

    // Progress is used directly as an index into the package list, so each seek bar step selects
    // one package. Step 0 also hides the status preview.
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onStopTrackingTouch(SeekBar arg0) {}

      @Override
      public void onStartTrackingTouch(SeekBar arg0) {}

      @Override
      public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
        Log.e("Progress", progress + "  " + priceTextTimeColorModelList +"");
        productNumber = progress;
        if (progress == 0) {
          displayStatusLayout.setVisibility(View.GONE);
        } else {
          displayStatusLayout.setVisibility(View.VISIBLE);
        }

        priceTextTimeColorModel = priceTextTimeColorModelList.get(progress);
        tvTimeLimit.setText(priceTextTimeColorModel.getTimeLimit().toString());
        tvTextLimit.setText(priceTextTimeColorModel.getTextLimit().toString());

        // Checks the current text against the new package's limit, so switching to a smaller
        // package can disable buying.
        if (priceTextTimeColorModel.getTextLimit() >= etMessage.getText().toString().length()){
          tvTextLimit.setText(etMessage.getText().toString().length() + "/" +  priceTextTimeColorModel.getTextLimit());
          tvTextLimit.setTextColor(Color.BLACK);
          buyAndSendLayout.setEnabled(true);
        } else {
          tvTextLimit.setText(etMessage.getText().toString().length() + "/" +  priceTextTimeColorModel.getTextLimit());
          tvTextLimit.setTextColor(Color.RED);
          buyAndSendLayout.setEnabled(false);
        }

        tvPrice.setText("$" + new DecimalFormat("##.##").format(priceTextTimeColorModel.getAmount()));
        tvPrice1.setText("$" + new DecimalFormat("##.##").format(priceTextTimeColorModel.getAmount()));

        // serverModel's text is refreshed here, on package change, from the field's current text.
        serverModel.setText(etMessage.getText().toString());
        serverModel.setPackage(Double.parseDouble(priceTextTimeColorModel.getId()+""));

        shape1.setColor(Color.parseColor(priceTextTimeColorModel.getColorF().trim()));
        linearLayout.setBackground(rd);

        status.setColor(Color.parseColor(priceTextTimeColorModel.getColorS().trim()));
        displayStatusLayout.setBackground(sl);
      }
    });

    mBottomSheetDialog.show();
  }

  /**
   * Removes a paid chat from Firebase by the record passed in, which carries the key stored in
   * paidChatRecieve.
   */
  public void passdataForDelete(ModifiedPaidChatLiveStream mModifiedPaidChatLiveStream){
    mViewLiveStreamPresenter.removeFromFirebase(mModifiedPaidChatLiveStream);
  }

  /**
   * Posts the paid message and record from the sheet's text, trimmed to the package limit, without
   * the purchase and server checks.
   */
  public void senddummydata(){
    if (etMessage.getText().length() > priceTextTimeColorModel.getTextLimit()) {
      priceTextTimeColorModel.setMessage(etMessage.getText().toString().substring(0, priceTextTimeColorModel.getTextLimit()));
    } else {
      priceTextTimeColorModel.setMessage(etMessage.getText().toString());
    }
    sendPaidChatMessage(priceTextTimeColorModel);
    sendPaidChat(priceTextTimeColorModel);
  }

  @Override
  protected void onUpdateWL() {

  }

  /**
   * Socket events go to simpleListener. Most of its handlers only log, do nothing or defer to
   * SimpleListener.
   */
  private void listenSocketEvent() {
    Dependencies.getSocketManager().connect(simpleListener);
  }

  /**
   * onDestroy sets this field to null. Its handlers reference nothing in the activity.
   */
  private SimpleListener simpleListener =
          new SimpleListener() {

            @Override
            public void onLikeEvent(LikeEvent event) {
              Log.d("Socket", "onLikeEvent");
            }

            @Override
            public void onCommentEvent(CommentEvent event) {
              Log.d("Socket", "onCommentEvent");
            }

            @Override
            public void onNewMessage(NewChatMessageEvent event) {

            }

            @Override
            public void onLiveStreamEvent(LiveStreamEvent event) {
              super.onLiveStreamEvent(event);
            }

            @Override
            public void onLiveStreamStopEvent(LiveStreamEvent event) {
              super.onLiveStreamStopEvent(event);
            }

            @Override
            public void onUploadPhoto(String tag, UploadPhotoEventModel event) { }

            @Override
            public void onVote(String tag, VoteEventModel event) { }

            @Override
            public void onRedeemChallenge(RedeemChallenge event) { }

            @Override
            public void onCompleteChallenge(CompleteChallenge event) { }

            @Override
            public void onRedeemStep(RedeemStep event) { }

            @Override
            public void onCompleteChallengeStep(CompleteStep event) { }

            @Override
            public void onNewNotification(NewNotificationEvent event) { }

            @Override
            public void onHaveSharingUser(AppSharingContestEvent event) { }

            @Override
            public void onCloseSharingContest(CloseAppSharingContestEvent event) { }

            @Override
            public void onNormalWinBadge(WinBadge event) { }

            @Override
            public void onNewUnseenChannel() {
              super.onNewUnseenChannel();
            }

            @Override
            public void onLiveConfigUpdate(LiveStreamConfig event) {
              super.onLiveConfigUpdate(event);
            }

            @Override
            public void onLiveConfigInsert(LiveStreamConfig event) {
              super.onLiveConfigInsert(event);
            }

            @Override
            public void onDeleteRoomEvent(ChatRoomItem item) {
              super.onDeleteRoomEvent(item);
            }
          };

  /**
   * Runs on the UI thread so that it can be called from any thread. It shows the last known viewer
   * count, and OK closes the dialog and finishes the activity.
   */
  private void liveStreramEndAlertDialog(){
    runOnUiThread(() -> {
      Dialog dialog = new Dialog(ViewLiveStreamActivity.this);
      Utils.getInstance().openAnimatedDialog(dialog, ViewLiveStreamActivity.this, (byte) 4);

      AppCompatTextView txt_ok = (AppCompatTextView) dialog.findViewById(R.id.txt_ok);

      AppCompatTextView txt_count = (AppCompatTextView) dialog.findViewById(R.id.txt_count);
      txt_count.setText(viewersCount + " viewers");

      txt_ok.setOnClickListener(
              view -> {
                dialog.dismiss();
                ViewLiveStreamActivity.this.finish();
              });
      dialog.show();
    });
  }
}
