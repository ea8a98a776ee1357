/*
 * Runs the broadcaster's side of a live stream: it opens the camera into a full-screen surface,
 * pushes video and audio to an RTMP address, and overlays live chat, emoji reactions, paid
 * messages, a viewer count and floating hearts. onCreate reads the broadcast settings from the
 * launching Intent, binds the views, builds the adapters and then asks YoutubeLiveStreamPresenter
 * to start the stream on the server. The presenter calls back through the View methods with chat
 * lists, paid chats, heart bursts and counts. Streaming itself follows the surface lifecycle:
 * surfaceChanged starts preview and stream, and surfaceDestroyed stops them. Closing goes through
 * the presenter and ends in endEvent, which returns the broadcast and stream ids to the caller.
 */
package com.belredex.allysian.live_stream;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.adapter.EmojiRecyclerViewAdapter;
import com.belredex.allysian.live_stream.adapter.FetchLiveChatRecyclerAdapter;
import com.belredex.allysian.live_stream.adapter.PaidUserListAdapter;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;
import com.belredex.allysian.live_stream.model.PaidChatLiveStream;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;
import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.encoder.input.video.CameraOpenException;
import com.pedro.rtplibrary.rtmp.RtmpCamera1;
import com.plattysoft.leonids.ParticleSystem;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.ossrs.rtmp.ConnectCheckerRtmp;

/**
 * Acts at once as the presenter's View, the RTMP connection listener, the camera surface callback
 * and the pinch-zoom touch listener, so every callback lands on this one object.
 */
public class YoutubeLiveStreamActivity extends BaseActivity implements YoutubeLiveStreamPresenter.View, ConnectCheckerRtmp, SurfaceHolder.Callback, View.OnTouchListener
{
    @BindView(R.id.cameraPreview_surfaceView)
    SurfaceView surfaceView;
    private YoutubeLiveStreamPresenter mYoutubeLivePresenter;

    @BindView(R.id.recyclerView_chat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.txt_live_count)
    AppCompatTextView txtLiveCount;
    @BindView(R.id.img_heart)
    AppCompatImageView imgHeart;
    @BindView(R.id.aet_message)
    AppCompatEditText aetMessage;
    @BindView(R.id.img_send)
    AppCompatTextView img_send;
    @BindView(R.id.cir_image)
    ImageView cirImage;
    @BindView(R.id.txt_name)
    AppCompatTextView txtName;
    @BindView(R.id.img_switch_camera)
    AppCompatImageView imgSwitchCamera;
    @BindView(R.id.img_close)
    AppCompatImageView imgClose;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_start)
    AppCompatTextView txtStart;
    @BindView(R.id.img_share)
    AppCompatImageView imgShare;
    @BindView(R.id.recycler_emoji)
    RecyclerView recyclerEmoji;
    @BindView(R.id.transparent_cover)
    View transparentCover;
    @BindView(R.id.recycler_paid_users)
    RecyclerView recyclerPaidUsers;
    @BindView(R.id.lin_start_live)
    LinearLayout linStartLive;
    @BindView(R.id.rel_edittext)
    RelativeLayout relEdittext;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.img_chat_on_off)
    AppCompatImageView imgChatOnOff;
    @BindView(R.id.img_rotate)
    AppCompatImageView imgRotate;
    @BindView(R.id.rel_rotation_lock)
    RelativeLayout relRotationLock;

    /**
     * Read from the launching Intent; false when the extra is absent.
     */
    public boolean isSuperChatEnable;
    private Handler mHandler;
    /**
     * Used as a multiplier both to turn milliseconds into seconds and to turn CHAT_SEARCH_DELAY
     * seconds into a postDelayed delay.
     */
    private final Integer MILLIS_IN_SECOND = 1000;
    /**
     * In seconds; chatSearchRunnable multiplies it by MILLIS_IN_SECOND, giving 5 * 1000 = 5000 ms
     * between polls.
     */
    private final Integer CHAT_SEARCH_DELAY = 5;
    private Long chatAlbumId;
    /**
     * Starting chat state taken from the Intent, applied once by setChatOnOff(boolean, boolean);
     * later toggles change only the views, not this field.
     */
    public boolean isChatEnable;

    private FetchLiveChatRecyclerAdapter mAdapter;
    private EmojiRecyclerViewAdapter mEmojiAdapter;
    private List<String> mEmogi;
    private ProgressDialog loadingDialog, loadingCameraDialog;
    private UserEntity mUser;
    private Random mRandom;
    private PaidUserListAdapter mPaidUserListAdapter;
    private RtmpCamera1 rtmpCamera1;
    private DatabaseReference mMessagesDBRef;
    private List<SendMessageBean> mListMessageList;
    private Camera.Size resulation;
    /**
     * Acquired in onCreate and released in onDestroy, so the screen stays on, dimmed, for the
     * whole time the activity exists.
     */
    protected PowerManager.WakeLock mWakeLock;

    private String mRtmpUrl;
    public String mBroadcastId, mStreamId, mOrientation, mTitle, mConfigFlag;
    public LiveConfigResponse liveConfigResponse;
    private Long streamStartedDate;
    private List<ModifiedPaidChatLiveStream> paidChatBeanList;
    /**
     * 1 for portrait or 2 for landscape, as computed by getScreenOrientation; handed to the chat
     * and paid-user adapters when they are built.
     */
    private int screenOrientation = 1;
    private Integer[] orientations = {0, 90, 180, 270};
    /**
     * Cleared to an empty string wherever recording is stopped.
     */
    private String currentDateAndTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Full screen so the camera preview fills the display behind the overlays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The screen-dim lock keeps the display from sleeping during a broadcast; without it the
        // device could blank the screen mid-stream.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();

        mRandom = new Random();

        loadingCameraDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_wait_opencamera));

        setContentView(R.layout.activity_youtube_livestream);
        // Must come before any use of the bound views; surfaceView and the other fields are null
        // until ButterKnife.bind runs.
        ButterKnife.bind(this);
        mRtmpUrl = getIntent().getStringExtra(Constants.RTMP_URL_KEY);
        // Registering the callback before the surface exists makes surfaceChanged start the stream
        // as soon as the surface is ready.
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnTouchListener(this);
        // The RTMP client draws into surfaceView and reports connection events back to this
        // activity.
        rtmpCamera1 = new RtmpCamera1(surfaceView, this);
        loadingDialog = DialogFactory.showProgressDialog(this);
        mUser = DataMapper.getUser();
        mListMessageList = new ArrayList<>();
        mEmogi = new ArrayList<>();

        paidChatBeanList = new ArrayList<>();

        mBroadcastId = getIntent().getStringExtra(Constants.BROADCAST_ID_KEY);
        mStreamId = getIntent().getStringExtra(Constants.STREAM_ID_KEY);
        mRtmpUrl = getIntent().getStringExtra(Constants.RTMP_URL_KEY);
        mOrientation = getIntent().getStringExtra(Constants.KEY_ORIENTATION);
        isChatEnable = getIntent().getBooleanExtra(Constants.IS_CHAT, false);
        isSuperChatEnable = getIntent().getBooleanExtra(Constants.IS_SuperCHAT, false);
        liveConfigResponse = getIntent().getParcelableExtra("live_stream_config");
        mTitle = getIntent().getStringExtra("live_stream_title");
        chatAlbumId = BundleHelp.getLong(getIntent().getExtras(), "LIVE_STREAM_CHAT_ALBUM_ID", Constants.DEFAULT_LIVE_STREAM_CHAT_ALBUM_ID);
        // Falls back to the current time in seconds when the extra is missing; for example 5,500
        // ms divided by 1000 gives 5, since integer division drops the remainder.
        streamStartedDate = BundleHelp.getLong(getIntent().getExtras(), "LIVE_STREAM_STARTED_DATE_KEY", System.currentTimeMillis() / MILLIS_IN_SECOND);
        mConfigFlag = getIntent().getStringExtra("flag");


        // When the stored default-experience preference is false, the flag from the Intent is
        // ignored and forced to "0".
        if (!AppSharedPreferences.getInstance().getBoolean(this, AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP)) {
            mConfigFlag="0";
        }

        // Locks the activity to the orientation chosen for the broadcast; a value matching neither
        // string leaves the requested orientation unchanged.
        if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.landscape)))
        {
            //This method is used to lock your device in landscape
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.portrait))){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Stores the current broadcast id and marks a live stream as in progress in shared
        // preferences.
        AppSharedPreferences.getInstance().putString(this, AppSharedPreferences.PREF_KEY.LAST_VIDEO_ID, mBroadcastId);
        AppSharedPreferences.getInstance().putBoolean(this, AppSharedPreferences.PREF_KEY.LIVE_STREAM_STATUS, true);

        // Needs mOrientation already set, because the listener compares each sensor reading
        // against it.
        checkScreenOrientation();
        setChatOnOff(isChatEnable, isSuperChatEnable);
        // Chat messages for this broadcast live under a database child named after the broadcast
        // id.
        mMessagesDBRef = FirebaseDatabase.getInstance().getReference().child(mBroadcastId);

        mYoutubeLivePresenter = new YoutubeLiveStreamPresenter(this, this, chatAlbumId, streamStartedDate);
        mYoutubeLivePresenter.bindView(this);
        imgClose.setEnabled(true);
        // Computed before the adapters are built, because both adapter constructors take this
        // value.
        screenOrientation = getScreenOrientation();

        // The adapters are created before startLiveStreamApi, so presenter callbacks such as
        // paidChatRecieve find mPaidUserListAdapter already set.
        setAdapter();
        setEmojiAdapter();

        timerCheck();
        initView();
        setPaidUserListAdapter();
        mYoutubeLivePresenter.startLiveStreamApi();
        // Created last; chatSearchRunnable only reschedules itself while this handler is non-null.
        mHandler = new Handler();
    }

    /**
     * Decides portrait or landscape from the display size, not the sensor: 1080 wide by 1920 high
     * gives 1, while 1920 by 1080 gives 2.
     */
    private int getScreenOrientation()
    {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        int orientation;
        // portrait (1) when the display is taller than wide, otherwise landscape (2)
        if (width < height) {
            orientation = 1;
        } else {
            orientation = 2;
        }
        return orientation;
    }

    private void initView()
    {
        // The send button starts hidden; the TextWatcher below shows it only while the field holds
        // text.
        img_send.setVisibility(View.GONE);
        UserEntity user = DataMapper.getUser();
        // Skips loading the avatar when Glide can't use this context, leaving the view as it was.
        if (GlideHelp.isValidContextForGlide(this))
        {
            Glide.with(this)
                    .load(AWSUtils.getUri(user.image_path, user.image_name))
                    .apply(new RequestOptions().placeholder(R.drawable.user_image)
                            .fitCenter().error(R.drawable.user_image).apply(RequestOptions.circleCropTransform()))
                    .into(cirImage);
        }

        txtName.setText(user.first_name);

        aetMessage.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Checks the raw length, so text made only of spaces still shows the button; the
                // click handler trims and ignores such input.
                if (s.length() > 0)
                {
                    img_send.setVisibility(View.VISIBLE);
                }
                else
                {
                    img_send.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    private void setPaidUserListAdapter()
    {
        mPaidUserListAdapter = new PaidUserListAdapter(paidChatBeanList, this, screenOrientation);
        // Paid messages scroll sideways in one row.
        recyclerPaidUsers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerPaidUsers.setAdapter(mPaidUserListAdapter);
    }

    /**
     * Rebuilds the chat adapter from mListMessageList on each call, so notifyAdapter can swap in a
     * whole new list.
     */
    private void setAdapter()
    {
        if (recyclerViewChat != null)
        {
            mAdapter = new FetchLiveChatRecyclerAdapter(mListMessageList, YoutubeLiveStreamActivity.this, screenOrientation);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerViewChat.setLayoutManager(mLayoutManager);
            // Fixed size lets RecyclerView skip re-measuring itself when items change.
            recyclerViewChat.setHasFixedSize(true);
            recyclerViewChat.setAdapter(mAdapter);

            // With an empty list there is nothing to scroll to, and position -1 would be out of
            // range.
            if (mListMessageList.size() > 0)
            {
                // Jumps to the last message at once; the posted smooth scroll then runs after
                // layout, once the adapter's items are measured.
                recyclerViewChat.scrollToPosition(mListMessageList.size() - 1);
                recyclerViewChat.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Call smooth scroll
                        recyclerViewChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
            }
        }
    }

    /**
     * Clears the list first so a repeat call doesn't duplicate entries, then copies each string
     * from the emoji resource array into the adapter.
     */
    private void setEmojiAdapter()
    {
        mEmogi.clear();

        String[] emoji = getResources().getStringArray(R.array.emoji);
        for (int i = 0; i < emoji.length ; i++)
        {
            mEmogi.add(emoji[i]);
        }

        mEmojiAdapter = new EmojiRecyclerViewAdapter(mEmogi, YoutubeLiveStreamActivity.this);
        recyclerEmoji.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerEmoji.setAdapter(mEmojiAdapter);

    }

    /**
     * An emoji is sent as an ordinary chat message whose text is the given string.
     */
    public void sendEmoji(String imgUrl)
    {
        sendMessage(imgUrl);
    }

    private OrientationEventListener mOrientationListener;

    /**
     * Shows the rotation-lock hint when the device is held against the broadcast's locked
     * orientation and hides it when the two agree.
     */
    private void checkScreenOrientation()
    {
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL)
        {
            @Override
            public void onOrientationChanged(int orientation)
            {
                // Readings from 31 to 329 degrees take the tilted branch; 0 to 30, 330 to 359 and
                // the unknown value -1 (device lying flat) take the upright branch.
                if (orientation > 30 && (orientation < 330 || orientation > 360))
                {
                    //when in landscape mode
                    if ((orientation >= 240 && orientation <= 300) || orientation >= 60 && orientation <= 120)
                    {
                        if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.landscape)))
                        {
                            // The views may already be unbound when a late sensor event arrives,
                            // hence the null checks.
                            if (relRotationLock != null)
                            {
                                relRotationLock.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            if (relRotationLock != null)
                            {
                                relRotationLock.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                else
                {
                    //when in portrait mode
                    if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.portrait)))
                    {
                        if (relRotationLock != null)
                        {
                            relRotationLock.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if (relRotationLock != null)
                        {
                            relRotationLock.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };

        // Devices without a usable sensor never send readings, so the hint stays in its layout
        // state.
        if (mOrientationListener.canDetectOrientation())
        {
            mOrientationListener.enable();
        }
        else
        {
            mOrientationListener.disable();
        }
    }

    /**
     * Applies the starting chat state; when chat is off the toggle button is hidden too, so the
     * user can't turn chat on during this stream.
     */
    private void setChatOnOff(boolean isChatEnable, boolean isSuperChatEnable)
    {
        imgChatOnOff.setSelected(isChatEnable);
        if (isChatEnable)
        {
            imgChatOnOff.setVisibility(View.VISIBLE);
            recyclerViewChat.setVisibility(View.VISIBLE);
            recyclerEmoji.setVisibility(View.VISIBLE);
            relBottom.setVisibility(View.VISIBLE);
        }
        else
        {
            imgChatOnOff.setVisibility(View.GONE);
            recyclerViewChat.setVisibility(View.GONE);
            recyclerEmoji.setVisibility(View.GONE);
            relBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the broadcast and stream ids to the caller, asks the presenter to delete the chat
     * reference, then closes the screen.
     */
    private void endEvent()
    {
        Intent intent = new Intent();
        intent.putExtra(Constants.BROADCAST_ID_KEY, mBroadcastId);
        intent.putExtra(Constants.STREAM_ID_KEY, mStreamId);
        mYoutubeLivePresenter.deleteChatRef();

        // When this activity is embedded in a parent activity, the result has to be set on the
        // parent for the caller to receive it.
        if (getParent() == null)
        {
            setResult(RESULT_OK, intent);
        }
        else
        {
            getParent().setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Switches between the front and back cameras; a camera that fails to open is reported to the
     * user by a toast.
     */
    public void changeCamera1(View view)
    {
        try
        {
            rtmpCamera1.switchCamera();
        }
        catch (CameraOpenException e)
        {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * prepareAudio runs only when prepareVideo succeeds, because of the short-circuit &&; the
     * stream starts only if both return true.
     */
    private boolean prepareEncoders()
    {
        // The rotation comes from the current camera orientation, so the encoded video matches how
        // the device is held.
        return rtmpCamera1.prepareVideo(1920, 1080, 60, 4500000, false, CameraHelper.getCameraOrientation(this)) &&
                rtmpCamera1.prepareAudio( 128 * 1024, 44100, true, true, true);
    }


    @Override
    protected void onStart()
    {
        super.onStart();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();


    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // Both branches are empty, so a configuration change changes nothing beyond what the
        // superclass does.
        switch (orientation)
        {
            case Configuration.ORIENTATION_LANDSCAPE:

                break;

            case Configuration.ORIENTATION_PORTRAIT:

                break;

        }
    }

    @Override
    public void paidChatRecieve(PaidChatLiveStream paidChatLiveStream, String firebaseKey, List<BlockUserBean> blockUserList) {
        // Paid chats with no display time are dropped; the rest are copied into the list model
        // along with their Firebase key, so they can be removed later.
        if (paidChatLiveStream.getShow_time() > 0) {
            ModifiedPaidChatLiveStream modifiedPaidChat = new ModifiedPaidChatLiveStream();
            modifiedPaidChat.setFirebaseKey(firebaseKey);
            modifiedPaidChat.setAmount(paidChatLiveStream.getAmount());
            modifiedPaidChat.setColor_f(paidChatLiveStream.getColor_f());
            modifiedPaidChat.setColor_s(paidChatLiveStream.getColor_s());
            modifiedPaidChat.setImage(paidChatLiveStream.getImage());
            modifiedPaidChat.setName(paidChatLiveStream.getName());
            modifiedPaidChat.setUser_id(paidChatLiveStream.getUser_id());
            modifiedPaidChat.setText(paidChatLiveStream.getText());
            modifiedPaidChat.setShow_time(paidChatLiveStream.getShow_time());
            modifiedPaidChat.setStart_time(paidChatLiveStream.getStart_time());
            // The countdown starts at the full show time.
            modifiedPaidChat.setExpiredTime(paidChatLiveStream.getShow_time());
            // The block list goes along so the adapter can act on messages from blocked users.
            mPaidUserListAdapter.addProduct(modifiedPaidChat, blockUserList);
        }
    }

    @Override
    public void showLoadingLoginUi() {
        loadingDialog.show();
    }

    @Override
    public void hideLoadingLoginUi() {
        hideLoadingDialog();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void openDialog() {
    }

    @Override
    public void createLIveStreamResponse() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * Replaces the list reference rather than copying it, then rebuilds the adapter and scrolls to
     * the newest message.
     */
    @Override
    public void notifyAdapter(List<SendMessageBean> mListMessageList) {
        this.mListMessageList = mListMessageList;
        setAdapter();
    }

    /**
     * Starts one heart burst per count, 200 ms apart: a count of 3 posts bursts at 200, 400 and
     * 600 ms.
     */
    @Override
    public void hearCount(final int count) {
        if (imgHeart != null) {
            final android.os.Handler handler = new android.os.Handler();
            // A count of zero or less posts nothing.
            for (int i = 1; i <= count; i++) {
                handler.postDelayed(() -> {
                    ParticleSystem ps = new ParticleSystem(YoutubeLiveStreamActivity.this,
                            1, Utils.heartRes[mRandom.nextInt(Utils.heartRes.length)], 2000);
                    ps.setScaleRange(0.5f, 0.5f);
                    ps.setInitialRotationRange(5, 10);
                    ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 267, 275);
                    ps.setFadeOut(500, new AccelerateInterpolator());
                    ps.emit(imgHeart, 1, 2000);
                }, i * 200);
            }
        }
    }

    @Override
    public void liveUserCount(int userCount) {
        if (txtLiveCount != null) {
            txtLiveCount.setText(String.valueOf(userCount));
        }
    }

    /**
     * If the server has returned a stream with an admin id, the stream is closed through the API
     * and endEvent waits for closeLiveStreamApiSuccess; otherwise the screen closes at once.
     */
    @Override
    public void closeLiveStream() {
        if (mYoutubeLivePresenter.liveStreamResponseBean != null && mYoutubeLivePresenter.liveStreamResponseBean.getAdminId() != null) {
            mYoutubeLivePresenter.closeLiveStreamApi();
        } else {
            endEvent();
        }
    }

    @Override
    public void closeLiveStreamApiSuccess() {
        // Checks the same condition as closeLiveStream before finishing.
        if (mYoutubeLivePresenter.liveStreamResponseBean != null && mYoutubeLivePresenter.liveStreamResponseBean.getAdminId() != null) {
            endEvent();
        }
    }

    /**
     * Hands the whole list to the paid-user adapter.
     */
    @Override
    public void paidChatNotify(List<ModifiedPaidChatLiveStream> list) {
        mPaidUserListAdapter.addProduct1(list);
    }

    /**
     * Builds a chat message from the logged-in user's profile, stamps it with the current time and
     * has the presenter write it to Firebase.
     */
    private void sendMessage(String msgTxt) {
        SendMessageBean sendMessageBean = new SendMessageBean();

        sendMessageBean.setMsg(msgTxt);
        sendMessageBean.setImgUrl("" + AWSUtils.getUri(mUser.image_path, mUser.image_name));
        // First and last names are joined with one space.
        sendMessageBean.setName(mUser.first_name + " " + mUser.last_name);
        sendMessageBean.setUserID(mUser.user_id);
        sendMessageBean.setTimeStamp(System.currentTimeMillis());
        // Marks the message as coming from the broadcaster.
        sendMessageBean.setAdminStarted(true);

        mYoutubeLivePresenter.sendLiveMessgeToFirebase(sendMessageBean);
    }

    /**
     * Doesn't call super, so Back only shows a toast; leaving the stream goes through the close
     * button's exit dialog.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(),getResources().getString(R.string.backpress_disable),Toast.LENGTH_SHORT).show();
    }

    private void hideLoadingDialog() {
        // Dismisses only a dialog that is showing, so calling this twice does no harm.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onUpdateWL() {
    }

    /**
     * Report goes straight to the presenter; block first asks for confirmation in openBlockDialog.
     */
    public void showPopup(final SendMessageBean sendMessageBean, View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.livechat_popup, popup.getMenu());
        popup.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.live_report:
                    mYoutubeLivePresenter.reportUser(sendMessageBean);
                    break;
                case R.id.live_block:
                    openBlockDialog(sendMessageBean);
                    break;
            }
            return true;
        });
        popup.show();
    }

    private void openBlockDialog(SendMessageBean sendMessageBean) {
        Dialog dialog = new Dialog(this);
        // The helper sets up the dialog's layout, which must contain txt_ok and txt_cancel or the
        // findViewById calls below return null.
        Utils.getInstance().openAnimatedDialog(dialog, this, (byte) 2);
        AppCompatTextView txt_ok = dialog.findViewById(R.id.txt_ok);
        AppCompatTextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        // Blocks the user only on OK; both buttons close the dialog.
        txt_ok.setOnClickListener(v -> {
            mYoutubeLivePresenter.blockUser(sendMessageBean);
            dialog.dismiss();
        });
        txt_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Runs on every surface change, restarting preview each time; encoders are prepared only when
     * not already recording.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        rtmpCamera1.startPreview();

        if (rtmpCamera1.isRecording() || prepareEncoders()) {
            rtmpCamera1.startStream(mRtmpUrl);
        }
        else {
            // The stream is not started when either encoder can't be set up.
            Toast.makeText(this, getString(R.string.error_preparing_stream), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops recording, then streaming, then preview, so the camera is let go after the encoders
     * have stopped.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The recording calls are guarded to API 18 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (rtmpCamera1.isRecording()) {
                rtmpCamera1.stopRecord();
                currentDateAndTime = "";
            }
        }
        if (rtmpCamera1.isStreaming()) {
            rtmpCamera1.stopStream();
        }
        rtmpCamera1.stopPreview();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Only two-or-more-finger moves zoom the camera; returning true consumes every touch on
        // the preview.
        if (motionEvent.getPointerCount() > 1) {
            if (action == MotionEvent.ACTION_MOVE) {
                rtmpCamera1.setZoom(motionEvent);
            }
        }
        return true;
    }

    @Override
    public void onConnectionSuccessRtmp() {
        runOnUiThread(() -> {
        });
    }

    /**
     * Runs on the UI thread so the toast and camera calls happen there whatever thread the
     * callback comes from.
     */
    @Override
    public void onConnectionFailedRtmp(String s) {
        runOnUiThread(() -> {
            Toast.makeText(YoutubeLiveStreamActivity.this, "Connection failed. " + s, Toast.LENGTH_SHORT)
                    .show();
            // The stream is stopped after a failed connection and not retried here.
            rtmpCamera1.stopStream();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (rtmpCamera1.isRecording()) {
                    rtmpCamera1.stopRecord();
                    currentDateAndTime = "";
                }
            }
        });
    }

    @Override
    public void onDisconnectRtmp() {
        runOnUiThread(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (rtmpCamera1.isRecording()) {
                    rtmpCamera1.stopRecord();
                    currentDateAndTime = "";
                }
            }
        });
    }

    @Override
    public void onAuthErrorRtmp() {
        runOnUiThread(() -> Toast.makeText(YoutubeLiveStreamActivity.this, "Auth error", Toast.LENGTH_SHORT)
                .show());
    }

    @Override
    public void onAuthSuccessRtmp() {
        runOnUiThread(() -> Toast.makeText(YoutubeLiveStreamActivity.this, "Auth success", Toast.LENGTH_SHORT)
                .show());
    }

    /**
     * The camera-switch button binding; it does the same as changeCamera1.
     */
    @OnClick(R.id.img_switch_camera)
    public void onViewClicked()
    {
        try
        {
            rtmpCamera1.switchCamera();
        }
        catch (CameraOpenException e)
        {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One handler for four buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.img_chat_on_off, R.id.img_close, R.id.img_send, R.id.img_share})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.img_chat_on_off:
                setChatOnOff();
                break;
            case R.id.img_close:
                mYoutubeLivePresenter.showExitLiveStreamDialog();
                break;
            case R.id.img_send:
                // Whitespace-only input is ignored; "  hi " is sent as "hi", and the field is
                // cleared before sending.
                if (!TextUtils.isEmpty(aetMessage.getText().toString().trim())) {
                    String msgTxt = aetMessage.getText().toString().trim();
                    aetMessage.setText("");
                    sendMessage(msgTxt);
                    UIUtils.hideKeyboard(this,aetMessage);
                }
                break;
            case R.id.img_share:
                mYoutubeLivePresenter.shareData();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles chat visibility from the button's selected state, which stands for whether chat is
     * currently shown.
     */
    private void setChatOnOff() {
        if (imgChatOnOff != null) {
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
    }

    /**
     * Asks the presenter for chat updates and posts itself again after 5000 ms, repeating for as
     * long as mHandler is set.
     */
    Runnable chatSearchRunnable = new Runnable() {
        @Override
        public void run() {
            mYoutubeLivePresenter.performGetNotes(false);
            if (mHandler != null) {
                mHandler.postDelayed(chatSearchRunnable, CHAT_SEARCH_DELAY * MILLIS_IN_SECOND);
            }
        }
    };

    private void timerCheck() {
    }

    /**
     * Passes an expired or dismissed paid message to the presenter, which removes it from
     * Firebase.
     */
    public void passdataForDelete(ModifiedPaidChatLiveStream bean) {
        mYoutubeLivePresenter.removeFromFirebase(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 3 with RESULT_OK, the returned Intent is started as a new activity.
        if (resultCode == RESULT_OK && requestCode == 3) {
            startActivity(data);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the wake lock from onCreate, stops the orientation sensor and detaches the
        // presenter's Firebase listeners before the activity is torn down.
        mWakeLock.release();
        mOrientationListener.disable();
        mYoutubeLivePresenter.removeFirebaseListeners();
        super.onDestroy();
    }

}
