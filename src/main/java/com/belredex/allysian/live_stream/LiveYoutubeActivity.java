/*
 * Builds the broadcaster's panel in onCreate, then keeps it current from two Firebase listeners
 * under the database node named by the broadcast id. The LiveChat node fills the chat list, and
 * online entries under User give the viewer count. Taps toggle the chat, send a message to
 * LiveChat, share a watch link, or close the screen. The GL preview is forwarded the lifecycle
 * calls in onResume and onPause, and both listeners are detached in onDestroy. Without a broadcast
 * id, no listener is attached, sending does nothing and sharing is skipped.
 */
package com.belredex.allysian.live_stream;

import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.adapter.FetchLiveChatRecyclerAdapter;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;
import com.altazo.common.help.GlideHelp;

import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The broadcaster's panel of a running YouTube broadcast (the broadcast id comes in
 * Constants.BROADCAST_ID_KEY): the broadcaster's name and picture, how many watch, and the
 * stream's live chat, which the broadcaster can hide, answer and share. The camera picture itself
 * is sent by the RTMP streaming screen; the preview area here stays dark.
 */
public class LiveYoutubeActivity extends BaseActivity {

    @BindView(R.id.cameraPreview_surfaceView)
    GLSurfaceView mGLView;
    @BindView(R.id.transparent_cover)
    View transparentCover;
    @BindView(R.id.img_rotate)
    AppCompatImageView imgRotate;
    @BindView(R.id.rel_rotation_lock)
    RelativeLayout relRotationLock;
    @BindView(R.id.cir_image)
    ImageView cirImage;
    @BindView(R.id.txt_name)
    AppCompatTextView txtName;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_start)
    AppCompatTextView txtStart;
    @BindView(R.id.lin_start_live)
    LinearLayout linStartLive;
    @BindView(R.id.txt_live_count)
    AppCompatTextView txtLiveCount;
    @BindView(R.id.img_chat_on_off)
    AppCompatImageView imgChatOnOff;
    @BindView(R.id.img_close)
    AppCompatImageView imgClose;
    @BindView(R.id.img_send)
    AppCompatTextView img_send;
    @BindView(R.id.img_share)
    AppCompatImageView imgShare;
    @BindView(R.id.aet_message)
    AppCompatEditText aetMessage;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.recyclerView_chat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.recycler_emoji)
    RecyclerView recyclerEmoji;
    @BindView(R.id.img_switch_camera)
    AppCompatImageView imgSwitchCamera;
    @BindView(R.id.img_heart)
    AppCompatImageView imgHeart;

    /**
     * Read from the intent in onCreate; when it is empty, no database work happens and the share
     * button does nothing.
     */
    private String mBroadcastId;
    private UserEntity mUser;
    /**
     * Stays null without a broadcast id; the send branch checks it, so sending then becomes a
     * no-op.
     */
    private DatabaseReference mMessagesDBRef;
    /**
     * The adapter renders this same list object, so it is refilled in place on every chat snapshot
     * and never replaced.
     */
    private final List<SendMessageBean> mMessageList = new LinkedList<>();
    private FetchLiveChatRecyclerAdapter mAdapter;
    /**
     * Both listeners are kept so onDestroy can detach exactly the ones it attached.
     */
    private ValueEventListener mChatListener;
    private Query mViewersQuery;
    private ValueEventListener mViewersListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen keeps the panel uncovered, and keep-screen-on stops the display from sleeping
        // while the screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_youtube);
        // Must run before any of the @BindView fields above is used.
        ButterKnife.bind(this);

        // May be null; the name, the picture and sending all check it first.
        mUser = DataMapper.getUser();
        mBroadcastId = getIntent().getStringExtra(Constants.BROADCAST_ID_KEY);

        // The preview surface only needs a renderer to exist; it draws black.
        mGLView.setEGLContextClientVersion(2);
        // A GLSurfaceView needs a renderer before it can be resumed; this one only clears to
        // black.
        mGLView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                GLES20.glClearColor(0f, 0f, 0f, 1f);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
        // With WHEN_DIRTY, onDrawFrame runs only when a render is requested or the surface
        // changes, not in a continuous loop.
        mGLView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Camera switching and rotation belong to the streaming screen.
        imgSwitchCamera.setVisibility(View.GONE);
        relRotationLock.setVisibility(View.GONE);
        // The emoji strip, send button and start control start hidden; the send button comes back
        // only while the message box has focus.
        recyclerEmoji.setVisibility(View.GONE);
        img_send.setVisibility(View.GONE);
        linStartLive.setVisibility(View.GONE);

        if (mUser != null) {
            txtName.setText(String.format("%s %s", mUser.first_name, mUser.last_name));
            // Glide is started only for a context that is still valid for it.
            if (GlideHelp.isValidContextForGlide(this)) {
                Glide.with(this).load(AWSUtils.getUri(mUser.image_path, mUser.image_name))
                        .apply(RequestOptions.placeholderOf(R.drawable.user_image).error(R.drawable.user_image)
                                .apply(RequestOptions.circleCropTransform()))
                        .into(cirImage);
            }
        }

        // The adapter wraps mMessageList itself, so clearing and refilling that list followed by
        // notifyDataSetChanged refreshes the view; the layout is fixed to portrait.
        mAdapter = new FetchLiveChatRecyclerAdapter(mMessageList, this, Configuration.ORIENTATION_PORTRAIT);
        recyclerViewChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewChat.setAdapter(mAdapter);
        // Selected means the chat is shown; the toggle in onViewClicked flips from this starting
        // state.
        imgChatOnOff.setSelected(true);

        aetMessage.setOnFocusChangeListener((v, hasFocus) -> img_send.setVisibility(hasFocus ? View.VISIBLE : View.GONE));

        // The root node is the broadcast id: LiveChat holds the messages, and User holds the
        // viewers.
        if (!TextUtils.isEmpty(mBroadcastId)) {
            DatabaseReference root = FirebaseDatabase.getInstance().getReference().child(mBroadcastId);
            mMessagesDBRef = root.child("LiveChat");
            listenToChat();
            listenToViewers(root);
        }
    }

    private void listenToChat() {
        mMessagesDBRef.addValueEventListener(mChatListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds the whole LiveChat node, so the list is rebuilt rather than
                // appended to. Adding at index 0 reverses child order, so children a, b, c end up
                // as c, b, a; since push keys sort by time, the newest message comes first.
                mMessageList.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    SendMessageBean msg = data.getValue(SendMessageBean.class);
                    // A child with no value gives null and is skipped.
                    if (msg != null) mMessageList.add(0, msg);
                }
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    private void listenToViewers(DatabaseReference root) {
        // Matches only User children whose onlineStatus equals true; each change delivers the full
        // matching set, so with 3 of 5 users online the count shows 3.
        mViewersQuery = root.child("User").orderByChild("onlineStatus").equalTo(true);
        mViewersQuery.addValueEventListener(mViewersListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (txtLiveCount != null) {
                            txtLiveCount.setText(String.valueOf(dataSnapshot.getChildrenCount()));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    @OnClick({R.id.img_chat_on_off, R.id.img_close, R.id.img_send, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_chat_on_off:
                // The new state is the opposite of the current selection; the chat list and the
                // input bar are shown or hidden together.
                boolean show = !imgChatOnOff.isSelected();
                imgChatOnOff.setSelected(show);
                recyclerViewChat.setVisibility(show ? View.VISIBLE : View.GONE);
                relBottom.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_send:
                // getText may return null; because the text is trimmed, input made only of
                // whitespace is never sent.
                String message = aetMessage.getText() != null ? aetMessage.getText().toString().trim() : "";
                if (!message.isEmpty() && mMessagesDBRef != null && mUser != null) {
                    UIUtils.hideKeyboard(this, aetMessage);
                    // The box is cleared before the push, so a second tap cannot send the same
                    // text again.
                    aetMessage.setText("");
                    SendMessageBean msg = new SendMessageBean();
                    // String concatenation turns whatever getUri returns into its string form.
                    msg.setImgUrl("" + AWSUtils.getUri(mUser.image_path, mUser.image_name));
                    msg.setMsg(message);
                    msg.setName(mUser.first_name + " " + mUser.last_name);
                    msg.setUserID(mUser.user_id);
                    // The timestamp comes from the device clock, not the server.
                    msg.setTimeStamp(System.currentTimeMillis());
                    // The broadcaster's own messages carry the admin mark.
                    msg.setAdminStarted(true);
                    // push() adds a child under a new unique key; every listener on LiveChat, this
                    // screen's own included, then receives the updated snapshot.
                    mMessagesDBRef.push().setValue(msg);
                }
                break;
            case R.id.img_share:
                if (!TextUtils.isEmpty(mBroadcastId)) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The broadcast id serves as the video id in the watch link.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + mBroadcastId);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A GLSurfaceView must be told about resume and pause so its render thread follows the
        // activity.
        mGLView.onResume();
    }

    @Override
    protected void onPause() {
        // The GL thread is paused before the activity itself pauses.
        mGLView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaching stops Firebase from calling into this destroyed activity and its unbound
        // views.
        if (mMessagesDBRef != null && mChatListener != null) mMessagesDBRef.removeEventListener(mChatListener);
        if (mViewersQuery != null && mViewersListener != null) mViewersQuery.removeEventListener(mViewersListener);
        super.onDestroy();
    }

    @Override
    protected void onUpdateWL() {
    }
}
