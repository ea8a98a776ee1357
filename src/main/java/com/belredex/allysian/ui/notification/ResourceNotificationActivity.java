/*
 * Opens whatever a notification points at. onCreate reads the resource type and id from the intent
 * extras and binds a presenter built over a ContestsDataRepository. It then dispatches on the type
 * string, and the presenter later calls back into the View methods here, which navigate, show a
 * badge popup or an error, or finish. A "video_id" extra forces the live-video route: the
 * presenter reports live status to liveStreamIsLive, which then requests the video with the stored
 * environment id. Schedule notifications make no request and show a confirmation dialog whose
 * button returns to MainActivity.
 */
package com.belredex.allysian.ui.notification;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.ContactItem;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.data.enums.NotificationActionType;
import com.belredex.allysian.data.enums.NotificationResourceType;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

/**
 * Acts as both the presenter's view and the click listener of the schedule confirmation dialog.
 */
public class ResourceNotificationActivity extends BaseActivity implements ResourceNotificationPresenter.View, DialogInterface.OnClickListener {


    /**
     * Extra keys for the resource type and resource id. Both are read as strings, and the type
     * must also parse as an int.
     */
    public static final String RESOURCE_TYPE_KEY = "RESOURCE_TYPE_KEY";
    public static final String RESOURCE_ID_KEY = "RESOURCE_ID_KEY";
    private ResourceNotificationPresenter resourceNotificationPresenter;
    private String mResourceId;
    private String mTypeId;
    private ProgressDialog progressDialog;
    private String mMessage;
    private String userEvenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_notification);
        // Read once here and passed later to the live-video request.
        userEvenId = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID);
        Log.e("EnvID", userEvenId);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A video notification ignores the other keys. The type becomes LIVE_VIDEO, the
            // resource id becomes that action type's numeric value as a string, and the message
            // carries the video id.
            if (bundle.containsKey("video_id")) {
                mTypeId = NotificationResourceType.LIVE_VIDEO.getString();
                mResourceId = NotificationActionType.LIVE_VIDEO.getValue() + "";
                if (bundle.containsKey("video_id"))
                    mMessage = bundle.getString("video_id");
            } else {
                // Each extra is copied only when present. An absent type or id stays null and
                // skips the dispatch below.
                if (bundle.containsKey(RESOURCE_ID_KEY))
                    mResourceId = bundle.getString(RESOURCE_ID_KEY);
                if (bundle.containsKey(RESOURCE_TYPE_KEY))
                    mTypeId = bundle.getString(RESOURCE_TYPE_KEY);
                if (bundle.containsKey("message"))
                    mMessage = bundle.getString("message");
            }
        }

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);
        resourceNotificationPresenter = new ResourceNotificationPresenter(contestsDataRepository);
        // Bound before any request is started, so the presenter's callbacks can reach this
        // activity.
        resourceNotificationPresenter.bindView(this);
        if (mTypeId != null && mResourceId != null) {
            // The numeric type is needed only for the selfie range check at the end. The other
            // routes compare the string form.
            int idType = Integer.valueOf(mTypeId);

            if (mTypeId.equals(NotificationResourceType.ACTIVITY.getString())) {
                resourceNotificationPresenter.getActivityResource(mTypeId, mResourceId);
            } else if (mTypeId.equals(NotificationResourceType.LIVE_VIDEO.getString())) {
                resourceNotificationPresenter.fetchLiveStatus();
            } else if (mTypeId.equals(NotificationResourceType.POST.getString())) {
                resourceNotificationPresenter.getPostResource(mTypeId, mResourceId);
            } else if (mTypeId.equals(NotificationResourceType.CHANNEL.getString())) {
                resourceNotificationPresenter.getChannelResource(mTypeId, mResourceId);
            } else if (mTypeId.equals(NotificationResourceType.CHAT.getString())) {
                resourceNotificationPresenter.getChatResource(mTypeId, mResourceId);
            } else if (mTypeId.equals(NotificationResourceType.CONTACT.getString())) {
                resourceNotificationPresenter.getContactResource(mTypeId, mResourceId);
            } else if (mTypeId.equals(NotificationResourceType.SCHEDULE.getString())) {
                // No request is made here; the notification message itself is shown, with this
                // activity handling the button.
                dismissProgressDialog();
                DialogFactory.showConfirmDialog(this, getString(R.string.title_information), mMessage, this).show();
            } else if (mTypeId.equals(NotificationResourceType.SELFIE_WIN_HAS_BADGE.getString())) {
                resourceNotificationPresenter.getBadgeResource(mTypeId, mResourceId);
            } else if (idType >= NotificationResourceType.SELFIE_VOTE.getValue() && idType < NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue()) {
                handleSelfie(idType);
            }

        }
    }

    /**
     * Acts only on the vote and win-without-badge types; other values in the range do nothing. If
     * the voting screen is already current, this activity just finishes. Otherwise a cached selfie
     * opens directly, and a missing one is fetched first.
     */
    private void handleSelfie(int idType) {
        if (idType == NotificationResourceType.SELFIE_VOTE.getValue() || idType == NotificationResourceType.SELFIE_WIN_NO_BADGE.getValue()) {
            Selfie selfieThePhoto = VotingContestManager.getsInstance().getSelfie(mResourceId);
            // The current screen is found by comparing the stored "current_activity" preference
            // with the voting screen's TAG.
            if (!PreferencesManager.getPreferenceByKey(getApplicationContext(), "current_activity").equals(VotingContestActivity.TAG)) {
                if (selfieThePhoto != null)
                    Navigator.openSelfieContestActivity(this, 0, mResourceId);
                else
                    resourceNotificationPresenter.getSelfieDatas(mResourceId);
            } else {
                finish();
            }
        }
    }

    @Override
    public void showPopupBadge(BadgeEntity badge) {
        // The progress dialog is closed before the badge detail is shown. Closing that badge
        // dialog later also finishes this activity.
        dismissProgressDialog();
        DialogFactory.showBadgeDetailDialog(new Badge(badge), getSupportFragmentManager());
    }

    private void showProgressDialog(String message) {
        // Each call creates a new, non-cancelable dialog and replaces the field, so
        // dismissProgressDialog closes only the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Safe to call before any dialog was created.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void goToActivityCardDetail(ActivityItem activityResponse) {
        Navigator.openActivityCardDetail(this, activityResponse);
    }

    @Override
    public void goToPostDetail(PostItem postDetailResponse, String postId) {
        // A post with a channel id opens as a channel post. Otherwise it opens as a training post,
        // using its level and tier fields.
        if (postDetailResponse.channelId != null) {
            Navigator.openChannelPostDetail(getContext(), postDetailResponse.channelId, postId, postDetailResponse.channelTitle);
        } else {
            Navigator.openTrainingPostDetail(getContext(), postDetailResponse.levelId, postDetailResponse.tierId, postDetailResponse.tierTitle, postId);
        }
    }

    @Override
    public void goToChatDetail(ChatRoomItem chatRoomItem) {
        Navigator.openConversation(this, chatRoomItem);
        // Finishing removes this activity from the back stack once the conversation opens. The
        // other navigations here leave it in place.
        finish();
    }

    @Override
    public void showMessageError() {
        Toast.makeText(this, getString(R.string.message_error_occur), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goToChannelDetail(ChannelItem channelResponse) {
        Navigator.openChannelDetail(this, channelResponse.channel_id);
    }

    @Override
    public void gotoContactDetail(ContactItem contactResponse) {
        Log.e(">>>>", "This is the action");

        // The first contact tap creates the white-label presenter, loads its settings and waits
        // for the user-environment callback. Only then is the presenter stored in the static field
        // and the profile opened. Later taps reuse the stored presenter and open the profile at
        // once.
        if (whiteLabelSettingPresenter == null) {
            WhiteLabelSettingPresenter presenter = new WhiteLabelSettingPresenter();
            presenter.bindView(this);
            presenter.s3BucketWLSetting();
            presenter.callWhiteLabelUserEnv(isSuccess -> {
                ResourceNotificationActivity.whiteLabelSettingPresenter = presenter;
                ResourceNotificationActivity.whiteLabelSettingPresenter.s3BucketWLSetting();
                Navigator.openUserProfile(getContext(), contactResponse.initiator.user_id);
            });
        } else {
            Navigator.openUserProfile(getContext(), contactResponse.initiator.user_id);
        }
    }

    @Override
    public void dismissBadgeDialog() {
        super.dismissBadgeDialog();
        finish();
    }

    @Override
    public void gotoSelfieContest() {
        // Navigates only if the selfie is cached by now; otherwise nothing happens.
        Selfie selfieThePhoto = VotingContestManager.getsInstance().getSelfie(mResourceId);
        if (selfieThePhoto != null) {
            Navigator.openSelfieContestActivity(this, 0, mResourceId);
        }
    }

    @Override
    public void goToViewLiveStream(FetchLiveStreamResponse fetchLiveStreamResponse) {
        Navigator.openViewLiveStreamActivity(this, fetchLiveStreamResponse);
    }

    @Override
    public void liveStreamIsLive(LiveStreamAcrossResponse liveStreamAcrossResponse) {
        // The value passed on depends on live status. If the stream is live and the
        // default-experience flag is set, the stored ACROSS_PLANET value is used. If it is live
        // and the flag is off, "0" is used. If it is not live, the stored value is used.
        String acrossPlant = "0";
        if (liveStreamAcrossResponse.getStatus()) {
            if (AppSharedPreferences.getInstance().getBoolean(this, AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP)) {
                acrossPlant = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ACROSS_PLANET);
            } else {
                acrossPlant = "0";
            }
        } else {
            acrossPlant = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ACROSS_PLANET);
        }
        resourceNotificationPresenter.getLiveVideo(mTypeId, mResourceId, mMessage, userEvenId, acrossPlant);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any button of the schedule dialog returns to MainActivity and closes this activity; the
        // button index is not checked.
        startActivity(new Intent(getContext(), MainActivity.class));
        finish();
    }
}
