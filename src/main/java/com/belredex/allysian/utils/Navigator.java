/*
 * Central launcher for the app's screens and for a few system and external apps. Most static
 * methods build an Intent, either directly or through IntentHelp and BundleHelp, put the extras
 * the target screen reads under fixed string keys, and start it, either plainly or for a result
 * with a fixed or caller-given request code. Model objects travel as Parceler wrappers, as
 * Parcelables or as Serializable lists. The openResult helpers work in reverse: they pack a
 * payload into an Intent, set RESULT_OK on the current activity and finish it. No state is kept
 * between calls; launchers, receivers and onActivityResult handlers share only the extra keys and
 * request codes written here.
 */
package com.belredex.allysian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.presentation.audioplayer.AudioFullScreenActivity;
import com.belredex.allysian.presentation.auth.PhoneTwoFactorAuthActivity;
import com.belredex.allysian.presentation.auth.SelectingPlanetActivity;
import com.belredex.allysian.presentation.auth.UpdateTagAfterLoginActivity;
import com.belredex.allysian.presentation.auth.login.LoginActivity;
import com.belredex.allysian.presentation.auth.newsignup.choseyourplanet.ChoseYourPlanetActivity;
import com.belredex.allysian.presentation.auth.newsignup.phonenumber.PhoneNumberActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferUserActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.ReferredActivity;
import com.belredex.allysian.presentation.auth.newsignup.whoareyou.UserProfileActivity;
import com.belredex.allysian.presentation.auth.newsignup.whoareyouselect.WhoAreYouActivity;
import com.belredex.allysian.presentation.auth.signup.SignUpActivity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.card.CardStackedDetailsActivity;
import com.belredex.allysian.ui.challenges.ChallengeActivity;
import com.belredex.allysian.ui.challenges.ChallengeCreateEditActivity;
import com.belredex.allysian.ui.challenges.details.ChallengeDetailsActivity;
import com.belredex.allysian.ui.challenges.post.ChallengePostDetailsActivity;
import com.belredex.allysian.ui.channel.ChannelCommentActivity;
import com.belredex.allysian.ui.channel.details.ChannelDetailsActivity;
import com.belredex.allysian.ui.channel.post.ChannelPostDetailsActivity;
import com.belredex.allysian.ui.chat.compose.ComposeChatActivity;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectingTagsActivity;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.chat.details.group.ChatInfoGroupActivity;
import com.belredex.allysian.ui.chat.details.group.EditParticipantActivity;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity;
import com.belredex.allysian.ui.chat.details.one2one.ChatInfoOneToOneActivity;
import com.belredex.allysian.ui.chat.photo_manager.PhotosManagerActivity;
import com.belredex.allysian.ui.chat_v2.CreateChatActivity;
import com.belredex.allysian.ui.chat_v2.MainChatActivity;
import com.belredex.allysian.ui.chat_v2.ShareChatModel;
import com.belredex.allysian.ui.chat_v3.MainChatV3Activity;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.common.CropperActivity;
import com.belredex.allysian.ui.common.ImageSliderActivity;
import com.belredex.allysian.ui.common.ImageViewerActivity;
import com.belredex.allysian.ui.common.comment.CommentsActivity;
import com.belredex.allysian.ui.common.comment.PostCommentActivity;
import com.belredex.allysian.ui.common.liker.LikerActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.contacts.find_existing_users.AddContactsActivity;
import com.belredex.allysian.ui.contacts.find_existing_users.ExistingUsersActivity;
import com.belredex.allysian.ui.contacts.invite_friends.InviteFriendsActivity;
import com.belredex.allysian.ui.contacts.invite_friends.SelectPrivateTagsActivity;
import com.belredex.allysian.ui.contacts.invite_friends.SelectedContactsActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.contests.appsharing.AppSharingContestActivity;
import com.belredex.allysian.ui.home.contests.badges.seeall.BadgesActivity;
import com.belredex.allysian.ui.home.contests.badges.seeall.group.BadgeGroupActivity;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeCategoryActivity;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeStepActivity;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.ui.leaderboard.SpotlightActivity;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;
import com.belredex.allysian.ui.locations.LocationsFilterActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.notification.NotificationActivity;
import com.belredex.allysian.ui.rankings.view.RankingsActivity;
import com.belredex.allysian.ui.search.SearchActivity;
import com.belredex.allysian.ui.search.SearchCategoryActivity;
import com.belredex.allysian.ui.setting.DebugInfoActivity;
import com.belredex.allysian.ui.setting.SettingActivity;
import com.belredex.allysian.ui.setting.language.LanguageSelectorActivity;
import com.belredex.allysian.ui.setting.setting_email.ChangeEmailActivity;
import com.belredex.allysian.ui.setting.setting_password.ChangePasswordActivity;
import com.belredex.allysian.ui.setting.setting_recover.RecoverPasswordActivity;
import com.belredex.allysian.ui.store.SkylabWebViewActivity;
import com.belredex.allysian.ui.tags.AssignTagActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tags.TagMenuSelectActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.tags.edit.EditContactActivity;
import com.belredex.allysian.ui.tags.edit.EditTagActivity;
import com.belredex.allysian.ui.tags.manager.EditPrivateTagsActivity;
import com.belredex.allysian.ui.tags.new_tag.AddContactsToTagActivity;
import com.belredex.allysian.ui.tags.new_tag.NewTagActivity;
import com.belredex.allysian.ui.top_user.TopUsersActivity;
import com.belredex.allysian.ui.tournament.SubmissionDetailActivity;
import com.belredex.allysian.ui.tournament.SubmissionStackedDetailsActivity;
import com.belredex.allysian.ui.tournament.TournamentDetailActivity;
import com.belredex.allysian.ui.tournament.TournamentGroupsActivity;
import com.belredex.allysian.ui.tournament.tournaments.TournamentActivity;
import com.belredex.allysian.ui.tournament.tournaments.TournamentCommentActivity;
import com.belredex.allysian.ui.tournament.tournaments.details.TournamentDetailsActivity;
import com.belredex.allysian.ui.tournament.tournaments.post.TournamentPostDetailsActivity;
import com.belredex.allysian.ui.training.comment.TrainingCommentActivity;
import com.belredex.allysian.ui.training.details.TrainingDetailsActivity;
import com.belredex.allysian.ui.training.post.CongratulationActivity;
import com.belredex.allysian.ui.training.post.TrainingPostDetailActivity;
import com.belredex.allysian.ui.user.change_ecosystems.ChangeEcosystemsActivity;
import com.belredex.allysian.ui.user.profile.DeleteUserActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.profile.UserSecurityMessage;
import com.belredex.allysian.ui.user.setting.user_edit.ChooseAvatarActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.user.setting.user_identity.UserEditIdentityActivity;
import com.belredex.allysian.ui.user.setting.user_interest.UserEditInterestActivity;
import com.belredex.allysian.ui.user.setting.user_location.UserEditLocationActivity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;
import com.belredex.allysian.ui.verification_email.VerificationType;
import com.belredex.allysian.ui.welcome.EndpointActivity;
import com.belredex.allysian.ui.welcome.SignUpSignInActivity;
import com.belredex.allysian.ui.welcome.TermsOfServiceGDPRActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.fragments.ConnectionListSkylabFragment;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.TournamentResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.parceler.Parcels;

import ul.helpers.imagepicker.MediaItem;
import ul.media.audio.AudioModel;

/**
 * Holds only static helpers and one constant. Being abstract, it cannot be instantiated directly,
 * and no method reads or writes instance state.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class Navigator {

    /**
     * Local broadcast sent when the signed-in user's details (e.g. the photo) changed, so that
     * open screens show them again.
     */
    public static final String NOTIFY_UPDATE_USER_DETAILS = "com.belredex.allysian.notify.update.user.details";

    // The caller supplies the request code and must match it in its own onActivityResult.
    public static void navigateToCreateEditChallenge(Context context, int requestCode) {
        IntentHelp.build(context, ChallengeCreateEditActivity.class)
                .startActivityForResult(requestCode);
    }

    public static void openSearch(Context context) {
        IntentHelp.build(context, SearchActivity.class)
                .startActivity();
    }

    public static void openGroupDetail(Context context, Long albumId) {
        // The albumId and the literal false are forwarded unchanged to
        // ProfileGroupsActivity.calling; a null albumId is not checked here.
        context.startActivity(ProfileGroupsActivity.calling(context, albumId, false));
    }

    public static void openSearchCategoryActivity(Context context, String categoryTitle, int[] filterValue, String searchKey) {
        // The filter values travel as a plain int array under filter_ordinals. The category title
        // is stored under the album_type key rather than a title key, so the receiving screen must
        // read it from there.
        IntentHelp.build(context, SearchCategoryActivity.class)
                .setExtras(BundleHelp.build()
                        .putString("album_type", categoryTitle)
                        .putIntArray("filter_ordinals", filterValue)
                        .putString("searchKey", searchKey)
                        .getBundle()
                ).startActivity();
    }

    public static void openWebExternalURL(Context context, String externalURLString) {
        // Placeholders are substituted before the scheme check, so a template that expands to a
        // full http or https address is recognised as one.
        String externalURL = AltazoManager.processPlaceholderString(externalURLString);
        // The analytics event is recorded before the intent starts, so it is logged even if no app
        // can handle the URL and startActivity throws ActivityNotFoundException.
        AltazoManager.getInstance().sendAnalytics("Usage", "External Url", "Loaded");

        Intent i;
        if (URLUtil.isHttpUrl(externalURL) || URLUtil.isHttpsUrl(externalURL)) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(externalURL));
        } else {
            externalURL = "http://" + externalURL;
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(externalURL));
        }
        // There is no chooser and no resolve check, so the platform's default ACTION_VIEW handler
        // opens the URL.
        context.startActivity(i);
    }

    // Overload that can send custom request headers. With at least one header it opens the in-app
    // web view, which takes the header map; otherwise it falls back to the system-browser overload
    // above.
    public static void openWebExternalURL(Context context, String externalURLString, Map<String, String> headers) {
        final String url = AltazoManager.processPlaceholderString(externalURLString);

        // Header values are rewritten in place through Map.Entry.setValue, so the caller's map
        // holds the substituted values afterwards. A map whose entries reject setValue throws
        // here.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String oldValue = entry.getValue();
                String newValue = AltazoManager.processPlaceholderString(oldValue);
                entry.setValue(newValue);
            }
        }

        // A null or empty map takes the browser path. The one-argument overload runs the
        // already-substituted URL through processPlaceholderString again and records the analytics
        // event itself.
        if (headers == null || headers.size() <= 0) {
            openWebExternalURL(context, url);
        } else {
            // Empty strings fill the two text arguments between the URL and the header map.
            Intent intent = SkylabWebViewActivity.getCallingIntent(context, url, "", "", headers);
            context.startActivity(intent);
            // Sent only after the web view starts. Each call of this overload therefore logs one
            // event, just as the browser path does.
            AltazoManager.getInstance().sendAnalytics("Usage", "External Url", "Loaded");
        }
    }

    public static void openUpdateTagAfterLogin(Context context) {
        context.startActivity(new Intent(context, UpdateTagAfterLoginActivity.class));
    }

    // Long-id variant of the tag picker. The list is stored as a Serializable under
    // SELECTED_TAGS_IDS, the same key that the other overloads fill with an Integer list, so the
    // picker receives whichever element type the caller used. It never sets the BROADCAST key.
    public static void openSelectingTags(Activity activity, ArrayList<Long> listTag, String selectedTag,
                                         int requestCode, boolean restrict) {
        Intent intent = new Intent(activity, SelectingTagsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS", listTag);
        bundle.putBoolean("non_friend_restrict", restrict);
        bundle.putString("SelectingTagsActivity.FILTER", selectedTag);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    // Shortest entry to the post-creation screen: no tournament, no album type, request code 10
    // and no extra bundle.
    public static void openCameraModule(Context context, Uri uri, TaskTypeResponse taskItem,
                                        Category category, ArrayList<TaskTypeResponse> taskList,
                                        String postType, int photoVerify) {
        openCameraModule(context, uri, taskItem, category, taskList, postType, photoVerify, null, null, 10);
    }

    // Adds a tournament; album type and extra bundle stay null, and the request code stays 10.
    public static void openCameraModule(Context context, Uri uri, TaskTypeResponse taskItem,
                                        Category category, ArrayList<TaskTypeResponse> taskList,
                                        String postType, int photoVerify, @Nullable TournamentResponse tournament) {
        openCameraModule(context, uri, taskItem, category, taskList, postType, photoVerify, tournament, null, 10);
    }

    // Adds album type and request code, then delegates with a null extra bundle.
    public static void openCameraModule(Context context, Uri uri, TaskTypeResponse taskItem,
                                        Category category, ArrayList<TaskTypeResponse> taskList,
                                        String postType, int photoVerify, @Nullable TournamentResponse tournament,
                                        String albumType, int requestCode) {
        openCameraModule(context, uri, taskItem, category, taskList, postType, photoVerify, tournament, albumType, requestCode, null);
    }

    // Full form that the other three overloads reach. It writes every argument under a fixed key
    // and starts CreatePostActivity for a result with requestCode, so the caller's
    // onActivityResult must handle that code.
    public static void openCameraModule(Context context, Uri uri, TaskTypeResponse taskItem,
                                        Category category, ArrayList<TaskTypeResponse> taskList,
                                        String postType, int photoVerify, @Nullable TournamentResponse tournament,
                                        String albumType, int requestCode, Bundle bundle) {
        BundleHelp.Builder builder = BundleHelp.build()
                .putParcelable("output", uri)
                .putParcelable("parent_task", taskItem)
                .putSerializable("parent_category", category)
                .putSerializable("task_list", taskList)
                .putInt("photo_verify", photoVerify)
                .putString("extra_post_type", postType)
                .putParcelable("extra_tournament_response", tournament)
                .putString("album_type", albumType);
        // The caller's bundle is merged only when it is non-null, and only after every fixed key
        // has been written.
        if (bundle != null) {
            builder.putAll(bundle);
        }
        Bundle arg = builder.getBundle();
        IntentHelp.build(context, CreatePostActivity.class)
                .setExtras(arg)
                .startActivityForResult(requestCode);
    }

    //Open smartChat
    public static void openSmartChatCreateActivity(Context context) {
        // Opens the tag picker in its starting state: filter OR, an empty Integer id list and no
        // non-friend restriction. Unlike openSelectingTags, it starts without a request code, so
        // no result comes back.
        String selectedTag = "OR";
        Intent intent = new Intent(context, SelectingTagsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("SelectingTagsActivity.SELECTED_TAGS_IDS", new ArrayList<>());
        bundle.putBoolean("non_friend_restrict", false);
        bundle.putString("SelectingTagsActivity.FILTER", selectedTag);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    // Integer-id variant that also writes the BROADCAST flag. When the Long-id overload is used,
    // that key is missing and a boolean read of it returns its default.
    public static void openSelectingTags(Activity activity, ArrayList<Integer> listTag, String selectedTag,
                                         int requestCode, boolean isBrocast, boolean restrict) {
        Intent intent = new Intent(activity, SelectingTagsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("SelectingTagsActivity.SELECTED_TAGS_IDS", listTag);
        bundle.putBoolean("non_friend_restrict", restrict);
        bundle.putBoolean("SelectingTagsActivity.BROADCAST", isBrocast);
        bundle.putString("SelectingTagsActivity.FILTER", selectedTag);

        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    // Request code 1 is fixed here, in the next two overloads, in the add and edit comment helpers
    // that use it, and in the email and password screens, so a caller that starts several of these
    // cannot tell their results apart by request code alone.
    public static void openListParticipant(Activity activity, ChatRoomItem roomID) {
        Intent intent = new Intent(activity, ParticipantListAvtivity.class);
        // Parcels.wrap turns the Parceler model into a Parcelable, and the receiver unwraps it
        // with Parcels.unwrap under the same roomid key.
        intent.putExtra("roomid", Parcels.wrap(roomID));
        activity.startActivityForResult(intent, 1);
    }

    public static void openListParticipantFromChatInfo(Activity activity, ChatRoomItem roomID, boolean invEditUser) {
        Intent intent = new Intent(activity, ParticipantListAvtivity.class);
        intent.putExtra("roomid", Parcels.wrap(roomID));
        intent.putExtra("inv_edit_user", invEditUser);
        activity.startActivityForResult(intent, 1);
    }

    // This overload stores a plain String under roomid, where the other two store a wrapped
    // ChatRoomItem, and it puts the tag id under groupId. The participant screen therefore gets
    // different types under roomid depending on the entry point.
    public static void openListParticipantFromChatInfo(Activity activity, Integer tagid, String groupid, boolean invEditUser) {
        Intent intent = new Intent(activity, ParticipantListAvtivity.class);
        intent.putExtra("roomid", groupid);
        intent.putExtra("groupId", tagid);
        intent.putExtra("inv_edit_user", invEditUser);
        activity.startActivityForResult(intent, 1);
    }

    public static void openEditParticipant(Activity activity, ChatRoomItem roomID, List<UserEntity> contact) {
        Intent intent = new Intent(activity, EditParticipantActivity.class);
        intent.putExtra("roomid", Parcels.wrap(roomID));
        // The contacts extra is added only for a non-empty list, so null and an empty list both
        // arrive as a missing extra.
        if (contact != null && contact.size() > 0) {
            intent.putExtra("contacts", Parcels.wrap(contact));
        }
        activity.startActivityForResult(intent, 1);
    }

    // The three PostCommentActivity entry points differ only in the keys they set: level, tier and
    // post ids here; COMMENT_ID, TEXT, post id and PARENT_TYPE for an edit; channel and post ids
    // for a channel comment.
    public static void openAddComment(Activity activity, String levelID, String tierID, String postID) {
        Intent intent = new Intent(activity, PostCommentActivity.class);
        intent.putExtra("LEVEL_ID_KEY", levelID);
        intent.putExtra("TIER_ID_KEY", tierID);
        intent.putExtra("POST_ID_KEY", postID);
        activity.startActivityForResult(intent, 1);
    }

    // Edit variant: it carries the existing comment id and text plus the parent type, and unlike
    // the add variants it uses the caller's request code.
    public static void openEditComment(Activity activity, String postID, String postCommentId,
                                       String dataPost, int reqCode, String parentType) {

        Intent intent = new Intent(activity, PostCommentActivity.class);
        intent.putExtra("COMMENT_ID", postCommentId);
        intent.putExtra("TEXT", dataPost);
        intent.putExtra("POST_ID_KEY", postID);
        intent.putExtra("PARENT_TYPE", parentType);
        activity.startActivityForResult(intent, reqCode);
    }

    public static void openAddComment(Activity activity, String channelID, String postID) {
        Intent intent = new Intent(activity, PostCommentActivity.class);
        intent.putExtra("CHANNEL_ID_KEY", channelID);
        intent.putExtra("POST_ID_KEY", postID);
        activity.startActivityForResult(intent, 1);
    }

    //Chat
    public static void openChatHome(Context context) {
        // For a null context the chat helpers here return without doing anything instead of
        // throwing.
        if (context == null) return;
        Intent intent = new Intent(context, MainChatV3Activity.class);
        context.startActivity(intent);
    }
    public static void openMainChatScreen(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, MainChatActivity.class);
        context.startActivity(intent);
    }

    // Request code 11 is shared with openChatGroupDetail and openEditTags. Both chat-info screens
    // read the wrapped room under ARG_CHAT_ROM_ITEM_OBJ.
    public static void openChatDetail(Activity activity, ChatRoomItem chatRoomItem) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ChatInfoOneToOneActivity.class);
        intent.putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(chatRoomItem));
        activity.startActivityForResult(intent, 11);
    }

    public static void openChatGroupDetail(Activity activity, ChatRoomItem chatRoomItem, String roomTitle) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ChatInfoGroupActivity.class);
        intent.putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(chatRoomItem));
        intent.putExtra("ROOM_TITLE", roomTitle);
        activity.startActivityForResult(intent, 11);
    }

    public static void openFullScreenAudio(Context context, AudioModel audioModel) {
        // Does nothing for a null context; AudioFullScreenActivity.buildIntent builds the intent.
        if (context != null) {
            Intent audioIntent = AudioFullScreenActivity.buildIntent(context, audioModel);
            context.startActivity(audioIntent);
        }
    }

    // Opens the connection list as a fragment inside the generic SingleFragmentActivity. The
    // fragment arguments are built first, then nested in the host's extras together with the
    // fragment class name.
    public static void openConnectionListForResult(Activity activityFrom, Fragment fragmentFrom,
                                         Long userId, ArrayList<ConnectionApiMap> connectionMap,
                                         ConnectionApiMap selectedTab,
                                         boolean showSpotlight,
                                         String title, int requestCode) {
        Bundle bundleFragment = ConnectionListSkylabFragment.createArgs(userId, true, connectionMap,
                selectedTab, showSpotlight, title);
        Bundle bundle = SingleFragmentActivity.createExtras(false, false,
                false, null, ConnectionListSkylabFragment.class.getName(), bundleFragment);

        // Both the activity and the fragment are handed to IntentHelp, and the request code is the
        // caller's.
        IntentHelp.build(activityFrom, fragmentFrom, SingleFragmentActivity.class)
                .setExtras(
                        BundleHelp.build().putAll(bundle).getBundle()
                ).startActivityForResult(requestCode);
    }

    // The channel, tournament and challenge detail screens use different key spellings (channelid,
    // tournamentid, challengeid), and each must match what its activity reads.
    public static void openChannelDetail(Context context, String channelID) {
        if (context == null) return;
        Intent intent = new Intent(context, ChannelDetailsActivity.class);
        intent.putExtra("channelid", channelID);
        context.startActivity(intent);
    }

    public static void openTournamentsDetail(Context context, String tournamentID) {
        if (context == null) return;
        Intent intent = new Intent(context, TournamentDetailsActivity.class);
        intent.putExtra("tournamentid", tournamentID);
        context.startActivity(intent);
    }

    // Ownership is Parcelable, so the filters travel as a parcelable array list under
    // extra_filters.
    public static void openChallengesDetail(Context context, String challengeID, ArrayList<Ownership> selectedFilters) {
        if (context == null) return;
        Intent intent = new Intent(context, ChallengeDetailsActivity.class);
        intent.putExtra("challengeid", challengeID);
        intent.putParcelableArrayListExtra("extra_filters", selectedFilters);
        context.startActivity(intent);
    }

    // ChannelCommentActivity receives post_id in snake case and ChannelId in Pascal case, and both
    // spellings must be kept exactly.
    public static void openChannelComment(Context context, String channelID, String postID) {
        Intent intent = new Intent(context, ChannelCommentActivity.class);
        intent.putExtra("post_id", postID);
        intent.putExtra("ChannelId", channelID);
        context.startActivity(intent);
    }

    // Uses the same post_id key as the channel comment screen. The parameter named channelID is
    // stored under TournamentId.
    public static void openTournamentComment(Context context, String channelID, String postID) {
        Intent intent = new Intent(context, TournamentCommentActivity.class);
        intent.putExtra("post_id", postID);
        intent.putExtra("TournamentId", channelID);
        context.startActivity(intent);
    }

    // Same as the two-argument channel overload plus openPostComment. When the shorter overload is
    // used, that key is missing and a boolean read returns its default.
    public static void openChannelComment(Context context, String channelID, String postID, boolean openPostComment) {
        Intent intent = new Intent(context, ChannelCommentActivity.class);
        intent.putExtra("openPostComment", openPostComment);
        intent.putExtra("ChannelId", channelID);
        intent.putExtra("post_id", postID);
        context.startActivity(intent);
    }

    public static void openTrainningComment(Context context, String levelID, String tierID, String postID,
                                            boolean isAddComment) {
        // The training comment screen gets the level, tier and post ids under the same keys that
        // PostCommentActivity uses, plus add_comment.
        Intent intent = new Intent(context, TrainingCommentActivity.class);
        intent.putExtra("POST_ID_KEY", postID);
        intent.putExtra("TIER_ID_KEY", tierID);
        intent.putExtra("LEVEL_ID_KEY", levelID);
        intent.putExtra("add_comment", isAddComment);
        context.startActivity(intent);
    }

    public static void openTopUser(Context context, List<Long> listTag, String selectedTag) {
        if (context == null) return;
        Intent intent = new Intent(context, TopUsersActivity.class);
        // The cast requires a List that implements Serializable, such as ArrayList; any other
        // implementation throws ClassCastException here.
        intent.putExtra("SelectingTagsActivity.SELECTED_TAGS_IDS", (Serializable) listTag);
        intent.putExtra("SelectingTagsActivity.FILTER", selectedTag);
        context.startActivity(intent);
    }

    public static void openRankingsActivity(Context context, AlbumFullResponse album) {
        Intent intent = new Intent(context, RankingsActivity.class);
        // The album extra is written only when present, and the cast selects the Parcelable
        // overload of putExtra.
        if (album != null) intent.putExtra("extra_group_album", (Parcelable) album);
        context.startActivity(intent);
    }

    public static void openSpotlightDetails(Context context, SpotlightModel spotlightModel, ArrayList<Integer> attributeFilters) {
        Intent intent = SpotlightActivity.buildIntent(context, spotlightModel, attributeFilters);
        context.startActivity(intent);
    }

    // Picks the tournament screen by round. A tournament whose current round is SUBMISSION or END
    // goes to the stacked submissions with groupId null. Any other round opens the groups screen
    // carrying the tournament. With no tournament at all, the groups screen gets only the mission
    // and album type ids.
    public static void openTournamentGroupsActivity(Context context,
                                                    SkylabTournamentResponse tournamentResponse,
                                                    long missionId, Long albumTypeId) {
        if (tournamentResponse != null) {
            // getCurrentRoundType is called and compared directly, so a non-null tournament must
            // report a non-null round here.
            if (tournamentResponse.getCurrentRoundType().equals(RoundType.SUBMISSION) ||
                    tournamentResponse.getCurrentRoundType().equals(RoundType.END)) {
                openSubmissionStackedDetail(context, tournamentResponse, missionId, albumTypeId, null);
            } else {
                Intent intent = new Intent(context, TournamentGroupsActivity.class);
                intent.putExtra("tournament_response", (Parcelable) tournamentResponse);
                intent.putExtra("mission_id", missionId);
                // album_type_id is written only when non-null, so the receiver finds it absent
                // rather than holding a null Long.
                if (albumTypeId != null)
                    intent.putExtra("album_type_id", albumTypeId);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, TournamentGroupsActivity.class);
            intent.putExtra("mission_id", missionId);
            if (albumTypeId != null)
                intent.putExtra("album_type_id", albumTypeId);
            context.startActivity(intent);
        }
    }

    // groupId and albumTypeId are optional and written only when given. mission_id is always
    // written because it is a primitive long. A null tournament is cast and stored as a null
    // extra.
    public static void openSubmissionStackedDetail(Context context,
                                                   SkylabTournamentResponse tournamentResponse,
                                                   long missionId, Long albumTypeId,
                                                   Long groupId) {
        Intent intent = new Intent(context, SubmissionStackedDetailsActivity.class);
        intent.putExtra("tournament_response", (Parcelable) tournamentResponse);
        intent.putExtra("mission_id", missionId);
        if (albumTypeId != null)
            intent.putExtra("album_type_id", albumTypeId);
        if (groupId != null)
            intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    public static void openTournamentsDetailActivity(Context context) {
        // home=false is passed to both the tournament list and the challenge list opened by these
        // two helpers.
        IntentHelp.build(context, TournamentActivity.class)
                .setExtras(BundleHelp.build().putBoolean("home", false).getBundle()).startActivity();
    }

    public static void openChallengesDetailActivity(Context context) {
        IntentHelp.build(context, ChallengeActivity.class)
                .setExtras(BundleHelp.build().putBoolean("home", false).getBundle()).startActivity();
    }

    public static void openActivityCardStackedDetail(Context context,
                                           ActivityItem activityItem,
                                           ArrayList<Ownership> selectedFilters) {
        // Delegates with a null album type id.
        openActivityCardStackedDetail(context, activityItem, selectedFilters, null);
    }

    public static void openActivityCardStackedDetail(Context context,
                                                     ActivityItem activityItem,
                                                     ArrayList<Ownership> selectedFilters,
                                                     Long currentAlbumTypeId) {
        Intent intent = new Intent(context, CardStackedDetailsActivity.class);
        intent.putExtra("featured_activity_item", Parcels.wrap(activityItem));
        intent.putParcelableArrayListExtra("selected_activity_filters", selectedFilters);
        // Unlike the tournament helpers, this writes album_type_id even when it is null.
        intent.putExtra("album_type_id", currentAlbumTypeId);
        context.startActivity(intent);
    }

    public static void openActivityCardDetail(Context context, String albumId) {
        // Fetches the album asynchronously for the logged-in account. Only when the call reports
        // Valid is the response converted to an ActivityItem and opened; any other status ends
        // without opening a screen or showing an error. Long.parseLong throws
        // NumberFormatException before any request if albumId is not a decimal number.
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId())
                .albumApi().performGetAlbum(Long.parseLong(albumId), (status, response, e, extras) -> {

            if (status.equals(AltazoApiCall.Status.Valid)) {
                ActivityItem activityItem = AltazoProxy.toActivityItem(response);
                openActivityCardDetail(context, activityItem);
            }
        });
    }

    public static void openActivityCardDetail(Context context, ActivityItem activityItem) {
        Intent intent;
        // A tournamentAlbumId that is neither null nor -1 selects the submission screen. For
        // example, 42 opens SubmissionDetailActivity, while null or -1 falls back to
        // CardDetailsActivity. The null check must come first, because comparing a null Long with
        // -1 unboxes it and throws.
        if (activityItem.tournamentAlbumId != null &&
                activityItem.tournamentAlbumId != -1) {
            intent = new Intent(context, SubmissionDetailActivity.class);
        } else {
            intent = new Intent(context, CardDetailsActivity.class);
        }
        intent.putExtra("arg_activity_obj", Parcels.wrap(activityItem));
        context.startActivity(intent);
    }

    public static void openSubmissionCardDetail(Context context, ActivityItem activityItem) {
        Intent intent = new Intent(context, SubmissionDetailActivity.class);
        intent.putExtra("arg_activity_obj", Parcels.wrap(activityItem));
        context.startActivity(intent);
    }

    public static void openViewLiveStreamActivity(Context context, FetchLiveStreamResponse data) {
        Intent intent = new Intent(context, ViewLiveStreamActivity.class);
        intent.putExtra("live_stream_data", data);
        context.startActivity(intent);
    }

    public static void openActivityCardDetailFromContest(Context context, String contestId, String photoId) {
        // These two CardDetailsActivity entry points pass no activity object. This one passes
        // contest and photo ids, the next a local file path, so the screen must build its content
        // from those keys instead of arg_activity_obj.
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra("contest_id", contestId);
        intent.putExtra("photo_id", photoId);
        context.startActivity(intent);
    }

    public static void openSelfiewActivityCardDetail(Context context, String photoFilePath) {
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra("photo_file_path", photoFilePath);
        context.startActivity(intent);
    }

    public static void openActivityCardDetailToComment(Context context, ActivityItem activityItem) {
        Intent intent;
        // Same screen choice as openActivityCardDetail, plus ARG_ACTIVITY_TO_COMMENT set to true.
        if (activityItem.tournamentAlbumId != null && activityItem.tournamentAlbumId != -1) {
            intent = new Intent(context, SubmissionDetailActivity.class);
        } else {
            intent = new Intent(context, CardDetailsActivity.class);
        }
        intent.putExtra("arg_activity_obj", Parcels.wrap(activityItem));
        intent.putExtra("ARG_ACTIVITY_TO_COMMENT", true);
        // NEW_TASK lets this start from a non-Activity context. CLEAR_TOP removes any screens
        // above an existing instance of the target in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openLikerActivity(Context context, String creatorId, String userId) {
        // The second argument is stored as arg_user_id and the third as arg_activity_id;
        // openCommentsActivity below uses the same mapping.
        Intent intent = new Intent(context, LikerActivity.class);
        intent.putExtra("arg_user_id", creatorId);
        intent.putExtra("arg_activity_id", userId);
        context.startActivity(intent);
    }

    public static void openCommentsActivity(Context context, String creatorId, String userId) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("arg_user_id", creatorId);
        intent.putExtra("arg_activity_id", userId);
        context.startActivity(intent);
    }

    public static void openImageViewerActivity(Context context, String photoId, String photoName, String openFromTagNameActivity) {
        // Delegates with no video or audio URL.
        openImageViewerActivity(context,photoId, photoName,openFromTagNameActivity,null,null);
    }

    public static void openImageViewerActivity(Context context, String photoId, String photoName, String openFromTagNameActivity,String videoUrl,String audioUrl) {
        // Starts the viewer for a result with request code 1. The photo id goes under the
        // PHOTO_PATH key, and null video or audio URLs are still passed to the bundle builder.
        IntentHelp.build(context, ImageViewerActivity.class)
                .setExtras(BundleHelp.build()
                        .putString("ImageViewerActivity.PHOTO_PATH", photoId)
                        .putString("ImageViewerActivity.PHOTO_NAME", photoName)
                        .putString("ImageViewerActivity.OPEN_FROM_TAG_NAME_ACTIVITY", openFromTagNameActivity)
                        .putString("ImageViewerActivity.VIDEO_URL", videoUrl)
                        .putString("ImageViewerActivity.AUDIO_URL", audioUrl)
                        .getBundle()
                ).startActivityForResult(1);
    }

    public static void openImageViewerActivity(String photoId, String photoName, String openFromTagNameActivity,String videoUrl,String audioUrl) {
        // No caller context is passed: the intent is built from the class alone and started
        // without a request code, so no result is delivered.
        IntentHelp.build(ImageViewerActivity.class)
                .setExtras(BundleHelp.build()
                        .putString("ImageViewerActivity.PHOTO_PATH", photoId)
                        .putString("ImageViewerActivity.PHOTO_NAME", photoName)
                        .putString("ImageViewerActivity.OPEN_FROM_TAG_NAME_ACTIVITY", openFromTagNameActivity)
                        .putString("ImageViewerActivity.VIDEO_URL", videoUrl)
                        .putString("ImageViewerActivity.AUDIO_URL", audioUrl)
                        .getBundle()
                ).startActivity();
    }


    public static void openImageViewerActivity(Context context, String urlImage) {
        // Passes a ready URL under PHOTO_URL instead of the PHOTO_PATH, PHOTO_NAME and media keys
        // that the other overloads use.
        Intent imageViewerIntent = new Intent(context, ImageViewerActivity.class);
        imageViewerIntent.putExtra("ImageViewerActivity.PHOTO_URL", urlImage);
        context.startActivity(imageViewerIntent);
    }

    public static void openImageSliderActivity(Context context ,List<AssetData> assetData, int position) {
        Intent openImageSliderActivity = new Intent(context, ImageSliderActivity.class);
        // The asset list is wrapped with Parceler, and position is the start index into it.
        openImageSliderActivity.putExtra("arg_asset_data_obj", Parcels.wrap(assetData));
        openImageSliderActivity.putExtra("arg_position_urls_obj", position);
        context.startActivity(openImageSliderActivity);
    }

    public static void openUserProfile(Context context, String userId) {
        // Plain start with needResult false; the Activity overload below handles the result case.
        context.startActivity(ProfileActivity.calling(context, userId,false));
    }

    public static void openUserProfile(Activity activity, String userId, boolean needResult) {
        // needResult goes both into the intent and into the start choice. When true, the profile
        // starts with request code 17; otherwise it starts plainly.
        Intent intent = ProfileActivity.calling(activity, userId, needResult);
        if(needResult) {
            activity.startActivityForResult(intent, 17);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void openResultUser(Activity activity, UserEntity user) {
        // The openResult helpers end the current screen: they set RESULT_OK with the payload and
        // call finish, so the calling activity is closing once they return. This one puts the
        // wrapped user under arg_profile_user_obj.
        Intent intent = new Intent();
        intent.putExtra("arg_profile_user_obj", Parcels.wrap(user));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openEditProfile(Activity activity, boolean isEditMode) {
        // Request code 20; arg_is_edit_mode carries the caller's flag.
        Intent intent = new Intent(activity, EditProfileActivity.class);
        intent.putExtra("arg_is_edit_mode", isEditMode);
        activity.startActivityForResult(intent, 20);
    }

    public static void openChooseAvatar(Activity activity, String colorMain) {
        Intent intent = new Intent(activity, ChooseAvatarActivity.class);
        // color_main is added only for a non-empty string, so null and an empty string both leave
        // it out. The avatar screen returns on request code 100.
        if(!TextUtils.isEmpty(colorMain)) {
            intent.putExtra("color_main", colorMain);
        }

        activity.startActivityForResult(intent, 100);
    }

    public static void openMainOrSettingProfile(Activity activity, Intent userIntent) {
        // Open Training, Channel instead of Main Activity
        UserDBEntity user= UserDBEntity.get();

        // Chooses the first screen from fields stored on the local user record. A saved training
        // level id wins, then a saved channel id, and only when neither is set does MainActivity
        // open. Only the MainActivity path forwards userIntent, clears the task and plays the
        // slide animation; the other two are pushed on top of the current task.
        if(null!=user && !TextUtils.isEmpty(user.traning_level_id)) {
            // Navigate to Training post detail
            openTrainingPostDetail(activity, user.traning_level_id, user.traning_tier_id, user.traning_tier_title, user.traning_post_id);
        } else if(null!=user && !TextUtils.isEmpty(user.chanel_channel_id)) {
            // Navigate to Channel post detail
            openChannelPostDetail(activity, user.chanel_channel_id, user.chanel_post_id, user.chanel_post_title);
        } else {
            Intent intentTest = new Intent(activity, MainActivity.class);
            // putExtras(Intent) copies only the source intent's extras, not its action or data.
            intentTest.putExtras(userIntent);
            // CLEAR_TASK with NEW_TASK makes MainActivity the only screen in the task, so Back
            // leaves the app instead of returning to the previous screens.
            intentTest.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intentTest);
            // overridePendingTransition affects this transition only because it runs right after
            // startActivity.
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public static void openMainNewTask(Activity activity) {
        // Same task reset and animation as the MainActivity branch above, without forwarding any
        // extras.
        Intent intentTest = new Intent(activity, MainActivity.class);
        intentTest.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intentTest);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openChannelDetail(Activity activity, String channelID, String postItemTitle, String postID) {
        // Despite its name, this overload opens the post details screen. Its title argument comes
        // before the post id, unlike openChannelPostDetail, and both write the same three keys.
        Intent intent = new Intent(activity, ChannelPostDetailsActivity.class);
        intent.putExtra("channel_id", channelID);
        intent.putExtra("title", postItemTitle);
        intent.putExtra("post_id", postID);
        activity.startActivity(intent);
    }

    public static void openTrainingPostDetail(Context context, String levelId, String tierId,
                                              String tierTitle, String postId) {
        // Both training overloads leave intent construction to
        // TrainingPostDetailActivity.buildIntent; the second one adds fromPortal.
        Intent intent = TrainingPostDetailActivity.buildIntent(
                context,
                levelId,
                tierId,
                tierTitle,
                postId
        );
        context.startActivity(intent);
    }

    public static void openTrainingPostDetail(Context context, String levelId, String tierId,
                                              String tierTitle, String postId, boolean fromPortal) {
        Intent intent = TrainingPostDetailActivity.buildIntent(
                context,
                levelId,
                tierId,
                tierTitle,
                postId,
                fromPortal
        );
        context.startActivity(intent);
    }

    public static void openCropImage(Activity activity, String path) {
        // Default crop ratio: 4 wide by 5 high.
        openCropImage(activity, path, 4, 5);
    }

    public static void openCropImage(Activity activity, String path, int ratioW, int ratioH) {
        // The ratio is passed as separate x and y extras, for example 4 and 5 for a 4:5 portrait
        // crop. The result returns with request code 30.
        Intent openCropIntent = new Intent(activity, CropperActivity.class);
        openCropIntent.putExtra("path", path);
        openCropIntent.putExtra("aspect_ratio_x", ratioW);
        openCropIntent.putExtra("aspect_ratio_y", ratioH);
        activity.startActivityForResult(openCropIntent, 30);
    }

    public static void openCompletionCongratulation(Context context) {
        Intent intent = new Intent(context, CongratulationActivity.class);
        context.startActivity(intent);
    }

    public static void openWelcome(Context context){
        Intent intent = new Intent(context,WelcomeActivity.class);
        // With NEW_TASK, CLEAR_TASK empties the existing task before Welcome starts, so Welcome
        // becomes the root screen and Back cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openEndpoint(Activity activity){
        Intent intent = new Intent(activity,EndpointActivity.class);
        // Started for a result with request code 2001.
        activity.startActivityForResult(intent,2001);
    }

    public static void openPortalWelcome(Context context){
        try {
            // The splash screen is looked up by name at runtime, so this method has no
            // compile-time reference to it. If the class cannot be found, the stack trace is
            // printed and nothing is started.
            Class<?> clazz = Class.forName("com.belredex.allysian.ui.welcome.SplashPortalActivity");
            Intent intent = new Intent(context, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openChannelPostDetail(Context context, String channelId,
                                             String postId, String channelTitle) {
        // The three post-details helpers share the post_id and title keys but name the parent id
        // differently: channel_id, tournament_id and challenge_id.
        IntentHelp.build(context, ChannelPostDetailsActivity.class)
                .setExtras(BundleHelp.build()
                        .putString("channel_id", channelId)
                        .putString("post_id", postId)
                        .putString("title", channelTitle)
                        .getBundle()
                ).startActivity();
    }

    public static void openTournamentPostDetail(Context context, String tournamentId,
                                             String postId, String channelTitle) {
        IntentHelp.build(context, TournamentPostDetailsActivity.class)
                .setExtras(BundleHelp.build()
                        .putString("tournament_id", tournamentId)
                        .putString("post_id", postId)
                        .putString("title", channelTitle)
                        .getBundle()
                ).startActivity();
    }

    public static void openChallengePostDetail(Context context, String tournamentId,
                                                String postId, String channelTitle) {
        // The parameter named tournamentId is stored under challenge_id.
        IntentHelp.build(context, ChallengePostDetailsActivity.class)
                .setExtras(BundleHelp.build()
                        .putString("challenge_id", tournamentId)
                        .putString("post_id", postId)
                        .putString("title", channelTitle)
                        .getBundle()
                ).startActivity();
    }

    public static void openContacts(Context context) {
        context.startActivity(new Intent(context, ContactsActivity.class));
    }

    public static void openSkyLabWebView(Context context, String externalURLString,String headerTitle) {
        // Passes the URL untouched; only the two-argument form substitutes placeholders first.
        context.startActivity(SkylabWebViewActivity.getCallingIntent(context, externalURLString,headerTitle));
    }

    public static void openSkyLabWebView(Context context, String externalURLString) {
        // Substitutes placeholders, then opens the web view with an empty header title.
        openSkyLabWebView(context, AltazoManager.processPlaceholderString(externalURLString),"");
    }

    public static void openTagDetails(Activity activity, Tags tag, List<Tags> tagList, boolean fromProfile) {
        // Only this overload sets is_profile; the one below passes the contacts list under
        // arg_user_obj instead.
        Intent intent = new Intent(activity, TagDetailsActivity.class);
        intent.putExtra("arg_tag_obj", Parcels.wrap(tag));
        intent.putExtra("arg_list_tag_obj", Parcels.wrap(tagList));
        intent.putExtra("is_profile", fromProfile);
        activity.startActivity(intent);
    }

    public static void openTagDetails(Activity activity, List<UserEntity> contacts, Tags tag, List<Tags> tagList) {
        Intent intent = new Intent(activity, TagDetailsActivity.class);
        intent.putExtra("arg_tag_obj", Parcels.wrap(tag));
        intent.putExtra("arg_user_obj", Parcels.wrap(contacts));
        intent.putExtra("arg_list_tag_obj", Parcels.wrap(tagList));
        activity.startActivity(intent);
    }

    public static void openEditTags(Activity activity, List<UserEntity> contacts, Tags tag, List<Tags> tagList) {
        // Editing tags returns on request code 11, editing contacts on 12 and assigning tags on
        // 13.
        Intent intent = new Intent(activity, EditTagActivity.class);
        intent.putExtra("arg_user_obj", Parcels.wrap(contacts));
        intent.putExtra("arg_tag_obj", Parcels.wrap(tag));
        intent.putExtra("arg_list_tag_obj", Parcels.wrap(tagList));
        activity.startActivityForResult(intent, 11);
    }

    public static void openEditContacts(Activity activity, Tags tag, List<UserEntity> contacts) {
        Intent intent = new Intent(activity, EditContactActivity.class);
        intent.putExtra("arg_tag_obj", Parcels.wrap(tag));
        intent.putExtra("arg_user_obj", Parcels.wrap(contacts));
        activity.startActivityForResult(intent, 12);
    }

    public static void openResultUsers(Activity activity, List<UserEntity> users) {
        // Returns the user list under arg_user_obj. openResultUsersEditTags adds arg_title, and
        // the two tag variants put the tag list under arg_tag_obj.
        Intent intent = new Intent();
        intent.putExtra("arg_user_obj", Parcels.wrap(users));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openResultUsersEditTags(Activity activity, List<UserEntity> users, String titleTags) {
        Intent intent = new Intent();
        intent.putExtra("arg_user_obj", Parcels.wrap(users));
        intent.putExtra("arg_title", titleTags);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openResultUsersAndTags(Activity activity, List<UserEntity> users, List<Tags> tagList) {
        Intent intent = new Intent();
        intent.putExtra("arg_user_obj", Parcels.wrap(users));
        intent.putExtra("arg_tag_obj", Parcels.wrap(tagList));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openResultUserAndTags(Activity activity, UserEntity users, List<Tags> tagList) {
        Intent intent = new Intent();
        // A single UserEntity, not a list, is wrapped under arg_user_obj here, so the receiver
        // must unwrap it as one user even though the list variants use the same key.
        intent.putExtra("arg_user_obj", Parcels.wrap(users));
        intent.putExtra("arg_tag_obj", Parcels.wrap(tagList));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openNewTag(Activity activity, List<Tags> tagList) {
        Intent intent = new Intent(activity, NewTagActivity.class);
        intent.putExtra("arg_tag_obj", Parcels.wrap(tagList));
        activity.startActivity(intent);
    }

    public static void openEditPrivateTags(Activity activity, List<Tags> tagList) {
        Intent intent = new Intent(activity, EditPrivateTagsActivity.class);
        intent.putExtra("arg_tag_obj", Parcels.wrap(tagList));
        activity.startActivity(intent);
    }

    public static void openAssignTags(Activity activity, List<Tags> tagList) {
        Intent intent = new Intent(activity, AssignTagActivity.class);
        intent.putExtra("arg_tag_obj", Parcels.wrap(tagList));
        activity.startActivityForResult(intent, 13);
    }

    public static void openConversation(Activity activity, ChatRoomItem item) {
        // Resume path: opens the conversation for an existing room only.
        Log.d(">>>>>", "Route Resume conversation activity");
        Intent intent = new Intent(activity, ConversationActivitySkylab.class);
        intent.putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(item));
        activity.startActivity(intent);
    }

    // New-room path: carries the create request and the picked media next to the room item. The
    // media ArrayList has no dedicated putExtra overload, so it is stored through the Serializable
    // one.
    public static void openConversation(Activity activity, CreateChatRoomRequest request, ArrayList<MediaItem> mediaItems, ChatRoomItem item) {
        Intent intent = new Intent(activity, ConversationActivitySkylab.class);
        intent.putExtra("arg_create_room", Parcels.wrap(request));
        intent.putExtra("PhotosManagerActivity.MEDIA_LIST", mediaItems);
        intent.putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(item));
        activity.startActivity(intent);
    }

    public static void openExistingUser(Activity activity, List<String> contacts, String recoverMode) {
        Intent intent = new Intent(activity, ExistingUsersActivity.class);
        // contacts is copied into a new ArrayList because putStringArrayListExtra accepts only an
        // ArrayList, and a null list throws NullPointerException here. Request code 16 is also
        // used by openAddContactsToTag and navigateToFindReferUserActivity.
        intent.putStringArrayListExtra("contacts", new ArrayList<>(contacts));
        intent.putExtra("extra_api_selection", recoverMode);
        activity.startActivityForResult(intent, 16);
    }

    public static void openInviteFriends(Activity activity) {
        activity.startActivity(new Intent(activity, InviteFriendsActivity.class));
    }

    public static void openInviteFriends(Activity activity, String channelId,
                                         String chanelPostTitle,
                                         String postId,
                                         String pictureUrl,
                                         String postTitle,
                                         String postSummary) {
        // Share-a-post variant: the channel and post ids and the title use the chanel_ key
        // spelling, while image, title and summary go under post_ keys.
        Intent intent = new Intent(activity, InviteFriendsActivity.class);

        intent.putExtra("chanel_channel_id", channelId);
        intent.putExtra("chanel_post_id", postId);
        intent.putExtra("chanel_post_title", chanelPostTitle);
        intent.putExtra("post_image", pictureUrl);
        intent.putExtra("post_title", postTitle);
        intent.putExtra("post_summary", postSummary);

        activity.startActivity(intent);
    }

    public static void openCallMessage(Activity activity, String phoneNumber,String body) {
        // Only a null number shows the toast; an empty string still builds the SMS intent.
        // Uri.fromParts encodes the number as the scheme-specific part, and sms_body prefills the
        // message text.
        if (null == phoneNumber) {
            Toast.makeText(activity, activity.getString(R.string.contact_has_no_phone_number), Toast.LENGTH_SHORT).show();
        } else {
            Uri uri = Uri.fromParts("sms", phoneNumber, null);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("sms_body", body);
            activity.startActivity(intent);
        }
    }

    public static void openCallNumber(Activity activity, String phoneNumber) {
        // Null and empty numbers both show the no-number toast instead of placing a call.
        if (null == phoneNumber || phoneNumber.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.contact_has_no_phone_number), Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_CALL starts the call directly rather than opening the dialer with the number
            // filled in.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(String.format("tel:%1$s", phoneNumber)));
            activity.startActivity(intent);
        }
    }

    public static void openFriendContacts(Activity activity, List<Contact> users) {
        // This file opens three SelectedContactsActivity classes from different packages. This
        // one, from invite_friends, takes Contact objects, while the next opens the new_tag one
        // with UserEntity objects; both use request code 14.
        Intent intent = new Intent(activity, SelectedContactsActivity.class);
        intent.putExtra("arg_user_obj", Parcels.wrap(users));
        activity.startActivityForResult(intent, 14);
    }

    public static void openFriendContactsNewTag(Activity activity, List<UserEntity> users) {
        Intent intent = new Intent(activity, com.belredex.allysian.ui.tags.new_tag.SelectedContactsActivity.class);
        intent.putExtra("arg_user_obj", Parcels.wrap(users));
        activity.startActivityForResult(intent, 14);
    }

    public static void openResultContact(Activity activity, List<Contact> users) {
        // Result counterparts of the two selected-contacts screens: each returns its list under
        // arg_user_obj and finishes.
        Intent intent = new Intent();
        intent.putExtra("arg_user_obj", Parcels.wrap(users));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openResultContactNewTag(Activity activity, List<UserEntity> users) {
        Intent intent = new Intent();
        intent.putExtra("arg_user_obj", Parcels.wrap(users));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openCreateChatScreen(Activity context, String mode, ArrayList<Long> listTagId) {
        Intent intent = new Intent(context, CreateChatActivity.class);
        intent.putExtra("mode", mode);
        // The Long tag ids are stored as a Serializable list under extra_tags_list.
        intent.putExtra("extra_tags_list", listTagId);
        context.startActivity(intent);
    }

    //EndChat
    public static void openComposeChatHome(Activity activity, String mode, int requestCode) {
        // ComposeChatActivity receives the caller's mode string and is started with the caller's
        // request code.
        Intent intent = new Intent(activity, ComposeChatActivity.class);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSelectedContacts(Activity activity, ArrayList<ChatContactItem> listSelected, int requestCode) {
        // Opens the chat-compose selected-contacts screen, the third class of that name. The list
        // is stored as a Serializable under SELECTED_CONTACTS.
        Intent intent = new Intent(activity, com.belredex.allysian.ui.chat.compose.selected_contacts.SelectedContactsActivity.class);
        intent.putExtra("SELECTED_CONTACTS", listSelected);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSelectPrivateTags(Activity activity, UserEntity users) {
        Intent intent = new Intent(activity, SelectPrivateTagsActivity.class);
        intent.putExtra("arg_user_obj", Parcels.wrap(users));
        // Request code 15.
        activity.startActivityForResult(intent, 15);
    }

    public static void openAddContactsToTag(Activity activity, String nameTag, List<Tags> tagList) {
        // Sends the new tag name and the current tag list, starting the screen with request code
        // 16.
        Intent intent = new Intent(activity, AddContactsToTagActivity.class);
        intent.putExtra("name_tag", nameTag);
        intent.putExtra("arg_list_tag_obj", Parcels.wrap(tagList));
        activity.startActivityForResult(intent, 16);
    }

    public static void openPhotosManager(Activity activity, ArrayList<MediaItem> listMedia) {
        Intent intent = new Intent(activity, PhotosManagerActivity.class);
        // The media list goes in as a parcelable array list, and the result returns on request
        // code 21.
        intent.putParcelableArrayListExtra("PhotosManagerActivity.MEDIA_LIST", listMedia);
        activity.startActivityForResult(intent, 21);
    }

    public static void openAddContacts(Activity activity, List<UserEntity> userList) {
        Intent intent = new Intent(activity, AddContactsActivity.class);
        intent.putExtra("arg_user_obj", Parcels.wrap(userList));
        // Request code 14, shared with both selected-contacts screens.
        activity.startActivityForResult(intent, 14);
    }

    public static void openTrainingDetailsActivity(Context context, String tiderTitle, String tierId) {
        Intent intent = TrainingDetailsActivity.getCallingIntent(context, tiderTitle, tierId);
        context.startActivity(intent);
    }

    public static void navigateToLocationActivity(Context context, boolean isCleanTask) {
        // Forwards to the user profile step
        navigateToUserProfileActivity(context, isCleanTask);
    }

    public static void navigateToUserProfileActivity(Context context, boolean isCleanTask) {
        // setStartNewTask and setClearOldTask are applied only when isCleanTask is true; otherwise
        // the profile step is pushed on top of the current screen.
        IntentHelp.IntentAction action = IntentHelp.build(context, UserProfileActivity.class);
        if (isCleanTask) {
            action.setStartNewTask().setClearOldTask();
        }
        action.startActivity();
    }

    public static void navigateToWhoAreYouActivity(Activity activity, ArrayList<Integer> ids) {
        // A null activity is ignored, as in most sign-up helpers below. The tag ids are added to
        // the intent that WhoAreYouActivity.getCallingIntent returns.
        if (activity != null) {
            Intent intent = WhoAreYouActivity.getCallingIntent(activity);
            intent.putIntegerArrayListExtra("tag_ids", ids);
            activity.startActivity(intent);
        }
    }

    public static void navigateToChosePlanetActivity(Activity activity) {
        if (activity != null) {
            Intent intent = ChoseYourPlanetActivity.getCallingIntent(activity);
            activity.startActivity(intent);
        }
    }

    public static void navigateToPhoneNumberActivity(Context context) {
        // Unlike its neighbours, this helper has no null guard.
        Intent intent = PhoneNumberActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    public static void navigateToReferredActivity(Activity activity) {
        if (activity != null) {
            Intent intent = ReferredActivity.getCallingIntent(activity);
            activity.startActivity(intent);
        }
    }

    public static void navigateToFindReferActivity(Activity activity) {
        if (activity != null) {
            Intent intent = FindReferActivity.getCallingIntent(activity);
            activity.startActivity(intent);
        }
    }

    public static void navigateToFindReferUserActivity(Activity activity) {
        // No null guard here; started with request code 16.
        activity.startActivityForResult(new Intent(activity, FindReferUserActivity.class),16);
    }

    public static void openDeviceAppSetting(Context context) {
        // Opens the system app-details page for this package, which is identified by a package:
        // URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static void navigateToSignUpSignInActivity(Activity activity, String type, boolean isCleanTask) {
        if (activity != null) {
            // isCleanTask is handed to IntentHelp.setFinish, and the sign-up type goes under
            // SignUpSignInActivity.ARG_TYPE.
            IntentHelp.build(activity, SignUpSignInActivity.class)
                    .setExtras(BundleHelp.build()
                            .putString(SignUpSignInActivity.ARG_TYPE, type)
                            .getBundle())
                    .setFinish(isCleanTask)
                    .startActivity();
        }
    }

    public static void navigateToTermsOfServiceGDPRActivity(Context context, String from) {
        // from is stored as target_view, and setFinish always receives false here, whatever the
        // caller does.
        IntentHelp.build(context, TermsOfServiceGDPRActivity.class)
                .setExtras(
                        BundleHelp.build()
                                .putString("target_view", from)
                                .getBundle()
                )
                .setFinish(false)
                .startActivity();
    }

    public static void navigateToLoginActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void navigateToSignUpActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, SignUpActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void navigateToTournamentDetails(Context context,
                                                   WrappedTournamentResponse tournamentResponse,
                                                   Long missionId) {
        if (context != null) {
            // Starts only for a non-null context. The boxed missionId is passed to the bundle
            // builder's putLong.
            IntentHelp.build(context, TournamentDetailActivity.class)
                    .setExtras(BundleHelp.build()
                            .putParcelable("EXTRA_TOURNAMENT", tournamentResponse)
                            .putLong("EXTRA_MISSION_ID", missionId)
                            .getBundle())
                    .startActivity();
        }
    }

    public static void openNotificationActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, NotificationActivity.class);
        activity.startActivity(intent);
    }

    public static void openEmailActivity(Activity activity, String mailTo, String subject) {
        // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps, and the chooser title
        // comes from the send_mail string.
        Intent send = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailTo, null));
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.send_mail)));
    }

    public static void openShareSheet(Context context, String text, CharSequence dialogTitle,
                                      IntentSender intentSender, Integer shareRequestCode) {
        // Builds a text/plain ACTION_SEND and wraps it in a chooser. With an IntentSender, the
        // three-argument createChooser is used, which reports the app the user picks to that
        // sender. The request code is honoured only when context is an Activity; otherwise the
        // chooser starts plainly and no result comes back.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");

        Intent shareIntent;
        if (intentSender != null) {
            shareIntent = Intent.createChooser(sendIntent, dialogTitle, intentSender);
        } else {
            shareIntent = Intent.createChooser(sendIntent, dialogTitle);
        }

        if (shareRequestCode != null && context instanceof Activity) {
            ((Activity) context).startActivityForResult(shareIntent, shareRequestCode);
        } else {
            context.startActivity(shareIntent);
        }
    }

    public static boolean shareTextViaInstagram(Context context, String text, CharSequence dialogTitle,
                                            IntentSender intentSender, Integer shareRequestCode) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");

        // setPackage sends the text straight to the com.instagram.android package with no chooser.
        // If that app is missing, startActivity throws ActivityNotFoundException, which the catch
        // turns into an error toast and a false return. A true return means only that starting did
        // not throw.
        sendIntent.setPackage("com.instagram.android");

        try {
            if (shareRequestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(sendIntent, shareRequestCode);
            } else {
                context.startActivity(sendIntent);
            }
        } catch (Exception ex) {
            ToastHelp.textError("Error sharing via Instagram Direct");
            return false;
        }

        return true;
    }

    public static boolean isInstagramInstalled(Context context) {
        boolean installed;
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, and that
            // exception is turned into false.
            context.getPackageManager().getApplicationInfo("com.instagram.android", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static boolean shareViaInstagram(Activity activity, String type, File file,int requestCode) {

        // Returns false and does nothing when the app is absent. Otherwise the file is wrapped in
        // a content URI from the FileProvider authority and shared for a result. The caller
        // supplies the MIME type.
        if(!isInstagramInstalled(activity)) {
            return false;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider authority.
        Uri imageURI = FileProvider.getUriForFile(activity, "com.skylab.newage2.provider", file);

        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
        shareIntent.setPackage("com.instagram.android");

        activity.startActivityForResult(shareIntent,requestCode);
        return true;
    }

    public static void openHomeActivity(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public static void openSelfieContestActivity(Activity context,  int index, String contest) {
        if (context == null) return;

        Intent intent = new Intent(context, VotingContestActivity.class);
        // Index and contest go under VotingContestActivity's own key constants.
        intent.putExtra(VotingContestActivity.KEY_INDEX,index);
        intent.putExtra(VotingContestActivity.CONTEST, contest);
        context.startActivity(intent);
    }

    public static void openTagMenuActivity(Context context) {
        Intent intent = new Intent(context, TagMenuActivity.class);
        // NEW_TASK lets this start from a non-Activity context, and name_tag is fixed to
        // ActionsFragment. The next helper does the same through IntentHelp for
        // TagMenuSelectActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name_tag", "ActionsFragment");
        context.startActivity(intent);
    }

    public static void openTagMenuSelectActivity(Context context) {
        IntentHelp.build(context, TagMenuSelectActivity.class)
                .setStartNewTask()
                .setExtras(BundleHelp.build().putString("name_tag", "ActionsFragment").getBundle())
                .startActivity();
    }

    public static void openDirectionCamera(Activity activity, Uri uri, int facing, TaskTypeResponse taskItem) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("output", uri);
        intent.putExtra("task_id", taskItem);
        // Only facing 1 is passed on as 1; any other value, for example 2, becomes 0. The task
        // goes in as task_id, and the result returns with request code 10, the same code
        // openCameraModule uses by default.
        if (facing == 1) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        } else {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        }
        activity.startActivityForResult(intent, 10);
    }

    public static void openEditIdentityTags(Activity activity) {
        // The edit-profile helpers reuse EditProfileActivity's request-code constants, so callers
        // compare results against those same constants, and each slides the new screen in from the
        // right.
        activity.startActivityForResult(new Intent(activity, UserEditIdentityActivity.class), EditProfileActivity.EDIT_IDENTITY_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openEditInterestedTags(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UserEditInterestActivity.class), EditProfileActivity.EDIT_INTEREST_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openEditInterestedTagsByMainActivity(Activity activity, int DataFrom) {
        Intent intent = new Intent(activity, UserEditInterestActivity.class);
        // A DataFrom of 1 records MainActivity under key_interests; every other value, including
        // 0, records HomeActivity.
        if (DataFrom == 1) {
            intent.putExtra("key_interests", "MainActivity");
        } else {
            intent.putExtra("key_interests", "HomeActivity");
        }
        activity.startActivityForResult(intent, EditProfileActivity.EDIT_INTEREST_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openEditLocationTags(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UserEditLocationActivity.class), EditProfileActivity.EDIT_LOCATION_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openLanguageSelectorActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LanguageSelectorActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openChangeEmailActivity(Activity activity) {
        // Changing the email and changing the password both return on request code 1.
        activity.startActivityForResult(new Intent(activity, ChangeEmailActivity.class), 1);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openChangePasswordActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChangePasswordActivity.class), 1);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openRecoverPasswordActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RecoverPasswordActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openBackForMenuSetting(Activity activity, String pinEmail, String myNewRecoverPassword) {
        // Returns the new email and password to the caller under setting_email and
        // setting_password, then finishes.
        Intent intent = new Intent();
        intent.putExtra("setting_email", pinEmail);
        intent.putExtra("setting_password", myNewRecoverPassword);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openChallengesActivity(Context context, String challengeID) {
        if (context == null) return;
        // The challenge category and challenge step screens both read the id under challengeid.
        Intent intent = new Intent(context, ChallengeCategoryActivity.class);
        intent.putExtra("challengeid", challengeID);
        context.startActivity(intent);
    }

    public static void openChallengeSteps(Context context, String challengeID) {
        if (context == null) return;
        Intent intent = new Intent(context, ChallengeStepActivity.class);
        intent.putExtra("challengeid", challengeID);
        context.startActivity(intent);
    }

    public static void sendBroadUpdateWL(Context context) {
        // These three broadcasts are implicit intents that carry only their action, with no
        // extras, and go to every receiver registered for that action.
        Intent intent = new Intent();
        intent.setAction("com.belredex.allysian.update.wl");
        context.sendBroadcast(intent);
    }

    public static void sendBroadLockChat(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.belredex.allysian.update.lockchat");
        context.sendBroadcast(intent);
    }

    public static void sendBroadDeleteActivity(Context context){
        Intent intent = new Intent();
        intent.setAction("com.belredex.allysian.delete.activity");
        context.sendBroadcast(intent);
    }

    public static void openViralityContest(Activity context, int contestId, int type) {
        // Both virality helpers open AppSharingContestActivity. This one adds the action type,
        // while openAppSharingContest sets only the contest id.
        Intent intent = new Intent(context, AppSharingContestActivity.class);
        intent.putExtra("virality-contest-id", contestId);
        intent.putExtra("virality-contest-action", type);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openAppSharingContest(Activity activity, int contestId) {
        Bundle bundle = new Bundle();
        bundle.putInt("virality-contest-id", contestId);
        Intent intent = new Intent(activity, AppSharingContestActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void navigateToBadgeDashboard(Context context, int contestId, String badgeTitle) {
        Intent intent = BadgesActivity.getCallingIntent(context, contestId, badgeTitle);
        context.startActivity(intent);
    }

    public static void navigateToBadgeGroup(Context context, String title, String extraUserId, String albumId) {
        Intent intent = BadgeGroupActivity.getCallingIntent(context, title, extraUserId, albumId);
        context.startActivity(intent);
    }

    public static void openApplication(Activity activity) {
        final String APP_PACKAGE_NAME = activity.getPackageName();

        PackageManager pm = activity.getPackageManager();
        // Relaunches this app from its launcher intent. CLEAR_TOP removes screens above an
        // existing instance of the launcher activity in the task.
        Intent appStartIntent = pm.getLaunchIntentForPackage(APP_PACKAGE_NAME);
        appStartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(appStartIntent);
    }

    public static void choosePlanet(Activity activity, String to) {
        Intent intent = new Intent(activity, SelectingPlanetActivity.class);
        // The to argument is stored as to_sign_up.
        intent.putExtra("to_sign_up", to);
        activity.startActivity(intent);
    }

    public static void openAppMaps(Context context, String location) {
        PackageManager packageManager = context.getPackageManager();
        // With the maps app installed, a geo:0,0?q= query is sent to it; for example, location
        // Paris gives geo:0,0?q=Paris. If that app cannot resolve the intent, an info dialog
        // appears instead. Without the app, the same location opens in the in-app web view as a
        // maps place page.
        boolean hasGMap = ImagePickerUtil.appInstalled("com.google.android.apps.maps", packageManager);
        if (hasGMap) {
            Uri gmmIntentUri = Uri.parse(String.format("geo:0,0?q=%s", location));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(packageManager) != null) {
                context.startActivity(mapIntent);
            } else {
                DialogFactory.createInfo(context, "Cannot open map !").show();
            }
        } else {
            openSkyLabWebView(context, String.format("https://www.google.com/maps/place/%s", location), "Google Map");
        }
    }

    public static void openListParticipantOfTagActivity(Activity activity, List<Long> listTags, String selectedTag, boolean restrict) {
        // The intent comes from ListParticipantOfTagActivity.getCallingIntent, and the screen
        // slides in from the right.
        activity.startActivity(ListParticipantOfTagActivity.getCallingIntent(activity, listTags, selectedTag, restrict));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openUserChangeEcosystems(Context context, String userId){
        context.startActivity(ChangeEcosystemsActivity.buildIntent(context, userId));
    }

    public static void navigateToUserSecurityDialog(Context context, UserSecurityMessage userSecurityMessage) {
        // The security message is shown by DeleteUserActivity, whose intent is built from the
        // given message.
        Intent intent = DeleteUserActivity.getCalling(context, userSecurityMessage);
        context.startActivity(intent);
    }

    public static void openLocationFilter(Context context){
        Intent intent = new Intent(context, LocationsFilterActivity.class);
        context.startActivity(intent);
    }

    public static void openMap(Context context, String lat, String lang, String label) {
        // Builds a labelled geo query: for example, lat 1.5, lang 2.5 and label Home give
        // geo:?q=1.5,2.5 (Home). No package is set, so any map app may handle it, and
        // startActivity throws if none can.
        String uri = String.format(Locale.ENGLISH, "geo:?q=%s,%s (%s)", lat, lang, label);
        Intent maps = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(maps);
    }

    public static void openDebugInfo(Context context){
        Intent intent = new Intent(context, DebugInfoActivity.class);
        context.startActivity(intent);
    }

    public static void navigateToPhoneTwoFactorAuthActivity(Activity activity, String type) {
        // The type string is the only extra.
        IntentHelp.build(activity, PhoneTwoFactorAuthActivity.class)
                .setExtras(BundleHelp.build()
                        .putString("type", type)
                        .getBundle())
                .startActivity();
    }

    public static void navigateToVerificationEmailActivity(Context context, String userName) {
        // Both verification helpers store the email under user_email and the VerificationType name
        // under verification_type. The change-email one starts for a result with
        // ChangeEmailActivity.VERIFY_EMAIL_CODE.
        Intent intent = new Intent(context, VerificationEmailActivity.class);
        intent.putExtra("user_email", userName);
        intent.putExtra("verification_type", VerificationType.NEW_USER_EMAIL_VERIFICATION.toString());
        context.startActivity(intent);
    }

    public static void navigateToVerificationChangeEmailActivity(Activity activity, String userName) {
        Intent intent = new Intent(activity, VerificationEmailActivity.class);
        intent.putExtra("user_email", userName);
        intent.putExtra("verification_type", VerificationType.CHANGE_EMAIL_EMAIL_VERIFICATION.toString());
        activity.startActivityForResult(intent, ChangeEmailActivity.VERIFY_EMAIL_CODE);
    }

    public static void openLiveStreamOrMain(String urlVideo, Activity activity) {
        // Always opens MainActivity with the video URL under deepLinkVideo, resetting the task as
        // the main-screen helpers above do.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("deepLinkVideo", urlVideo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openShareChat(Activity context, ShareChatModel data, String title, IntentSender intentSender, int requestCode, String callingMode) {
        // Opens CreateChatActivity in the caller's mode, with the share model under
        // Constants.SHARE_CHAT_MODEL, for a result with the given request code.
        Intent intent = new Intent(context, CreateChatActivity.class);
        intent.putExtra("mode", callingMode);
        intent.putExtra(Constants.SHARE_CHAT_MODEL, data);
        context.startActivityForResult(intent, requestCode);
    }

    public static void navigateTo3rdPartyLoginActivity(Activity activity, boolean isCleanTask) {
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // The task-clearing flags are added only when isCleanTask is true; otherwise
            // LoginActivity is pushed onto the current task.
            if (isCleanTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        }
    }
}
