/*
 * Runs a multi-target social share for several kinds of content. Each public entry point first
 * fetches an invite URL for the content (for some kinds it loads the album before that), stores
 * the content and invite in static fields, and shows a multi-choice dialog of share targets. The
 * confirmed choices become flags in doSocialShares, and doNextSocialShare clears the first flag
 * and starts that target, so each call starts at most one target, in enum order. The target
 * handlers and the title, quote, media and chat-model getters read only the static fields, so only
 * one share can be in progress at a time. That state lasts until clearEverything runs on cancel or
 * when no flags remain. Every entry point that makes a request also creates a Facebook
 * CallbackManager, stores it on a BaseActivity host and returns it.
 */
package com.belredex.allysian.altazo;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.enums.SocialShareType;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat_v2.ShareChatModel;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.dialogs.ListChoiceSelectDialogFragment;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.tasks.DownloadFileFromURL;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.InviteResponse;

import java.io.File;
import java.util.ArrayList;

import ul.aws.util.Util;

public class ShareHelp {
    private static final String TAG = ShareHelp.class.getSimpleName();

    /**
     * Content snapshots, set by the entry points only after the invite request succeeds and reset
     * only in clearEverything. The getters test them in fixed priority orders, so a snapshot left
     * from an earlier share that was never cleared takes precedence over a later one that comes
     * after it in that order.
     */
    private static Post2 socialShareChannel2Copy;
    private static PostDetail socialShareChannelPostCopy;
    private static ActivityItem socialShareActivityCopy;
    private static TraningPostDetail socialShareTrainingPostCopy;
    /**
     * One invite for all content kinds. The Facebook, Instagram-text and share-sheet targets skip
     * themselves when it is null or not valid.
     */
    private static InviteResponse socialShareInviteCopy;
    private static ActivityItem socialShareTournamentSubmissionCopy;
    private static AlbumFullResponse socialShareTournamentAlbumCopy;
    private static AlbumFullResponse socialShareGroupAlbumCopy;
    /**
     * Optional stage, stored only by the channel-post and tournament-album entry points. When
     * present, its round cover replaces the content cover in the image URL, attached-media URL and
     * media-type getters, and supplies the cover asset id and type in the chat model.
     */
    private static TournamentStageResponse socialShareTournamentStageCopy;
    /**
     * File the Instagram target downloads media into. Only the activity chooser sets it, so for
     * every other content kind it stays null and Instagram receives the invite link as text.
     * clearEverything deletes it.
     */
    private static File socialShareDownloadedFile;
    /**
     * Optional title set by shareActivity. When non-empty, getTitle returns it ahead of any
     * content title.
     */
    private static String dialogTitle;

    /**
     * Built anew on each Facebook run and bound to whichever callbackManager is current.
     */
    private static ShareDialog shareDialog;
    /**
     * Replaced by every entry point that makes a request, so doFacebookShare registers its
     * callback on the manager created most recently.
     */
    private static CallbackManager callbackManager;

    /**
     * One flag per SocialShareType, indexed by ordinal. Each chooser answer swaps in a fresh
     * all-false array and sets the chosen ids, and doNextSocialShare clears each flag as it starts
     * that target.
     */
    private static boolean[] doSocialShares = new boolean[SocialShareType.values().length];

    /**
     * Two-step load: fetch the album, convert it to an ActivityItem, then request the invite keyed
     * by that item's activityId. That id must parse as a long, or Long.parseLong throws inside the
     * callback. Only when both requests succeed are the submission and invite stored and the
     * activity chooser shown.
     */
    public static CallbackManager shareTournamentSubmission(Activity activity, FragmentManager manager, Long albumId) {
        AltazoApiHelper.set(activity)
                .displayUi(false)
                .displayErrorUi(false)
                .albumApi()
                .performGetAlbum(albumId, (status, albumResponse, exception, additionalInfo) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        final ActivityItem submission = AltazoProxy.toActivityItem(albumResponse);
                        AltazoApiHelper.set(activity)
                                .displayUi(false)
                                .displayErrorUi(false)
                                .accountId(UserDBEntity.loggedInId())
                                .inviteApi()
                                .performGetInviteUrlForAlbum(Long.parseLong(submission.activityId), null, (status1, inviteResponse, exception1, additionalInfo1) -> {
                                    switch (status1) {
                                        case Valid:
                                            // The item goes into the submission slot rather than
                                            // socialShareActivityCopy, and dialogTitle is not
                                            // touched. The activity chooser is reused, so the
                                            // Instagram filter and temp-file setup also apply to
                                            // submissions.
                                            socialShareTournamentSubmissionCopy = submission;
                                            socialShareInviteCopy = inviteResponse;
                                            showShareActivityDialog(activity, manager, submission, inviteResponse);
                                            break;
                                        default:
                                            ToastHelp.textError("Error loading share url");
                                            break;
                                    }
                                });
                    } else {
                        // A failed album load ends here with a toast. No state has been stored
                        // yet, so nothing needs clearing.
                        ToastHelp.textError("Error loading share url");
                    }
                });
        // Created right after the request is issued, not in its callback. It is the value the
        // caller gets back, and the BaseActivity field lets that host reach it too. Facebook
        // results reach the callback registered in doFacebookShare only through this manager.
        callbackManager = CallbackManager.Factory.create();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).callbackManager = callbackManager;
        }
        return callbackManager;
    }

    /**
     * Uses the caller's album when one is given; with null it fetches the album first. Either way
     * the invite is requested by albumId, and only a valid invite response stores the album and
     * invite and opens the group chooser.
     */
    public static CallbackManager shareGroup(Activity activity, FragmentManager manager, long albumId, AlbumFullResponse albumResponse) {
        if (albumResponse == null) {
            AltazoApiHelper.set(activity)
                    .displayUi(false)
                    .displayErrorUi(false)
                    .albumApi()
                    .performGetAlbum(albumId, (status, album, exception, additionalInfo) -> {
                        if (status == AltazoApiCall.Status.Valid) {
                            AltazoApiHelper.set(activity)
                                    .displayErrorUi(false)
                                    .displayUi(false)
                                    .accountId(UserDBEntity.loggedInId())
                                    .inviteApi()
                                    .performGetInviteUrlForAlbum(albumId, null, (status1, inviteResponse, exception1, additionalInfo1) -> {
                                        if (status1 == AltazoApiCall.Status.Valid) {
                                            // Stores the fetched album, because the albumResponse
                                            // argument is null on this branch.
                                            socialShareGroupAlbumCopy = album;
                                            socialShareInviteCopy = inviteResponse;
                                            showShareGroupDialog(activity, manager, album, inviteResponse);
                                        } else {
                                            ToastHelp.textError("Error loading share url");
                                        }
                                    });
                        } else {
                            ToastHelp.textError("Error loading share url");
                        }
                    });
        } else {
            // Album supplied, so only the invite URL is requested.
            AltazoApiHelper.set(activity)
                    .displayErrorUi(false)
                    .displayUi(false)
                    .accountId(UserDBEntity.loggedInId())
                    .inviteApi()
                    .performGetInviteUrlForAlbum(albumId, null, (status, inviteResponse, exception, additionalInfo) -> {
                        if (status == AltazoApiCall.Status.Valid) {
                            socialShareGroupAlbumCopy = albumResponse;
                            socialShareInviteCopy = inviteResponse;
                            showShareGroupDialog(activity, manager, albumResponse, inviteResponse);
                        } else {
                            ToastHelp.textError("Error loading share url");
                        }
                    });
        }
        callbackManager = CallbackManager.Factory.create();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).callbackManager = callbackManager;
        }
        return callbackManager;
    }

    /**
     * Always passes a null album, so the album is fetched before the invite.
     */
    public static CallbackManager shareTournamentPostAlbum(Activity activity, FragmentManager manager, long albumId, TournamentStageResponse tournamentStageResponse) {
        return shareTournamentSeedAlbum(activity, manager, albumId, null, tournamentStageResponse);
    }

    /**
     * Same flow as shareGroup, except the album goes into the tournament slot and the stage is
     * stored with it. The stage's round cover can then override the album cover in the getters.
     */
    public static CallbackManager shareTournamentSeedAlbum(Activity activity, FragmentManager manager, long albumId, AlbumFullResponse albumResponse, TournamentStageResponse tournamentStageResponse) {
        if (albumResponse == null) {
            AltazoApiHelper.set(activity)
                    .displayUi(false)
                    .displayErrorUi(false)
                    .albumApi()
                    .performGetAlbum(albumId, (status, album, exception, additionalInfo) -> {
                        if (status == AltazoApiCall.Status.Valid) {
                            // On this branch the invite is keyed by the fetched album's own id
                            // rather than the albumId argument.
                            AltazoApiHelper.set(activity)
                                    .displayUi(false)
                                    .displayErrorUi(false)
                                    .accountId(UserDBEntity.loggedInId())
                                    .inviteApi()
                                    .performGetInviteUrlForAlbum(album.getAlbumId(), null, (status1, inviteResponse, exception1, additionalInfo1) -> {
                                        if (status1 == AltazoApiCall.Status.Valid) {
                                            socialShareTournamentAlbumCopy = album;
                                            // The stage may be null, in which case the getters
                                            // fall back to the album's own cover.
                                            socialShareTournamentStageCopy = tournamentStageResponse;
                                            socialShareInviteCopy = inviteResponse;
                                            showShareTournamentSeedAlbumDialog(activity, manager, album, inviteResponse);
                                        } else {
                                            ToastHelp.textError("Error loading share url");
                                        }
                                    });
                        } else {
                            ToastHelp.textError("Error loading share url");
                        }
                    });
        } else {
            AltazoApiHelper.set(activity)
                    .displayUi(false)
                    .displayErrorUi(false)
                    .accountId(UserDBEntity.loggedInId())
                    .inviteApi()
                    .performGetInviteUrlForAlbum(albumId, null, (status, inviteResponse, exception, additionalInfo) -> {
                        switch (status) {
                            case Valid:
                                socialShareTournamentAlbumCopy = albumResponse;
                                socialShareTournamentStageCopy = tournamentStageResponse;
                                socialShareInviteCopy = inviteResponse;
                                showShareTournamentSeedAlbumDialog(activity, manager, albumResponse, inviteResponse);
                                break;
                            default:
                                ToastHelp.textError("Error loading share url");
                                break;
                        }
                    });
        }
        callbackManager = CallbackManager.Factory.create();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).callbackManager = callbackManager;
        }
        return callbackManager;
    }

    /**
     * Offers every SocialShareType, giving each choice its ordinal as id so the listener can index
     * doSocialShares directly. The listener works from the static fields stored before this call.
     */
    private static void showShareGroupDialog(Activity activity, FragmentManager manager, AlbumFullResponse albumResponse, InviteResponse inviteResponse) {
        ArrayList<ListChoiceSelectDialogFragment.Choice> choices = new ArrayList<>();
        for (SocialShareType type : SocialShareType.values()) {
            choices.add(
                    new ListChoiceSelectDialogFragment.Choice(type.ordinal(), type.displayValue(activity)));
        }
        // getTitle already sees the stored album at this point. 827 is the request code the
        // listener compares against; answers carrying any other code are ignored and leave the
        // flags as they were.
        ListChoiceSelectDialogFragment listChoiceSelectDialogFragment = ListChoiceSelectDialogFragment.newInstance(getTitle(), "Share", "Cancel", null, choices, "MultipleChoiceSwitch", 827);
        listChoiceSelectDialogFragment.setListener((requestCode, type, selectedChoices, args) -> {
            if (requestCode == 827) {
                // Reset on every answer so flags from an earlier chooser never carry over.
                doSocialShares = new boolean[SocialShareType.values().length];
                switch (type) {
                    case POSITIVE:
                        // Flags each selected target and starts the first one. If nothing was
                        // selected, doNextSocialShare finds no flag and clears the stored state at
                        // once.
                        for (ListChoiceSelectDialogFragment.Choice choice : selectedChoices) {
                            doSocialShares[choice.getId()] = true;
                        }
                        doNextSocialShare(activity);
                        break;
                    default:
                        // Any answer other than positive discards the stored content, invite and
                        // temp file.
                        clearEverything();
                        ToastHelp.textShort("Share canceled");
                        break;
                }
            }
        });
        listChoiceSelectDialogFragment.show(manager, listChoiceSelectDialogFragment.getTag());
    }

    /**
     * Same chooser and listener as the group share, used for tournament albums.
     */
    private static void showShareTournamentSeedAlbumDialog(Activity activity, FragmentManager manager, AlbumFullResponse albumResponse, InviteResponse inviteResponse) {
        ArrayList<ListChoiceSelectDialogFragment.Choice> choices = new ArrayList<>();
        for (SocialShareType type : SocialShareType.values()) {
            choices.add(
                    new ListChoiceSelectDialogFragment.Choice(type.ordinal(), type.displayValue(activity)));
        }
        ListChoiceSelectDialogFragment listChoiceSelectDialogFragment = ListChoiceSelectDialogFragment.newInstance(getTitle(), "Share", "Cancel", null, choices, "MultipleChoiceSwitch", 827);
        listChoiceSelectDialogFragment.setListener((requestCode, type, selectedChoices, args) -> {
            if (requestCode == 827) {
                doSocialShares = new boolean[SocialShareType.values().length];
                switch (type) {
                    case POSITIVE: {
                        for (ListChoiceSelectDialogFragment.Choice choice : selectedChoices) {
                            doSocialShares[choice.getId()] = true;
                        }
                        doNextSocialShare(activity);
                        break;
                    }
                    default:
                        clearEverything();
                        ToastHelp.textShort("Share canceled");
                        break;
                }
            }
        });
        listChoiceSelectDialogFragment.show(manager, listChoiceSelectDialogFragment.getTag());
    }

    /**
     * Overload without a tournament stage.
     */
    public static CallbackManager shareChannelPost(Activity activity, FragmentManager manager, Post2 post) {
        return shareChannelPost(activity, manager, post, null);
    }

    /**
     * Requests the invite keyed by the post id, which must parse as a long. On success it stores
     * the post and the optional stage. In the chat model, a Post2 supplies parentId as its second
     * content id.
     */
    public static CallbackManager shareChannelPost(Activity activity, FragmentManager manager, Post2 post, TournamentStageResponse tournamentStageResponse) {
        AltazoApiHelper.set(activity)
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .inviteApi()
                .performGetInviteUrlForAlbum(Long.parseLong(post.id), null, (status, inviteResponse, exception, additionalInfo) -> {
                    switch (status) {
                        case Valid:
                            socialShareChannel2Copy = post;
                            socialShareTournamentStageCopy = tournamentStageResponse;
                            socialShareInviteCopy = inviteResponse;
                            showShareChannelPostDialog(activity, manager);
                            break;
                        default:
                            ToastHelp.textError("Error loading share url");
                            break;
                    }
                });
        callbackManager = CallbackManager.Factory.create();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).callbackManager = callbackManager;
        }
        return callbackManager;
    }

    /**
     * Overload without a tournament stage.
     */
    public static CallbackManager shareChannelPost(Activity activity, FragmentManager manager, PostDetail post) {
        return shareChannelPost(activity, manager, post, null);
    }

    /**
     * Same flow as the Post2 variant, but stores into socialShareChannelPostCopy. Its channel id
     * becomes the chat model's second content id.
     */
    public static CallbackManager shareChannelPost(Activity activity, FragmentManager manager, PostDetail post, TournamentStageResponse tournamentStageResponse) {
        AltazoApiHelper.set(activity)
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .inviteApi()
                .performGetInviteUrlForAlbum(Long.parseLong(post.id), null, (status, inviteResponse, exception, additionalInfo) -> {
                    switch (status) {
                        case Valid:
                            socialShareChannelPostCopy = post;
                            socialShareTournamentStageCopy = tournamentStageResponse;
                            socialShareInviteCopy = inviteResponse;
                            showShareChannelPostDialog(activity, manager);
                            break;
                        default:
                            ToastHelp.textError("Error loading share url");
                            break;
                    }
                });
        callbackManager = CallbackManager.Factory.create();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).callbackManager = callbackManager;
        }
        return callbackManager;
    }

    /**
     * Chooser shared by both channel-post kinds. Unlike the others it takes no content arguments
     * and relies entirely on the stored fields.
     */
    private static void showShareChannelPostDialog(Activity activity, FragmentManager manager) {
        ArrayList<ListChoiceSelectDialogFragment.Choice> choices = new ArrayList<>();
        for (SocialShareType type : SocialShareType.values()) {
            choices.add(
                    new ListChoiceSelectDialogFragment.Choice(type.ordinal(), type.displayValue(activity)));
        }
        ListChoiceSelectDialogFragment listChoiceSelectDialogFragment = ListChoiceSelectDialogFragment.newInstance(getTitle(), "Share", "Cancel", null, choices, "MultipleChoiceSwitch", 827);
        listChoiceSelectDialogFragment.setListener((requestCode, type, selectedChoices, args) -> {
            if (requestCode == 827) {
                doSocialShares = new boolean[SocialShareType.values().length];
                switch (type) {
                    case POSITIVE:
                        for (ListChoiceSelectDialogFragment.Choice choice : selectedChoices) {
                            doSocialShares[choice.getId()] = true;
                        }
                        doNextSocialShare(activity);
                        break;
                    default:
                        clearEverything();
                        ToastHelp.textShort("Share canceled");
                        break;
                }
            }
        });
        listChoiceSelectDialogFragment.show(manager, listChoiceSelectDialogFragment.getTag());
    }

    /**
     * A null post returns null without making a request or creating a callback manager, so the
     * caller must handle a null result.
     */
    public static CallbackManager shareTrainingPost(Activity activity, FragmentManager manager, TraningPostDetail postDetail) {
        if (postDetail == null) {
            return null;
        } else {
            AltazoApiHelper.set(activity)
                    .displayUi(false)
                    .displayErrorUi(false)
                    .accountId(UserDBEntity.loggedInId())
                    .inviteApi()
                    .performGetInviteUrlForAlbum(Long.parseLong(postDetail.id), null, (status, inviteResponse, exception, additionalInfo) -> {
                        switch (status) {
                            case Valid:
                                socialShareTrainingPostCopy = postDetail;
                                socialShareInviteCopy = inviteResponse;
                                showShareTrainingPostDialog(activity, manager, postDetail, inviteResponse);
                                break;
                            default:
                                ToastHelp.textError("Error loading share url");
                                break;
                        }
                    });
            callbackManager = CallbackManager.Factory.create();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).callbackManager = callbackManager;
            }
            return callbackManager;
        }
    }

    /**
     * Chooser for training posts, with the same listener as the group share.
     */
    private static void showShareTrainingPostDialog(Activity activity, FragmentManager manager, TraningPostDetail post, InviteResponse inviteResponse) {
        ArrayList<ListChoiceSelectDialogFragment.Choice> choices = new ArrayList<>();
        for (SocialShareType type : SocialShareType.values()) {
            choices.add(
                    new ListChoiceSelectDialogFragment.Choice(type.ordinal(), type.displayValue(activity)));
        }
        ListChoiceSelectDialogFragment listChoiceSelectDialogFragment = ListChoiceSelectDialogFragment.newInstance(getTitle(), "Share", "Cancel", null, choices, "MultipleChoiceSwitch", 827);
        listChoiceSelectDialogFragment.setListener((requestCode, type, choices1, args) -> {
            if (requestCode == 827) {
                doSocialShares = new boolean[SocialShareType.values().length];
                switch (type) {
                    case POSITIVE:
                        for (ListChoiceSelectDialogFragment.Choice choice : choices1) {
                            doSocialShares[choice.getId()] = true;
                        }
                        doNextSocialShare(activity);
                        break;
                    default:
                        clearEverything();
                        ToastHelp.textShort("Share canceled");
                        break;
                }
            }
        });
        listChoiceSelectDialogFragment.show(manager, listChoiceSelectDialogFragment.getTag());
    }

    public static CallbackManager shareActivity(Activity activity, FragmentManager manager, ActivityItem activityItem) {
        return shareActivity(activity, manager, activityItem, null);
    }

    /**
     * The optional title is stored only after the invite succeeds, and then overrides every
     * content-based title in getTitle.
     */
    public static CallbackManager shareActivity(Activity activity, FragmentManager manager, ActivityItem activityItem, String title) {
        AltazoApiHelper.set(activity)
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .inviteApi()
                .performGetInviteUrlForAlbum(Long.parseLong(activityItem.activityId), null, (status, inviteResponse, exception, additionalInfo) -> {
                    switch (status) {
                        case Valid:
                            dialogTitle = title;
                            socialShareActivityCopy = activityItem;
                            socialShareInviteCopy = inviteResponse;
                            showShareActivityDialog(activity, manager, activityItem, inviteResponse);
                            break;
                        default:
                            ToastHelp.textError("Error loading share url");
                            break;
                    }
                });
        callbackManager = CallbackManager.Factory.create();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).callbackManager = callbackManager;
        }
        return callbackManager;
    }

    /**
     * Chooser for activities and tournament submissions. It hides Instagram for external videos,
     * so that flag cannot be set from here. On confirm it picks the temp file that the Instagram
     * target will download into.
     */
    private static void showShareActivityDialog(Activity activity, FragmentManager manager, ActivityItem activityItem, InviteResponse inviteResponse) {
        ArrayList<ListChoiceSelectDialogFragment.Choice> choices = new ArrayList<>();
        for (SocialShareType type : SocialShareType.values()) {
            if (activityItem.isExternalVideo() && type.equals(SocialShareType.INSTAGRAM)) {
                // external video can't be shared to Instagram
                continue;
            }
            choices.add(
                    new ListChoiceSelectDialogFragment.Choice(type.ordinal(), type.displayValue(activity)));
        }
        ListChoiceSelectDialogFragment listChoiceSelectDialogFragment = ListChoiceSelectDialogFragment.newInstance(getTitle(), "Share", "Cancel", null, choices, "MultipleChoiceSwitch", 827);
        listChoiceSelectDialogFragment.setListener((requestCode, type, choices1, args) -> {
            if (requestCode == 827) {
                doSocialShares = new boolean[SocialShareType.values().length];
                switch (type) {
                    case POSITIVE:
                        for (ListChoiceSelectDialogFragment.Choice choice : choices1) {
                            doSocialShares[choice.getId()] = true;
                        }
                        // The temp file's name follows the media that will be downloaded. With a
                        // VIDEO cover it is derived from attachedMediaUrl, the same URL
                        // doInstagramShare fetches for video; otherwise it comes from image_name.
                        // It is set even when Instagram was not selected, and is removed later by
                        // clearEverything.
                        if (activityItem.coverAttachedMediaType != null && activityItem.coverAttachedMediaType.equals(MediaType.VIDEO)) {
                            socialShareDownloadedFile = FileCache.getTempFile(activity, Util.getFileName(activityItem.attachedMediaUrl));
                        } else {
                            socialShareDownloadedFile = FileCache.getTempFile(activity, Util.getFileName(activityItem.image_name));
                        }
                        doNextSocialShare(activity);
                        break;
                    default:
                        clearEverything();
                        ToastHelp.textShort("Share canceled");
                        break;
                }
            }
        });
        listChoiceSelectDialogFragment.show(manager, listChoiceSelectDialogFragment.getTag());
    }

    /**
     * Scans the flags in ordinal order, clears the first one that is set, starts that target and
     * returns true. A flagged type with no case below is still consumed and returns true without
     * starting anything. When no flag is left it clears all stored state and returns false.
     * Example: with flags at ordinals 0 and 2, the first two calls return true and the third
     * clears state and returns false. Handlers call back in here when they skip or fail, so a run
     * of skips recurses until a target starts or the flags run out.
     */
    public static boolean doNextSocialShare(Activity activity) {
        for (int i = 0; i < SocialShareType.values().length; i++) {
            if (doSocialShares[i]) {
                // Clearing the flag before dispatch keeps a handler's recursive call from
                // restarting the same target.
                doSocialShares[i] = false;
                SocialShareType type = SocialShareType.values()[i];
                switch (type) {
                    case FACEBOOK:
                        doFacebookShare(activity);
                        break;
                    case INSTAGRAM:
                        doInstagramShare(activity);
                        break;
                    case SMS_EMAIL_MORE:
                        doShareSheet(activity);
                        break;
                    case CHAT:
                        doShareChat(activity);
                        break;
                    default:
                        break;
                }
                return true;
            }
        }
        clearEverything();
        return false;
    }

    /**
     * Skips to the next target unless a valid invite and at least one content snapshot exist.
     * Otherwise it shares the invite URL as a link, quoting the content text. The outcome
     * callbacks only log and toast; none of them calls doNextSocialShare.
     */
    private static void doFacebookShare(Activity activity) {
        if (socialShareInviteCopy == null || !socialShareInviteCopy.isValid()
                || (socialShareActivityCopy == null && socialShareChannel2Copy == null && socialShareChannelPostCopy == null && socialShareTrainingPostCopy == null && socialShareTournamentSubmissionCopy == null && socialShareTournamentAlbumCopy == null && socialShareGroupAlbumCopy == null)) {
            doNextSocialShare(activity);
            return;
        }

        shareDialog = null;
        shareDialog = new ShareDialog(activity);
        // The Facebook SDK delivers results to this callback only when the host forwards its
        // activity results to callbackManager.
        shareDialog.registerCallback(callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        LogCat.i(TAG, "Sharing to Facebook succeeded.");
                        ToastHelp.textError("Sharing to Facebook succeeded.");
                    }

                    @Override
                    public void onCancel() {
                        LogCat.w(TAG, "Sharing to Facebook canceled");
                        ToastHelp.textError("Sharing to Facebook canceled.");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        LogCat.e(TAG, "Sharing to Facebook failed.", error);
                        ToastHelp.textError("Sharing to Facebook failed.");
                    }
                });
        // If the link dialog cannot be shown, the next target runs instead.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(socialShareInviteCopy.getUrl()))
                    .setQuote(getFacebookQuote())
                    .build();
            shareDialog.show(linkContent);
        } else {
            ToastHelp.textError("Sharing to Facebook unsupported.");
            doNextSocialShare(activity);
        }
    }

    /**
     * Skips when no content is stored, when Instagram is not installed, or when the stored
     * activity is an external video. With a temp file, it downloads the cover media into that file
     * and hands it to Instagram with a video or image MIME type. Without a temp file, it sends the
     * invite URL as text.
     */
    private static void doInstagramShare(Activity activity) {
        if (socialShareActivityCopy == null && socialShareChannel2Copy == null && socialShareChannelPostCopy == null && socialShareTrainingPostCopy == null && socialShareTournamentSubmissionCopy == null && socialShareTournamentAlbumCopy == null && socialShareGroupAlbumCopy == null) {
            doNextSocialShare(activity);
        } else {
            if (!Navigator.isInstagramInstalled(activity)) {
                ToastHelp.textError("Instagram is not installed");
                doNextSocialShare(activity);
                return;
            }
            if (socialShareActivityCopy != null && socialShareActivityCopy.isExternalVideo()) {
                // cant share external video to IG
                doNextSocialShare(activity);
                return;
            }
            if (socialShareDownloadedFile != null) {
                // The download writes to the temp file's own path. The MIME type is chosen again
                // from getSocialShareAttachedMediaType, the same call that picks the URL below, so
                // the file and its declared type agree.
                DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL(socialShareDownloadedFile.getAbsolutePath(), path -> {
                    File file = new File(path);
                    // Instagram is launched only when the download produced the file. If the file
                    // is missing, the chain continues with the next selected share.
                    if (file.exists()) {
                        if (MediaType.VIDEO.equals(getSocialShareAttachedMediaType())) {
                            Navigator.shareViaInstagram(activity, "video/*", file, 9283);
                        } else {
                            Navigator.shareViaInstagram(activity, "image/*", file, 9283);
                        }
                    } else {
                        doNextSocialShare(activity);
                    }
                });
                // Video content downloads the attached media URL; anything else downloads the
                // cover image URL. For an activity this is the same cover type that named the temp
                // file.
                if (MediaType.VIDEO.equals(getSocialShareAttachedMediaType())) {
                    downloadFileFromURL.execute(getSocialShareAttachedMediaUrl());
                } else {
                    downloadFileFromURL.execute(getSocialShareImageUrl());
                }
            } else {  // no downloaded media: share the invite link as text
                // The text path needs a valid invite; without one the target is skipped.
                if (socialShareInviteCopy == null || !socialShareInviteCopy.isValid()) {
                    doNextSocialShare(activity);
                } else {
                    if (!Navigator.shareTextViaInstagram(activity, socialShareInviteCopy.getUrl(), getTitle(), null, 8394)) {
                        // text share not possible, so just continue with next selected share
                        doNextSocialShare(activity);
                    }
                }
            }
        }
    }

    /**
     * Picks quote text by priority: training title, activity summary, Post2 title, PostDetail
     * title, tournament album title, submission summary, then group album description. Returns
     * empty when nothing is stored. Unlike getTitle, it ignores dialogTitle and uses the group's
     * description.
     */
    private static String getFacebookQuote() {
        if (socialShareTrainingPostCopy != null) {
            return socialShareTrainingPostCopy.title;
        } else if (socialShareActivityCopy != null) {
            return socialShareActivityCopy.summary;
        } else if (socialShareChannel2Copy != null) {
            return socialShareChannel2Copy.title;
        } else if (socialShareChannelPostCopy != null) {
            return socialShareChannelPostCopy.title;
        } else if (socialShareTournamentAlbumCopy != null) {
            return socialShareTournamentAlbumCopy.getTitle();
        } else if (socialShareTournamentSubmissionCopy != null) {
            return socialShareTournamentSubmissionCopy.summary;
        } else if (socialShareGroupAlbumCopy != null) {
            return socialShareGroupAlbumCopy.getDescription();
        } else {
            return "";
        }
    }

    /**
     * Cover image URL for the Instagram download. Its order differs from the quote's: the
     * submission is checked before the tournament album. A stored stage replaces the cover of
     * either post kind, and of the tournament album, with the stage's round cover full URL.
     */
    private static String getSocialShareImageUrl() {
        if (socialShareTrainingPostCopy != null) {
            return socialShareTrainingPostCopy.image_name;
        } else if (socialShareActivityCopy != null) {
            return socialShareActivityCopy.image_name;
        } else if (socialShareChannel2Copy != null) {
            if (socialShareTournamentStageCopy != null) {
                return socialShareTournamentStageCopy.getRoundCoverAsset().getFullURL();
            } else {
                return socialShareChannel2Copy.image_name;
            }
        } else if (socialShareChannelPostCopy != null) {
            if (socialShareTournamentStageCopy != null) {
                return socialShareTournamentStageCopy.getRoundCoverAsset().getFullURL();
            } else {
                return socialShareChannelPostCopy.image_name;
            }
        } else if (socialShareTournamentSubmissionCopy != null) {
            return socialShareTournamentSubmissionCopy.image_name;
        } else if (socialShareTournamentAlbumCopy != null) {
            if (socialShareTournamentStageCopy != null) {
                return socialShareTournamentStageCopy.getRoundCoverAsset().getFullURL();
            } else {
                return socialShareTournamentAlbumCopy.getCoverAsset().getFullURL();
            }
        } else if (socialShareGroupAlbumCopy != null) {
            return socialShareGroupAlbumCopy.getCoverAsset().getFullURL();
        } else {
            return null;
        }
    }

    /**
     * URL downloaded when the media type is VIDEO. Training posts always give null, matching the
     * NULL type reported for them. For albums without a stage it uses the cover's attached-asset
     * URL rather than its full URL; a stored stage still substitutes its round cover's full URL.
     */
    private static String getSocialShareAttachedMediaUrl() {
        if (socialShareTrainingPostCopy != null) {
            return null;
        } else if (socialShareActivityCopy != null) {
            return socialShareActivityCopy.attachedMediaUrl;
        } else if (socialShareChannel2Copy != null) {
            if (socialShareTournamentStageCopy != null) {
                return socialShareTournamentStageCopy.getRoundCoverAsset().getFullURL();
            }
            return socialShareChannel2Copy.attachedMediaUrl;
        } else if (socialShareChannelPostCopy != null) {
            if (socialShareTournamentStageCopy != null) {
                return socialShareTournamentStageCopy.getRoundCoverAsset().getFullURL();
            } else {
                return socialShareChannelPostCopy.attachedMediaUrl;
            }
        } else if (socialShareTournamentSubmissionCopy != null) {
            return socialShareTournamentSubmissionCopy.attachedMediaUrl;
        } else if (socialShareTournamentAlbumCopy != null) {
            if (socialShareTournamentStageCopy != null) {
                return socialShareTournamentStageCopy.getRoundCoverAsset().getFullURL();
            } else {
                return socialShareTournamentAlbumCopy.getCoverAsset().getAttachedAssetURL();
            }
        } else if (socialShareGroupAlbumCopy != null) {
            return socialShareGroupAlbumCopy.getCoverAsset().getAttachedAssetURL();
        } else {
            return null;
        }
    }

    /**
     * Follows the same priority and stage override as the two URL getters. The type therefore
     * comes from the same object as the URLs they return for the same stored content. Training
     * posts and empty state both give MediaType.NULL.
     */
    private static MediaType getSocialShareAttachedMediaType() {
        if (socialShareTrainingPostCopy != null) {
            return MediaType.NULL;
        } else if (socialShareActivityCopy != null) {
            return socialShareActivityCopy.coverAttachedMediaType;
        } else if (socialShareChannel2Copy != null) {
            if (socialShareTournamentStageCopy != null) {
                return socialShareTournamentStageCopy.getRoundCoverAsset().getAttachedMediaType();
            }
            return socialShareChannel2Copy.coverAttachedMediaType;
        } else if (socialShareChannelPostCopy != null) {
            if (socialShareTournamentStageCopy != null) {
                return socialShareTournamentStageCopy.getRoundCoverAsset().getAttachedMediaType();
            } else {
                return socialShareChannelPostCopy.coverAttachedMediaType;
            }
        } else if (socialShareTournamentSubmissionCopy != null) {
            return socialShareTournamentSubmissionCopy.coverAttachedMediaType;
        } else if (socialShareTournamentAlbumCopy != null) {
            if (socialShareTournamentStageCopy != null) {
                return socialShareTournamentStageCopy.getRoundCoverAsset().getAttachedMediaType();
            } else {
                return socialShareTournamentAlbumCopy.getCoverAsset().getAttachedMediaType();
            }
        } else if (socialShareGroupAlbumCopy != null) {
            return socialShareGroupAlbumCopy.getCoverAsset().getAttachedMediaType();
        } else {
            return MediaType.NULL;
        }
    }

    /**
     * Opens a share sheet through Navigator with the invite URL and the title. Without a valid
     * invite it skips to the next target. This path does not call doNextSocialShare after opening.
     */
    private static void doShareSheet(Activity activity) {
        if (socialShareInviteCopy == null || !socialShareInviteCopy.isValid()) {
            doNextSocialShare(activity);
        } else {
            Navigator.openShareSheet(activity, socialShareInviteCopy.getUrl(), getTitle(), null, 8394);
        }
    }

    /**
     * Needs only some stored content, not a valid invite. It passes the model from
     * getShareChatModel and opens the chat in GROUP room mode.
     */
    private static void doShareChat(Activity activity) {
        if (socialShareActivityCopy == null && socialShareChannel2Copy == null && socialShareChannelPostCopy == null && socialShareTrainingPostCopy == null && socialShareTournamentSubmissionCopy == null && socialShareTournamentAlbumCopy == null && socialShareGroupAlbumCopy == null) {
            doNextSocialShare(activity);
        } else {
            Navigator.openShareChat(activity, getShareChatModel(), getTitle(), null, 8123, RoomMode.GROUP.toString());
        }
    }

    /**
     * Builds the in-app chat payload from the first stored content in its own order: activity or
     * submission, group album, Post2, PostDetail, tournament album, training post. With nothing
     * stored it returns an empty model, although doShareChat never calls it in that state. Only
     * the tournament album branch fills inviteUrl; every other branch sets it to null.
     */
    private static ShareChatModel getShareChatModel() {
        ShareChatModel shareChatModel = new ShareChatModel();
        if (socialShareActivityCopy != null || socialShareTournamentSubmissionCopy != null) {
            // When both the activity and submission slots are set, the activity wins. Both are
            // sent with content type activity.
            ActivityItem activityItem = socialShareActivityCopy != null ? socialShareActivityCopy : socialShareTournamentSubmissionCopy;
            shareChatModel.attachedMediaUrl = activityItem.attachedMediaUrl;
            shareChatModel.contentId = activityItem.activityId;
            shareChatModel.contentType = "activity";
            shareChatModel.coverAssetId = activityItem.coverAssetId;
            shareChatModel.coverAttachedMediaType = activityItem.coverAttachedMediaType;
            shareChatModel.locationDescription = activityItem.summary;
            shareChatModel.video_id = activityItem.video_id;
            shareChatModel.inviteUrl = null;
        } else if (socialShareGroupAlbumCopy != null) {
            shareChatModel.attachedMediaUrl = socialShareGroupAlbumCopy.getCoverAsset().getAttachedAssetURL();
            shareChatModel.contentId = socialShareGroupAlbumCopy.getAlbumId().toString();
            shareChatModel.contentType = "GROUP";
            shareChatModel.coverAssetId = socialShareGroupAlbumCopy.getCoverAsset().getAssetId();
            shareChatModel.coverAttachedMediaType = socialShareGroupAlbumCopy.getCoverAsset().getAttachedMediaType();
            shareChatModel.locationDescription = socialShareGroupAlbumCopy.getTitle();
            shareChatModel.video_id = null;
            shareChatModel.inviteUrl = null;
        } else if (socialShareChannel2Copy != null) {
            shareChatModel.attachedMediaUrl = socialShareChannel2Copy.attachedMediaUrl;
            shareChatModel.contentId = socialShareChannel2Copy.id;
            shareChatModel.contentId2 = socialShareChannel2Copy.parentId;
            // With a stage, the post is typed as a tournament post and takes the round cover's
            // asset id and media type. attachedMediaUrl stays the post's own.
            if (socialShareTournamentStageCopy != null) {
                shareChatModel.contentType = "tournaments_post";
                shareChatModel.coverAssetId = socialShareTournamentStageCopy.getRoundCoverAsset().getAssetId();
                shareChatModel.coverAttachedMediaType = socialShareTournamentStageCopy.getRoundCoverAsset().getAttachedMediaType();
            } else {
                shareChatModel.contentType = "channel_post";
                shareChatModel.coverAssetId = socialShareChannel2Copy.coverAssetId;
                shareChatModel.coverAttachedMediaType = socialShareChannel2Copy.coverAttachedMediaType;
            }
            shareChatModel.locationDescription = socialShareChannel2Copy.title;
            shareChatModel.video_id = null;
            shareChatModel.inviteUrl = null;
        } else if (socialShareChannelPostCopy != null) {
            shareChatModel.attachedMediaUrl = socialShareChannelPostCopy.attachedMediaUrl;
            shareChatModel.contentId = socialShareChannelPostCopy.id;
            // The PostDetail's channel id is a number, converted here to the string the model
            // expects.
            shareChatModel.contentId2 = Long.toString(socialShareChannelPostCopy.channel.id);
            if (socialShareTournamentStageCopy != null) {
                shareChatModel.contentType = "tournaments_post";
                shareChatModel.coverAssetId = socialShareTournamentStageCopy.getRoundCoverAsset().getAssetId();
                shareChatModel.coverAttachedMediaType = socialShareTournamentStageCopy.getRoundCoverAsset().getAttachedMediaType();
            } else {
                shareChatModel.contentType = "channel_post";
                shareChatModel.coverAssetId = socialShareChannelPostCopy.coverAssetId;
                shareChatModel.coverAttachedMediaType = socialShareChannelPostCopy.coverAttachedMediaType;
            }
            shareChatModel.locationDescription = socialShareChannelPostCopy.title;
            shareChatModel.video_id = null;
            shareChatModel.inviteUrl = null;
        } else if (socialShareTournamentAlbumCopy != null) {
            // The media URL and album id come from the album even when a stage overrides the cover
            // id and type.
            shareChatModel.attachedMediaUrl = socialShareTournamentAlbumCopy.getCoverAsset().getAttachedAssetURL();
            shareChatModel.contentId = socialShareTournamentAlbumCopy.getAlbumId().toString();
            shareChatModel.contentType = "tournament";
            if (socialShareTournamentStageCopy != null) {
                shareChatModel.coverAssetId = socialShareTournamentStageCopy.getRoundCoverAsset().getAssetId();
                shareChatModel.coverAttachedMediaType = socialShareTournamentStageCopy.getRoundCoverAsset().getAttachedMediaType();
            } else {
                shareChatModel.coverAssetId = socialShareTournamentAlbumCopy.getCoverAsset().getAssetId();
                shareChatModel.coverAttachedMediaType = socialShareTournamentAlbumCopy.getCoverAsset().getAttachedMediaType();
            }
            shareChatModel.locationDescription = socialShareTournamentAlbumCopy.getTitle();
            shareChatModel.video_id = null;
            // Reads socialShareInviteCopy, which the tournament-album entry point stores together
            // with the album.
            shareChatModel.inviteUrl = socialShareInviteCopy.getUrl();
        } else if (socialShareTrainingPostCopy != null) {
            shareChatModel.attachedMediaUrl = socialShareTrainingPostCopy.attachedMediaUrl;
            shareChatModel.contentId = socialShareTrainingPostCopy.id;
            // The second and third content ids come from the post's tier and level. video_id is
            // not set on this branch.
            shareChatModel.contentId2 = socialShareTrainingPostCopy.tier.id;
            shareChatModel.contentId3 = socialShareTrainingPostCopy.level.id;
            shareChatModel.contentType = "training_post";
            shareChatModel.coverAssetId = socialShareTrainingPostCopy.coverAssetId;
            shareChatModel.coverAttachedMediaType = socialShareTrainingPostCopy.coverAttachedMediaType;
            shareChatModel.locationDescription = socialShareTrainingPostCopy.title;
            shareChatModel.inviteUrl = null;
        }
        return shareChatModel;
    }

    /**
     * Supplies the chooser title and the title for the share sheet, Instagram text and chat. A
     * non-empty dialogTitle wins. After that it follows the same content order as the Facebook
     * quote, except that groups use their title. The fallback is Share.
     */
    private static String getTitle() {
        if (!TextUtils.isEmpty(dialogTitle)) {
            return dialogTitle;
        } else if (socialShareTrainingPostCopy != null) {
            return socialShareTrainingPostCopy.title;
        } else if (socialShareActivityCopy != null) {
            return socialShareActivityCopy.summary;
        } else if (socialShareChannel2Copy != null) {
            return socialShareChannel2Copy.title;
        } else if (socialShareChannelPostCopy != null) {
            return socialShareChannelPostCopy.title;
        } else if (socialShareTournamentAlbumCopy != null) {
            return socialShareTournamentAlbumCopy.getTitle();
        } else if (socialShareTournamentSubmissionCopy != null) {
            return socialShareTournamentSubmissionCopy.summary;
        } else if (socialShareGroupAlbumCopy != null) {
            return socialShareGroupAlbumCopy.getTitle();
        } else {
            return "Share";
        }
    }

    /**
     * Resets every content slot, the stage, the invite and dialogTitle, and deletes the temp file.
     * Runs on chooser cancel and when doNextSocialShare finds no flags left. It leaves
     * doSocialShares, callbackManager and shareDialog untouched; the flags are replaced on the
     * next chooser answer.
     */
    private static void clearEverything() {
        socialShareTrainingPostCopy = null;
        socialShareActivityCopy = null;
        socialShareChannel2Copy = null;
        socialShareChannelPostCopy = null;
        socialShareInviteCopy = null;
        socialShareTournamentAlbumCopy = null;
        socialShareTournamentStageCopy = null;
        socialShareTournamentSubmissionCopy = null;
        socialShareGroupAlbumCopy = null;
        // Deletes only when the file exists on disk; the field is dropped either way.
        if (socialShareDownloadedFile != null && socialShareDownloadedFile.exists()) {
            socialShareDownloadedFile.delete();
        }
        socialShareDownloadedFile = null;
        dialogTitle = null;
    }
}
