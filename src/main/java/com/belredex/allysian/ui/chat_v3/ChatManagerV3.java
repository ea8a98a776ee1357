/*
 * Creates, finds, opens and deletes chat albums through chained asynchronous API calls, and caches
 * every chat it loads in one shared observable map. Group, sharing and one-to-one flows run in a
 * fixed order: create the album, add users, fetch the full album, create or update its SEEN
 * completable action, then open the chat or post a note. One-to-one chats are located by a title
 * built from the two account ids, so both sides reach the same album. Group broadcast chats are
 * linked to their group through an id stored in the group's metadata, and members can be copied
 * both ways between two albums. Chat searches and completable updates feed AllChatsObservable,
 * which notifies every registered AllChatsObserver.
 */
package com.belredex.allysian.ui.chat_v3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.chat_v2.ShareChatModel;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.fragments.SkylabConversationV3Fragment;
import com.altazo.responses.ChatNoteMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.CompletableActionType;
import com.altazo.sdk.enums.NotableBatchOperation;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Singleton that manages chat albums through the Altazo API and keeps a shared in-memory map of
 * known chats. Each network step reports through a callback, so multi-step flows are nested
 * callbacks that run strictly one after another.
 */
public class ChatManagerV3 {
    /**
     * Lazily created shared instance; getInstance is the only place that assigns it.
     */
    private static ChatManagerV3 instance;
    /**
     * Static map holder shared by all callers; it is created together with the instance, so any
     * instance method can rely on it being non-null.
     */
    private static AllChatsObservable allChatsObservable;

    /**
     * Returns the single manager, creating the manager and its chat observable on the first call
     * only; later calls reuse both.
     */
    public static ChatManagerV3 getInstance() {
        if (instance == null) {
            instance = new ChatManagerV3();
            allChatsObservable = new AllChatsObservable();
        }
        return instance;
    }

    /**
     * Returns, through the callback, the broadcast chat linked to a group album, fetching it when
     * the group metadata points to one and creating and linking a new one otherwise. The callback
     * gets success plus the group album and the fetched broadcast album, or false with a null
     * broadcast album.
     */
    public void performCreateOrGetGroupBroadcastChatAlbum(Context context, AlbumFullResponse groupAlbum, IOnGroupBroadcastChatCreated onGroupBroadcastChatCreated) {
        // A null group album fails at once with a toast, and the callback receives false with the
        // null group album.
        if (groupAlbum == null) {
            ToastHelp.textError("Error: group album is null.");

            if (onGroupBroadcastChatCreated != null) {
                onGroupBroadcastChatCreated.onGroupBroadcastChatCreated(false, groupAlbum, null);
            }
            return;
        }

        // The repository's broadcast album id decides whether members are synced; results are
        // observed on the Android main thread so the later toasts and callbacks run there.
        new WhiteLabelDataRepository(context).getBroadcastGroupAlbumAllId().observeOn(AndroidSchedulers.mainThread()).subscribe(
                broadcastAlbumId -> {
                    boolean createFromLocalCache = false;

                    // Only an exact id match sets this flag; a null repository id always leaves it
                    // false.
                    if ((broadcastAlbumId != null && groupAlbum.getAlbumId().equals(broadcastAlbumId))) {
                        createFromLocalCache = true;
                    }

                    // Members are synced only when the group is not the repository's broadcast
                    // group, e.g. repository id 12 and group id 12 skips the sync, while group id
                    // 15 syncs.
                    boolean syncMembers = !createFromLocalCache;
                    boolean haveBroadcastAlbumId = false;

                    GroupMetaData groupMetaData = AltazoProxy.toGroupMetaData(groupAlbum.getMetaData(), groupAlbum.getAlbumId());
                    // -1 marks "no linked broadcast album"; it stays -1 when the metadata cannot
                    // be read.
                    long groupBroadcastAlbumId = -1l;
                    if (groupMetaData != null) {
                        // The linked id is trusted only when it differs from -1, so a fresh group
                        // or missing metadata goes to the create branch below.
                        haveBroadcastAlbumId = !groupMetaData.getGroupBroadcastAlbumId().equals(-1L);
                        groupBroadcastAlbumId = groupMetaData.getGroupBroadcastAlbumId();
                    }

                    // Final step shared by every path: reports success with the fetched broadcast
                    // album, or false with a null broadcast album.
                    IOnFinished onFinishedGetFullAlbum = (IOnFinished<AlbumFullResponse>) (status, result, throwable, responses) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            if (onGroupBroadcastChatCreated != null) {
                                onGroupBroadcastChatCreated.onGroupBroadcastChatCreated(true, groupAlbum, result);
                            }
                        } else {
                            if (onGroupBroadcastChatCreated != null) {
                                onGroupBroadcastChatCreated.onGroupBroadcastChatCreated(false, groupAlbum, null);
                            }
                        }
                    };

                    // After syncing, the broadcast album is re-fetched whatever the sync result,
                    // so the caller sees the updated member list.
                    IOnSyncAlbumMembers onSyncAlbumMembers = (syncComplete, firstAlbum, secondAlbum) -> {
                        performGetFullAlbum(secondAlbum.getAlbumId(), onFinishedGetFullAlbum);
                    };

                    // Runs after a new broadcast album is created; it writes the new album id into
                    // the group metadata before going on to sync or fetch.
                    IOnFinished onFinishedUpdatingBroadcastAlbum = (IOnFinished<AlbumFullResponse>) (status, result, throwable, responses) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            // Metadata is parsed again from the group album; if that fails the
                            // flow stops with false rather than overwriting the metadata.
                            GroupMetaData newGroupMetaData = AltazoProxy.toGroupMetaData(groupAlbum.getMetaData(), groupAlbum.getAlbumId());
                            if (newGroupMetaData == null) {
                                if (onGroupBroadcastChatCreated != null) {
                                    onGroupBroadcastChatCreated.onGroupBroadcastChatCreated(false, groupAlbum, null);
                                }
                                return;
                            }
                            // Stores the new broadcast album id so the next call finds it through
                            // haveBroadcastAlbumId instead of creating another album.
                            newGroupMetaData.setGroupBroadcastAlbumId(result.getAlbumId());
                            String newMetaData = Altazo.getInstance().getGson().toJson(newGroupMetaData, GroupMetaData.class);

                            // Only the serialized metadata argument is supplied; every other album
                            // field argument is passed as null.
                            AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi()
                                    .performUpdateAlbum(groupAlbum.getAlbumId(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, newMetaData, (status1, response1, throwable1, responses1) -> {
                                        if (status1 == AltazoApiCall.Status.Valid) {
                                            // The same choice as on the fetch path: sync members
                                            // between the group and the new album, or just fetch
                                            // the new album.
                                            if (syncMembers) {
                                                ChatManagerV3.getInstance().syncAlbumMembersBetweenTwoAlbums(context, groupAlbum, result, null, false, onSyncAlbumMembers);
                                            } else {
                                                performGetFullAlbum(result.getAlbumId(), onFinishedGetFullAlbum);
                                            }
                                        } else {
                                            if (onGroupBroadcastChatCreated != null) {
                                                onGroupBroadcastChatCreated.onGroupBroadcastChatCreated(false, groupAlbum, null);
                                            }
                                        }
                                    });

                        } else {
                            if (onGroupBroadcastChatCreated != null) {
                                onGroupBroadcastChatCreated.onGroupBroadcastChatCreated(false, groupAlbum, null);
                            }
                        }
                    };

                    // Copied into an effectively final local so the lambdas below can capture it.
                    boolean finalCreateFromLocalCache = createFromLocalCache;
                    // With a linked id the album is fetched first; only if that fetch fails is a
                    // new broadcast album created.
                    if (haveBroadcastAlbumId) {

                        performGetFullAlbum(groupBroadcastAlbumId, (status, broadcastAlbum, throwable, responses) -> {
                            if (status.equals(AltazoApiCall.Status.Valid)) {
                                if (syncMembers) {
                                    ChatManagerV3.getInstance().syncAlbumMembersBetweenTwoAlbums(context, groupAlbum, broadcastAlbum, null, false, onSyncAlbumMembers);
                                } else {
                                    onFinishedGetFullAlbum.onFinished(status, broadcastAlbum, throwable, responses);
                                }
                            } else {
                                // The new broadcast album is owned by the group owner and titled
                                // "<group title>_<group id>", e.g. "Team_42".
                                ChatManagerV3.getInstance().createBroadcastChat(context, groupAlbum.getOwnerId(), groupAlbum.getTitle() + "_" + groupAlbum.getAlbumId(), Visibility.PRIVATE,
                                        finalCreateFromLocalCache, null, onFinishedUpdatingBroadcastAlbum);
                            }
                        });
                    } else {
                        ChatManagerV3.getInstance().createBroadcastChat(context, groupAlbum.getOwnerId(), groupAlbum.getTitle() + "_" + groupAlbum.getAlbumId(), Visibility.PRIVATE,
                                finalCreateFromLocalCache, null, onFinishedUpdatingBroadcastAlbum);
                    }
                },
                throwable -> {
                    // On a repository error only the stack trace is printed;
                    // onGroupBroadcastChatCreated is not called on this path.
                    if (throwable != null) throwable.printStackTrace();
                });
    }

    /**
     * Loads all members of both albums page by page, then adds to each album the members, and the
     * owner, that the other album has but it lacks. The callback reports success only if both add
     * steps succeed, and it gets the two original album objects.
     */
    public void syncAlbumMembersBetweenTwoAlbums(Context context, AlbumFullResponse firstAlbum, AlbumFullResponse secondAlbum, Boolean filterAdmin, Boolean filterPending, IOnSyncAlbumMembers onSyncAlbumMembers) {
        // The second album is loaded only after the first album's members arrive, so the two loads
        // never overlap.
        getAllMembersOfAlbum(context, firstAlbum, filterAdmin, filterPending, firstAlbumMembers ->
                getAllMembersOfAlbum(context, secondAlbum, filterAdmin, filterPending, secondAlbumMembers -> {
                    // Members of the second album whose connection account id is not found in the
                    // first album; these are added to the first album.
                    ArrayList<UserPermissionsResponse> isntFirst = new ArrayList<>(secondAlbumMembers);
                    for (Iterator<UserPermissionsResponse> iterator = isntFirst.iterator(); iterator.hasNext(); ) {
                        UserPermissionsResponse userPermissionsResponse = iterator.next();
                        for (UserPermissionsResponse secondMember : firstAlbumMembers) {
                            if (userPermissionsResponse.getConnection().getConnectionAccountId().equals(secondMember.getConnection().getConnectionAccountId())) {
                                iterator.remove();
                                break;
                            }
                        }
                    }

                    // The mirror list: members of the first album missing from the second, which
                    // are added to the second album.
                    ArrayList<UserPermissionsResponse> isntSecond = new ArrayList<>(firstAlbumMembers);
                    for (Iterator<UserPermissionsResponse> iterator = isntSecond.iterator(); iterator.hasNext(); ) {
                        UserPermissionsResponse userPermissionsResponse = iterator.next();
                        for (UserPermissionsResponse secondMember : secondAlbumMembers) {
                            if (userPermissionsResponse.getConnection().getConnectionAccountId().equals(secondMember.getConnection().getConnectionAccountId())) {
                                iterator.remove();
                                break;
                            }
                        }
                    }

                    // Each owner becomes a member of the other album when missing there
                    if (!firstAlbum.getOwnerId().equals(secondAlbum.getOwnerId())) {
                        // Stays true unless the first album's owner appears among the second
                        // album's members; when true, that owner is queued for the second album.
                        boolean firstAlbumContainsSecondOwner = true;
                        for (UserPermissionsResponse userPermissionsResponse : secondAlbumMembers) {
                            if (userPermissionsResponse.getConnection().getConnectionAccountId().equals(firstAlbum.getOwnerId())) {
                                firstAlbumContainsSecondOwner = false;
                                break;
                            }
                        }

                        if (firstAlbumContainsSecondOwner) {
                            isntSecond.add(AltazoProxy.toAlbumOwnerUserPermissionType(firstAlbum));
                        }

                        // Becomes true when the second album's owner is already among the first
                        // album's members, so that owner is not queued twice.
                        boolean secondOwnerInFirstAlbum = false;
                        for (UserPermissionsResponse secondMember : firstAlbumMembers) {
                            if (secondMember.getConnection().getConnectionAccountId().equals(secondAlbum.getOwnerId())) {
                                secondOwnerInFirstAlbum = true;
                                break;
                            }
                        }

                        if (secondOwnerInFirstAlbum == false) {
                            isntFirst.add(AltazoProxy.toAlbumOwnerUserPermissionType(secondAlbum));
                        }
                    }

                    // The first album is updated before the second, and the final callback fires
                    // only after both adds have reported.
                    addMissingMembersToAlbum(context, isntFirst, firstAlbum, (firstSuccess, originalAlbum) -> {
                        addMissingMembersToAlbum(context, isntSecond, secondAlbum, (secondSuccess, updatedAlbum) -> {
                            if (onSyncAlbumMembers != null) {
                                onSyncAlbumMembers.onAlbumMembersSyncComplete(firstSuccess && secondSuccess, firstAlbum, secondAlbum);
                            }
                        });
                    });
                }));
    }

    /**
     * Adds the given members to an album in three calls by role, keeping each member's pending or
     * admin status. An empty list reports success at once without any API call.
     */
    public void addMissingMembersToAlbum(Context context, ArrayList<UserPermissionsResponse> members, AlbumFullResponse album, IOnAddedMembersToAlbum onAddedMembersToAlbum) {
        if (members.size() == 0) {
            if (onAddedMembersToAlbum != null) {
                onAddedMembersToAlbum.onAddedMembersToAlbum(true, album);
            }
            return;
        }

        ArrayList<Long> pendingAccountIds = new ArrayList<>();
        ArrayList<Long> adminAccountIds = new ArrayList<>();
        ArrayList<Long> regularMemberAccountIds = new ArrayList<>();
        // A pending member is put in the pending list even if also marked admin; only non-pending
        // members are split into admin and regular.
        for (UserPermissionsResponse userPermissionsResponse : members) {
            if (userPermissionsResponse.isPending()) {
                pendingAccountIds.add(userPermissionsResponse.getConnection().getConnectionAccountId());
            } else {
                if (userPermissionsResponse.isAdmin()) {
                    adminAccountIds.add(userPermissionsResponse.getConnection().getConnectionAccountId());
                } else {
                    regularMemberAccountIds.add(userPermissionsResponse.getConnection().getConnectionAccountId());
                }
            }
        }

        // Regular, admin, then pending adds run one after another; the overall result is the AND
        // of all three, and the callback always gets the album passed in, not a refreshed copy.
        performAddAccountsToAlbum(context, regularMemberAccountIds, album, false, false, (regularSuccess, updatedAlbum1) -> {
            performAddAccountsToAlbum(context, adminAccountIds, album, true, false, (adminSuccess, updatedAlbum2) -> {
                performAddAccountsToAlbum(context, pendingAccountIds, album, false, true, (pendingSuccess, updatedAlbum3) -> {
                    if (onAddedMembersToAlbum != null) {
                        onAddedMembersToAlbum.onAddedMembersToAlbum(regularSuccess && adminSuccess && pendingSuccess, album);
                    }
                });
            });
        });
    }

    /**
     * Grants the listed account ids access to the album as admins or as pending members, as the
     * flags say; an empty list succeeds without a request.
     */
    public void performAddAccountsToAlbum(Context context, List<Long> accountIds, AlbumFullResponse album, Boolean administrator, Boolean pending, IOnAddedMembersToAlbum onAddedMembersToAlbum) {
        if (accountIds.size() == 0) {
            if (onAddedMembersToAlbum != null) {
                onAddedMembersToAlbum.onAddedMembersToAlbum(true, album);
            }
            return;
        }

        // The request is sent as the album owner's account, and success is judged only by the
        // Valid status.
        AltazoApiHelper.set(context).accountId(album.getOwnerId()).userPermissionsApi().performAddConnectionsToPermissionable(PermissionableType.ALBUM, album.getAlbumId(), true, true,
                true, true, administrator, null, accountIds, pending, (status1, response1, throwable1, responses1) -> {
                    if (onAddedMembersToAlbum != null) {
                        onAddedMembersToAlbum.onAddedMembersToAlbum(status1.equals(AltazoApiCall.Status.Valid), album);
                    }
                });
    }

    /**
     * Starts a paged load at offset 0 into a new list and hands the whole list to the callback
     * once the last page arrives.
     */
    public void getAllMembersOfAlbum(Context context, AlbumFullResponse album, Boolean useAdmin, Boolean usePending, IOnLoadAllAlbumMembers loadAllAlbumMembers) {
        ArrayList<UserPermissionsResponse> albumMembers = new ArrayList<>();
        getAllMembersOfAlbum(context, album, 0, albumMembers, useAdmin, usePending, loadAllAlbumMembers);
    }

    /**
     * Loads one page of up to 100 permissions and recurses until the server reports no more
     * results. On a non-Valid status the recursion stops and the callback is never called.
     */
    private void getAllMembersOfAlbum(Context context, AlbumFullResponse album, int start, List<UserPermissionsResponse> albumMembers, Boolean useAdmin, Boolean usePending, IOnLoadAllAlbumMembers loadAllAlbumMembers) {
        AltazoApiHelper.set(context).accountId(album.getOwnerId()).userPermissionsApi().search(null, PermissionableType.ALBUM, album.getAlbumId(), null, start, 100, useAdmin, usePending, (status, response, throwable, responses) -> {
            if (status == AltazoApiCall.Status.Valid) {
                albumMembers.addAll(response.getItems());
                if (response.hasMoreResults()) {
                    // The next offset adds the count just returned, e.g. pages of 100, 100 and 30
                    // are requested at 0, 100 and 200, giving 230 members.
                    getAllMembersOfAlbum(context, album, start + response.getCount(), albumMembers, useAdmin, usePending, loadAllAlbumMembers);
                } else {
                    if (loadAllAlbumMembers != null) {
                        loadAllAlbumMembers.onLoadedAllAlbumMembers(albumMembers);
                    }
                }
            }
        });
    }

    /**
     * Marks a chat as seen for the logged-in account by creating a SEEN completable action, or
     * updating the existing one. On success the album takes the returned action and is put into
     * the shared chat map; the callback always gets the same album object.
     */
    public void createOrUpdateCompletableAction(Context context, AlbumFullResponse chatAlbum, IOnFinished<AlbumFullResponse> onCreateCompletableAction) {
        // A completable id of -1 means the album has no action yet, so one is created; any other
        // id means the existing action is updated.
        if (chatAlbum.getCompletableAction().getCompletableId().equals(-1L)) {
            AltazoApiHelper.set(context, "create_completable_on_chat").accountId(UserDBEntity.loggedInId()).completableApi()
                    .performCreateAction(ClassNameApiMap.ALBUM, chatAlbum.getAlbumId(), CompletableActionType.SEEN, null,
                            0, (status_completable, response_completable, error_completable, extras) -> {
                                if (status_completable.equals(AltazoApiCall.Status.Valid)) {
                                    // The album object is changed in place, so observers and the
                                    // callback both see the new action.
                                    chatAlbum.setCompletableAction(response_completable.getItem());
                                    processChatAlbum(chatAlbum);
                                }

                                // Called on failure too, with the album still holding its old
                                // action.
                                if (onCreateCompletableAction != null) {
                                    onCreateCompletableAction.onFinished(status_completable, chatAlbum, error_completable, extras);
                                }
                            });
        } else {
            AltazoApiHelper.set(context, "update_completable_on_chat").accountId(UserDBEntity.loggedInId()).completableApi()
                    .performUpdateAction(chatAlbum.getCompletableAction().getCompletableActionId(), CompletableActionType.SEEN,
                            null, 0, (status_completable, response_completable, error_completable, extras) -> {
                                if (status_completable.equals(AltazoApiCall.Status.Valid)) {
                                    chatAlbum.setCompletableAction(response_completable.getItem());
                                    processChatAlbum(chatAlbum);
                                }

                                if (onCreateCompletableAction != null) {
                                    onCreateCompletableAction.onFinished(status_completable, chatAlbum, error_completable, extras);
                                }
                            });
        }
    }

    /**
     * Creates a private "chat_group" album titled as given, adds the users with every permission
     * granted, then fetches it, marks it seen and opens it. A failure at the add or fetch step
     * ends the flow without opening anything.
     */
    public void createGroupChat(Context context, String title, List<UserEntity> suggestedUsers) {
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performCreateAlbum(title, null, null, null, null, false, null,
                null, null, null, "chat_group", null, null, false, false, false, false,
                null, null, Visibility.PRIVATE, null, null, "{}", (status, response, throwable, responses) -> {
                    switch (status) {
                        case Valid:
                            performAddUsersToAlbum(response, suggestedUsers, (status1, result1, throwable1, responses1) -> {
                                if (status1.equals(AltazoApiCall.Status.Valid)) {
                                    performGetFullAlbum(response.getAlbumId(), (status11, result11, throwable11, responses11) -> {
                                        if (status11.equals(AltazoApiCall.Status.Valid)) {
                                            createOrUpdateCompletableAction(context, result11, (status12, result12, throwable12, responses12) -> {
                                                // The chat is opened once the completable step
                                                // reports, whatever its status.
                                                openChat(context, result12);
                                            });
                                        }
                                    });
                                }
                            });
                            break;
                        default:
                            // On a failed create the server message is shown and no later step
                            // runs.
                            ToastHelp.showServerMessage(response.getMessage());
                            break;
                    }
                });
    }

    /**
     * Creates a private-or-given-visibility "chat_broadcast" album owned by ownerId, fetches it in
     * full and creates its SEEN action, then reports the fetched album.
     */
    public void createBroadcastChat(Context context, Long ownerId, String title, Visibility visibility, Boolean includeAudienceAsMembers, ArrayList<Long> audienceIds, IOnFinished<AlbumFullResponse> chatAlbumCreationFinished) {
        // The audience-as-members flag is sent as true only for a non-empty audience list;
        // otherwise it is null, e.g. an empty list sends null.
        AltazoApiHelper.set(context).accountId(ownerId).addParam("audienceIds", audienceIds).addParam("includeAudiencesAsMembers", audienceIds != null && audienceIds.size() > 0 ? true : null)
                .albumApi().performCreateAlbum(title, null, null, null, null,
                null, null, null, null, null,
                "chat_broadcast", null, null,
                false, false, false, false,
                null, null, visibility, null,
                null, "{}",
                (status, response, throwable, responses) -> {
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        performGetFullAlbum(response.getAlbumId(), (status1, result, throwable1, responses1) -> {
                            if (status1.equals(AltazoApiCall.Status.Valid)) {
                                createOrUpdateCompletableAction(context, result, (status_completable, response_completable, throwable_completable, responses_completable) -> {
                                    if (chatAlbumCreationFinished != null) {
                                        // The reported status is the completable step's status,
                                        // while the album is the fetched full album.
                                        chatAlbumCreationFinished.onFinished(status_completable, result, throwable_completable, responses_completable);
                                    }
                                });
                            } else {
                                if (chatAlbumCreationFinished != null) {
                                    chatAlbumCreationFinished.onFinished(status1, result, throwable1, responses1);
                                }
                            }
                        });
                    } else {
                        if (chatAlbumCreationFinished != null) {
                            // On a failed create the callback receives a new empty
                            // AlbumFullResponse rather than null.
                            chatAlbumCreationFinished.onFinished(status, new AlbumFullResponse(), throwable, responses);
                        }
                    }
                });
    }


    /**
     * Creates a group chat for sharing and, instead of opening it, posts the shared comment, cover
     * asset and location as the first note, which then opens the chat.
     */
    public void createSharingGroup(Context context, List<UserEntity> suggestedUsers, ShareChatModel model) {
        // The title is built from the user count, e.g. three users give "Group(3)".
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performCreateAlbum(String.format("Group(%d)", suggestedUsers.size()), null, null, null, null, false, null,
                null, null, null, "chat_group", null, null, false, false, false, false,
                null, null, Visibility.PRIVATE, null, null, "{}", (status, response, throwable, responses) -> {
                    switch (status) {
                        case Valid:
                            performAddUsersToAlbum(response, suggestedUsers, (status1, result1, throwable1, responses1) -> {
                                if (status1.equals(AltazoApiCall.Status.Valid)) {
                                    performGetFullAlbum(response.getAlbumId(), (status11, result11, throwable11, responses11) -> {
                                        if (status11.equals(AltazoApiCall.Status.Valid)) {
                                            createOrUpdateCompletableAction(context, result11, (status12, result12, throwable12, responses12) -> {
                                                String comment = model.getComment();
                                                performCreateChatNote(context, comment, model.coverAssetId, result12, model.locationDescription);
                                            });
                                        }
                                    });
                                }
                            });
                            break;
                        default:
                            ToastHelp.showServerMessage(response.getMessage());
                            break;
                    }
                });
    }

    /**
     * Posts a note on the chat album for the logged-in account and opens the chat only when the
     * note is created; a null album just shows an error toast.
     */
    private void performCreateChatNote(Context context, String comment, Long coverAssetId, AlbumFullResponse chatAlbum, String locationDescription) {
        if (chatAlbum == null) {
            ToastHelp.textError("Error: album is null.");
            return;
        }

        ChatNoteMetaData chatNoteMetaData = new ChatNoteMetaData();
        // The note metadata is a default ChatNoteMetaData serialized with the shared Gson
        // instance.
        String metaData = Altazo.getInstance().getGson().toJson(chatNoteMetaData, ChatNoteMetaData.class);

        List<Long> audienceIds = null;
        // A cover asset id is sent as a one-element id list; without one the list stays null.
        if (coverAssetId != null) {
            audienceIds = Collections.singletonList(coverAssetId);
        }

        // An empty or null comment is replaced by a single space before sending.
        if (TextUtils.isEmpty(comment)) {
            comment = " ";
        }

        // Error and progress UI are turned off for this call, so a failed note shows nothing and
        // leaves the chat closed.
        AltazoApiHelper.noContext().accountId(UserDBEntity.loggedInId()).displayErrorUi(false).displayUi(false).noteApi().performCreateNote(ClassNameApiMap.ALBUM, chatAlbum.getAlbumId(), comment, audienceIds, null,
                null, null, metaData, locationDescription, null,
                (status, response, throwable, responses) -> {
                    switch (status) {
                        case Valid:
                            openChat(context, chatAlbum);
                            break;
                    }
                });
    }

    // Same title for both users regardless of who opens the chat
    private String createOneToOneTitle(String userId, String connectionId) {
        // Both ids must parse as longs; a non-numeric id throws NumberFormatException. Example:
        // "42" and "7" give "7-42".
        long firstId = Long.parseLong(userId);
        long secondId = Long.parseLong(connectionId);
        if (firstId < secondId) {
            return firstId + "-" + secondId;
        } else {
            return secondId + "-" + firstId;
        }
    }

    /**
     * Starts the single-fragment activity hosting SkylabConversationV3Fragment for the logged-in
     * account and the given chat album.
     */
    public void openChat(Context context, AlbumFullResponse chatAlbum) {
        Bundle fragmentArgs = SkylabConversationV3Fragment.createArgs(UserDBEntity.loggedInId(), 3000L, chatAlbum);

        IntentHelp.build(context, SingleFragmentActivity.class)
                .setExtras(BundleHelp.build().putAll(SingleFragmentActivity.createExtras(
                        false, false, false, null,
                        SkylabConversationV3Fragment.class.getName(), fragmentArgs)).getBundle())
                .startActivity();
    }

    /**
     * Builds the same activity and fragment arguments as openChat.
     */
    public void openOneToOneChat(Context context, AlbumFullResponse chatAlbum) {
        Bundle skylabConversationBundle = SkylabConversationV3Fragment.createArgs(UserDBEntity.loggedInId(), 3000L, chatAlbum);
        IntentHelp.build(context, SingleFragmentActivity.class)
                .setExtras(BundleHelp.build().putAll(SingleFragmentActivity.createExtras(false, false, false, null, SkylabConversationV3Fragment.class.getName(), skylabConversationBundle)).getBundle())
                .startActivity();
    }

    /**
     * Posts shared content to the one-to-one chat with a connection, reusing an existing chat when
     * one is found and creating it otherwise.
     */
    public void createSharingOneToOne(Context context, UserEntity connection, ShareChatModel model) {
        // The title is built from the connection's user id and the logged-in id, so both
        // participants search for the same title.
        String title = createOneToOneTitle(connection.user_id, UserDBEntity.loggedInIdString());

        List<Ownership> ownershipList = new ArrayList<>();
        ownershipList.add(Ownership.MINE);
        ownershipList.add(Ownership.SHARED);

        // Searches the logged-in user's own and shared "chat_single" albums by title, newest
        // update first, taking at most 10 results.
        AltazoApiHelper.set(context).albumApi().performSearchCollections(null, null, null,
                title, ownershipList, Collections.singletonList("chat_single"), null, null, AlbumApiMap.ALBUM_UPDATED, true, 0, 10,
                null, null, null, null, null, 10, 1, 1, 10,
                null, false, null, null, null, null, null, null, null, null, null, null,
                (status, result, throwable, responses) -> {
                    switch (status) {
                        case Valid:
                            for (AlbumFullResponse chatFullAlbum : result.getItems()) {
                                // Results are checked for an exact title match, and the first
                                // match receives the note.
                                if (chatFullAlbum.getTitle().equals(title)) {
                                    String comment = model.getComment();
                                    performCreateChatNote(context, comment, model.coverAssetId, chatFullAlbum, model.locationDescription);
                                    return;
                                }
                            }

                            // With no exact match among the results, a new one-to-one chat is
                            // created and the note is posted there.
                            performCreateSharingOneToOneChat(context, connection, title, model);
                            break;
                        default:
                            ToastHelp.showServerMessage(result.getMessage());
                            break;
                    }
                });
    }

    /**
     * Opens the one-to-one chat with a connection, using the same title search as
     * createSharingOneToOne and creating the chat when no result has the exact title.
     */
    public void openOneToOneChat(Context context, UserEntity connection) {
        String title = createOneToOneTitle(connection.user_id, UserDBEntity.loggedInIdString());

        List<Ownership> ownershipList = new ArrayList<>();
        ownershipList.add(Ownership.MINE);
        ownershipList.add(Ownership.SHARED);

        AltazoApiHelper.set(context).albumApi().performSearchCollections(null, null, null,
                title, ownershipList, Collections.singletonList("chat_single"), null, null, AlbumApiMap.ALBUM_UPDATED, true, 0, 10,
                null, null, null, null, null, 10, 1, 1, 10,
                null, false, null, null, null, null, null, null, null, null, null, null,
                (status, result, throwable, responses) -> {
                    switch (status) {
                        case Valid:
                            for (AlbumFullResponse chatFullAlbum : result.getItems()) {
                                if (chatFullAlbum.getTitle().equals(title)) {
                                    openChat(context, chatFullAlbum);
                                    return;
                                }
                            }

                            performCreateOneToOneChat(context, connection, title);
                            break;
                        default:
                            ToastHelp.showServerMessage(result.getMessage());
                            break;
                    }
                });
    }

    /**
     * Shortcut that grants the users all four permissions.
     */
    private void performAddUsersToAlbum(AlbumResponse albumResponse, List<UserEntity> suggestedUsers, IOnFinished<AltazoResponse> finished) {
        performAddUsersToAlbum(albumResponse, suggestedUsers, true, true, true, true, finished);
    }

    /**
     * Adds users to the album as the logged-in account, with the four permission flags applied to
     * all of them; the callback always runs with the API's status.
     */
    public void performAddUsersToAlbum(AlbumResponse albumResponse, List<UserEntity> suggestedUsers,
                                       boolean allowAudience, boolean allowEditChat, boolean allowViewMembers, boolean allowAddMembers, IOnFinished<AltazoResponse> onFinished) {
        List<Long> connectionIds = new ArrayList();

        for (UserEntity userEntity : suggestedUsers) {
            // Users are sent by their connection id, not by user_id.
            connectionIds.add(userEntity.connection_id);
        }

        AltazoApiHelper.noContext().accountId(UserDBEntity.loggedInId()).albumApi().performAddUsersToAlbum(albumResponse.getAlbumId(), allowAudience, allowEditChat, allowViewMembers, allowAddMembers, connectionIds, null, false, (status, result, throwable, responses) -> {
            switch (status) {
                case Valid:
                    break;
                default:
                    // A failure message is shown only when the response object exists.
                    if (result != null)
                        ToastHelp.showServerMessage(result.getMessage());
                    break;
            }

            if (onFinished != null) {
                onFinished.onFinished(status, result, throwable, responses);
            }
        });
    }

    /**
     * Creates a private "chat_single" album with the given title, adds the connection, fetches it,
     * marks it seen and posts the shared note, which then opens the chat.
     */
    private void performCreateSharingOneToOneChat(Context context, UserEntity connection, String title, ShareChatModel model) {
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performCreateAlbum(title, null, null, null, null, false, null,
                null, null, null, "chat_single", null, null, false, false, false, false, null, null, Visibility.PRIVATE, null, null, "{}", (status, response, throwable, responses) -> {
                    switch (status) {
                        case Valid:
                            performAddUsersToAlbum(response, Collections.singletonList(connection), (status1, result1, throwable1, responses1) -> {
                                if (status1.equals(AltazoApiCall.Status.Valid)) {
                                    performGetFullAlbum(response.getAlbumId(), (status11, result11, throwable11, responses11) -> {
                                        if (status11.equals(AltazoApiCall.Status.Valid)) {
                                            createOrUpdateCompletableAction(context, result11, (status12, result12, throwable12, responses12) -> {
                                                String comment = model.getComment();
                                                performCreateChatNote(context, comment, model.coverAssetId, result12, model.locationDescription);
                                            });
                                        }
                                    });
                                }
                            });
                            break;
                        default:
                            ToastHelp.showServerMessage(response.getMessage());
                            break;
                    }
                });
    }

    /**
     * Same creation chain as the sharing variant, but it opens the new chat instead of posting a
     * note.
     */
    private void performCreateOneToOneChat(Context context, UserEntity connection, String title) {
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performCreateAlbum(title, null, null, null, null, false, null,
                null, null, null, "chat_single", null, null, false, false, false, false, null, null, Visibility.PRIVATE, null, null, "{}", (status, response, throwable, responses) -> {
                    switch (status) {
                        case Valid:
                            performAddUsersToAlbum(response, Collections.singletonList(connection), (status1, result1, throwable1, responses1) -> {
                                if (status1.equals(AltazoApiCall.Status.Valid)) {
                                    performGetFullAlbum(response.getAlbumId(), (status11, result11, throwable11, responses11) -> {
                                        if (status11.equals(AltazoApiCall.Status.Valid)) {
                                            createOrUpdateCompletableAction(context, result11, (status12, result12, throwable12, responses12) -> {
                                                openChat(context, result12);
                                            });
                                        }
                                    });
                                }
                            });
                            break;
                        default:
                            // Unlike the other create flows, a failure here also checks for a null
                            // response and logs the error, or a fixed message when no throwable is
                            // given.
                            if (response != null)
                                ToastHelp.showServerMessage(response.getMessage());

                            if (throwable != null) {
                                Log.e(getClass().getName(), throwable.getMessage());
                            } else {
                                Log.e(getClass().getName(), "We need to find out why creating a chat got here...");
                            }

                            break;
                    }
                });
    }

    /**
     * Fetches one album with previews of up to 10 connections, 1 note, 1 asset and 10 likes;
     * failures show the server message and the callback always gets the raw result.
     */
    public void performGetFullAlbum(long albumId, IOnFinished<AlbumFullResponse> onFinished) {
        AltazoApiHelper.noContext().accountId(UserDBEntity.loggedInId())
                .addParam("connectionPreviewSize", 10)
                .addParam("notePreviewSize", 1)
                .addParam("assetPreviewSize", 1)
                .addParam("likePreviewSize", 10)
                .albumApi().performGetAlbum(albumId, (status, response, throwable, responses) -> {
                    switch (status) {
                        case Valid:
                            break;
                        default:
                            ToastHelp.showServerMessage(response.getMessage());
                            break;
                    }

                    if (onFinished != null) {
                        onFinished.onFinished(status, response, throwable, responses);
                    }
                });
    }

    /**
     * Leaves the album for the account set on the helper; the callback always runs, with a toast
     * first on failure.
     */
    public void performLeaveChat(long albumId, IOnFinished<AltazoResponse> onFinished) {
        AltazoApiHelper.noContext("leave_chat").albumApi().performLeaveAlbum(albumId, (status, response, throwable, responses) -> {
            switch (status) {
                case Valid:
                    break;
                default:
                    ToastHelp.showServerMessage(response.getMessage());
                    break;
            }

            if (onFinished != null) {
                onFinished.onFinished(status, response, throwable, responses);
            }
        });
    }

    /**
     * Removes the given accounts and connections from the album and reports the raw result, with a
     * toast first on failure.
     */
    public void performRemoveUsers(long albumId, List<Long> accountIds, List<Long> connectionIds, IOnFinished<AltazoResponse> onFinished) {
        AltazoApiHelper.noContext("remove_users_from_chat").albumApi().performRemoveUsersFromAlbum(albumId, accountIds, connectionIds, false, (status, response, throwable, responses) -> {
            switch (status) {
                case Valid:
                    break;
                default:
                    ToastHelp.showServerMessage(response.getMessage());
                    break;
            }

            if (onFinished != null) {
                onFinished.onFinished(status, response, throwable, responses);
            }
        });
    }


    /**
     * When isWalkAbout is true only the album's notes are deleted in one batch operation and the
     * album stays; otherwise the whole album is deleted.
     */
    public void performDeleteChat(long albumId, boolean isWalkAbout, IOnFinished<AltazoResponse> onFinished) {
        if (isWalkAbout) {
            AltazoApiHelper.noContext("delete_chats").noteApi().performBatchOperation(albumId, ClassNameApiMap.ALBUM, NotableBatchOperation.DELETE_ALL_NOTES_IN_NOTABLE, (status, response, throwable, responses) -> {
                switch (status) {
                    case Valid:
                        break;
                    default:
                        ToastHelp.showServerMessage(response.getMessage());
                        break;
                }

                if (onFinished != null) {
                    onFinished.onFinished(status, response, throwable, responses);
                }
            });
        } else {
            AltazoApiHelper.noContext("delete_chat").albumApi().performDeleteAlbum(albumId, (status, response, throwable, responses) -> {
                switch (status) {
                    case Valid:
                        break;
                    default:
                        ToastHelp.showServerMessage(response.getMessage());
                        break;
                }

                if (onFinished != null) {
                    onFinished.onFinished(status, response, throwable, responses);
                }
            });
        }
    }

    /**
     * Loads every chat the logged-in user owns or shares, page by page from skip, and puts each
     * page into the shared map. No callback is taken, so results reach callers only through
     * observers.
     */
    public void performGetAllChats(int skip) {
        List<Ownership> ownershipList = new ArrayList<>();
        ownershipList.add(Ownership.MINE);
        ownershipList.add(Ownership.SHARED);

        List<String> albumType = new ArrayList<>();
        albumType.add("chat_single");
        albumType.add("chat_group");
        albumType.add("chat_smart");
        albumType.add("chat_broadcast");
        // Plain group albums are loaded alongside the four chat types.
        albumType.add("GROUP");
        // Page size; with 25 chats the calls run at skip 0, 10 and 20 when each returns a full
        // page.
        int numberOfAlbums = 10;

        AltazoApiHelper
                .noContext("chat_search_manager")
                .addParam("audiencePreviewSize", 5)
                .addParam("includeCompletable", true)
                .addParam("includePermissions", true)
                .addParam("includeFavorited", true)
                .addParam("includeLiked", true)
                .accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(
                null, null, null,
                null, ownershipList, albumType,
                null, null, AlbumApiMap.ALBUM_UPDATED,
                true, skip, numberOfAlbums,
                null, null, null, null, null,
                10, 5, 10, 10,
                null, false, null, null, null,
                null, null, null, null, null, null, null,
                (status, result, throwable, responses) -> {
                    switch (status) {
                        case Valid:
                            processChatAlbums(result);
                            // Recurses with the offset moved by the returned count; a failed page
                            // ends the loop with no message.
                            if (result.hasMoreResults()) {
                                performGetAllChats(skip + result.getCount());
                            }
                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * Loads one page of up to 15 chats matching the given ownership, types and optional title
     * filter, caches them and passes the result on.
     */
    public void performGetChats(List<Ownership> ownershipList, List<String> albumType, int skip, String filter, IOnFinished<AlbumFullSearchResponse> onFinished) {
        AltazoApiHelper.noContext("chat_search")
                .addParam("includeCompletable", true)
                .addParam("includePermissions", true)
                .addParam("includeFavorited", true)
                .addParam("includeLiked", true)
                .accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(null, null, null,
                TextUtils.isEmpty(filter) ? null : filter, ownershipList, albumType,
                null, null, AlbumApiMap.ALBUM_UPDATED, true, skip, 15,
                null, null, null, null, null,
                10, 1, 1, 10,
                null, false, null, null, null,
                null, null, null, null, null, null, null,
                (status, result, throwable, responses) -> {
                    // The page is cached before the callback runs, whatever the status; a null
                    // result is skipped by processChatAlbums.
                    processChatAlbums(result);

                    if (onFinished != null) {
                        onFinished.onFinished(status, result, throwable, responses);
                    }
                });
    }

    /**
     * Merges a search page into the shared map and notifies observers once for the page.
     */
    private void processChatAlbums(AlbumFullSearchResponse albums) {
        if (albums != null) {
            allChatsObservable.putChats(albums.getItems());
        }
    }

    private void processChatAlbum(AlbumFullResponse album) {
        if (album != null) {
            allChatsObservable.putChat(album);
        }
    }

    /**
     * Gives the observer a reference to the shared observable before registering it, so its update
     * can read the map at once.
     */
    public void addAllChatObserver(AllChatsObserver allChatsObserver) {
        allChatsObserver.setObservable(allChatsObservable);
        allChatsObservable.addObserver(allChatsObserver);
    }


    public interface IOnSyncAlbumMembers {
        void onAlbumMembersSyncComplete(boolean success, AlbumFullResponse firstAlbum, AlbumFullResponse secondAlbum);
    }

    public interface IOnAddedMembersToAlbum {
        void onAddedMembersToAlbum(boolean allAdded, AlbumFullResponse album);
    }

    public interface IOnLoadAllAlbumMembers {
        void onLoadedAllAlbumMembers(List<UserPermissionsResponse> permissions);
    }

    public interface IOnGroupBroadcastChatCreated {
        void onGroupBroadcastChatCreated(boolean success, AlbumFullResponse groupAlbum, AlbumFullResponse broadcastAlbum);
    }

    /**
     * Base observer for the shared chat map; it keeps a reference to the observable so subclasses
     * can read the map when notified.
     */
    public static class AllChatsObserver implements Observer {
        public AllChatsObservable observable;

        /**
         * Does nothing unless overridden.
         */
        @Override
        public void update(Observable observable, Object o) {

        }

        public void setObservable(AllChatsObservable observable) {
            this.observable = observable;
        }
    }


    /**
     * Holds known chats keyed by album id and notifies observers after every change.
     */
    public static class AllChatsObservable extends Observable {
        /**
         * A later put with the same album id replaces the earlier entry, so each album appears
         * once.
         */
        private Map<Long, AlbumFullResponse> chats = new HashMap<>();

        /**
         * setChanged must come before notifyObservers, or java.util.Observable sends no
         * notification.
         */
        public void putChat(AlbumFullResponse chat) {
            chats.put(chat.getAlbumId(), chat);
            setChanged();
            notifyObservers();
        }

        /**
         * Notifies once after the whole list is stored, and also when the list is empty.
         */
        public void putChats(List<AlbumFullResponse> albums) {
            for (AlbumFullResponse albumFullResponse : albums) {
                chats.put(albumFullResponse.getAlbumId(), albumFullResponse);
            }
            setChanged();
            notifyObservers();
        }

        /**
         * Returns the live map itself, so changes a caller makes to it change the shared state.
         */
        public Map<Long, AlbumFullResponse> getValue() {
            return chats;
        }

        /**
         * Empties the map and notifies observers so they can clear their views.
         */
        public void clear() {
            this.chats.clear();
            setChanged();
            notifyObservers();
        }
    }

}
