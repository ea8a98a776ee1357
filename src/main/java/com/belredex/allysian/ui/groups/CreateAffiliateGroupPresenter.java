/*
 * Saves an affiliate group through a chain of service calls, where each call starts from the
 * success callback of the call before it. A new group is first created as an album, and an edited
 * group skips that step. Both then make sure a category, an audience and a leaderboard exist.
 * After that they update the album, sync member and admin connections, move the audience id onto
 * accounts, and finally add the group to its parent's subgroup list. Every failure hides the
 * progress view and ends the chain. Image uploads are separate calls that store assetId, which the
 * later create, leaderboard and update calls send.
 */
package com.belredex.allysian.ui.groups;

import android.text.TextUtils;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.entity.ContentType;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.loader.MimeUtils;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Each step fetches view() again and returns when it is null, so a detached view ends the chain
 * without any callback or progress change.
 */
public class CreateAffiliateGroupPresenter extends Presenter<CreateAffiliateGroupPresenter.View> {

    /**
     * Set only when createGroup succeeds. For a non-editable save, checkGroupCategoryId and
     * checkGroupRankType read its album id, so those steps depend on createGroup having run first.
     */
    private AlbumResponse createdAlbum;
    /**
     * Id of the last image upload that succeeded, or null if there was none. It is sent as the
     * image in createGroup, updateGroup and the leaderboard call, so an upload must finish before
     * saving for the image to be included.
     */
    private Long assetId;
    private static final String TAG = CreateAffiliateGroupPresenter.class.getSimpleName();

    /**
     * Contract for the hosting screen: it supplies the form model, the metadata and the user
     * lists, and it receives progress, errors and the ids created during the save.
     */
    public interface View extends MvpView {

        CreateEditGroupModel getGroupDetails();

        GroupMetaData getMetaData();

        /**
         * Used as the album id instead of the created album's id when isEditable() is true.
         */
        Long getGroupId();

        void initProgress();

        void hideProgressUpload();

        /**
         * True when an existing group is edited. It decides whether a new album is created and
         * where every later step takes the album id from.
         */
        boolean isEditable();

        void setAvatar(String fullURL);

        void showUploadImageError();

        /**
         * Receives the id of a newly created category. The audience and leaderboard setters below
         * are called the same way, after their resources are created.
         */
        void setCategoryData(Long categoryId);

        void setAudienceData(Long albumAudienceId);

        void setLeaderboardData(String groupRankType, Long groupLeaderboardId);

        void groupSaved();

        void showGroupCreateEditError();

        ArrayList<UserEntity> getAdminsList();

        ArrayList<UserEntity> getMembersList();

        /**
         * Users taken out of the group. Their ids lose the album connection and the group's
         * audience id during the sync.
         */
        ArrayList<UserEntity> getAdminsDifference();

        ArrayList<UserEntity> getMembersDifference();

        /**
         * Receives the admins found by getAdminsList(long).
         */
        void setAdmins(List<UserEntity> adminsList);

    }

    /**
     * Entry point for saving. Example: editing group 42 goes straight to checkGroupCategoryId with
     * id 42, while a new group first waits for createGroup to return an album id.
     */
    public void startSaveProcess() {
        View view = view();
        if (view == null) return;
        view.initProgress();

        if (view.isEditable()) {
            checkGroupCategoryId();
        } else {
            createGroup();
        }
    }

    /**
     * Creates the album as the logged-in account, with metadata sent as Gson JSON and assetId as
     * the image. Only a Valid status continues to the category step.
     */
    public void createGroup() {
        View view = view();
        if (view == null) return;
        CreateEditGroupModel groupDetails = view.getGroupDetails();
        GroupMetaData metaData = view.getMetaData();
        String metaDataJson = Altazo.getInstance().getGson().toJson(metaData);
        boolean discoverable, searchable;

        // Private and secret are set independently. A private, non-secret group is hidden from
        // discovery and search but keeps PUBLIC visibility. A secret, non-private group stays
        // discoverable and searchable with PRIVATE visibility.
        if (groupDetails.isPrivateGroup()) {
            discoverable = false;
            searchable = false;
        } else {
            discoverable = searchable = true;
        }

        Visibility visibility = Visibility.PUBLIC;
        if (groupDetails.isSecretGroup()) {
            visibility = Visibility.PRIVATE;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performCreateAlbum(
                        groupDetails.getName(), null, assetId, null, null, false,
                        null, null, null, groupDetails.getDescription(),
                        "GROUP", null, null, true,
                        discoverable, false, searchable, groupDetails.getLocation(),
                        groupDetails.getTagline(), visibility, null, null,
                        metaDataJson, (status, response, error, throwable) -> {

                            switch (status) {
                                case Valid:
                                    // Stored so that the following steps can read the new album
                                    // id.
                                    this.createdAlbum = response;
                                    checkGroupCategoryId();
                                    break;
                                case Invalid:
                                case BadResponse:
                                default:
                                    // When a failure carries a response, the server's message is
                                    // shown. No other error view is shown here.
                                    if (response != null) {
                                        ToastHelp.showServerMessage(response.getMessage());
                                    }
                                    view.hideProgressUpload();
                                    break;

                            }
                        });

    }

    /**
     * Loads permission entries for the album and passes them to the view, converted to UserEntity.
     * Progress is hidden whatever the status, and on failure the view's admins are left unchanged.
     */
    public void getAdminsList(long albumId){
        View view = view();
        if (view == null) return;
        view.initProgress();
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .userPermissionsApi()
                .search(null, PermissionableType.ALBUM, albumId,
                        null, 0, 100,
                        true, null, ((status, result, error, throwable) ->{
                            if(status == AltazoApiCall.Status.Valid){
                                view.setAdmins(AltazoProxy.userPermissionToUserEntity(result.getItems()));
                            }
                            view.hideProgressUpload();
                        }));

    }

    /**
     * Uploads under the file's own name, with a MIME type guessed from its extension. On success
     * the view shows the full URL as the avatar and assetId is kept for the later save calls. Any
     * other status shows an upload error.
     */
    public void uploadImage(File file, ProgressRequestBody.UploadCallbacks listener) {
        View view = view();
        if (view == null) return;
        view.initProgress();
        ContentType fileType = ContentType.create(
                MimeUtils.guessMimeTypeFromExtension
                        (MimeUtils.getFileExtension(file.getAbsolutePath())), Consts.UTF_8);
        AltazoApiHelper.set(view.getContext())
                .assetApi()
                .performUploadAsset(
                        null, file.getAbsolutePath(), null, fileType, null, null, null,
                        null, file.getName(), null, null,
                        null, (status, assetResponse, error, throwable) -> {
                            switch (status) {
                                case Valid:
                                    view.setAvatar(assetResponse.getFullURL());
                                    assetId = assetResponse.getAssetId();
                                    view.hideProgressUpload();
                                    break;
                                case BadResponse:
                                case Invalid:
                                default:
                                    view.showUploadImageError();
                                    view.hideProgressUpload();
                                    break;
                            }
                        });
    }

    /**
     * The server file name is a random UUID with .jpg, or .gif when the extension is a GIF one.
     * Any other extension is named .jpg. On success only assetId changes and progress is hidden.
     */
    public void uploadImage(File file, String fileExt, ProgressRequestBody.UploadCallbacks listener) {
        View view = view();
        if (view == null) return;

        view.initProgress();
        String uuid = UUID.randomUUID().toString();
        String fileName = uuid + ".jpg";
        String mimeExt = "jpg";
        if (FileUtil.isGifExtension(fileExt)) {
            fileName = uuid + ".gif";
            mimeExt = "gif";
        }
        ContentType fileType = ContentType.create(MimeUtils.guessMimeTypeFromExtension(mimeExt), Consts.UTF_8);
        AltazoApiHelper.set(view.getContext())
                .assetApi()
                .performUploadAsset(
                        null, file.getAbsolutePath(), null, fileType, null, null, null,
                        null, fileName, null, null,
                        null, (status, assetResponse, error, throwable) -> {
                            switch (status) {
                                case Valid:
                                    assetId = assetResponse.getAssetId();
                                    view.hideProgressUpload();
                                    break;
                                case BadResponse:
                                case Invalid:
                                default:
                                    view.showUploadImageError();
                                    view.hideProgressUpload();
                                    break;
                            }
                        });
    }

    /**
     * If albums category id is set, move to checking audience id
     * Else create category
     */
    public void checkGroupCategoryId() {
        View view = view();
        if (view == null) return;
        GroupMetaData metaData = view.getMetaData();
        // An id of -1 counts as unset, the same as null.
        if (metaData.getGroupCategoryId() == null || metaData.getGroupCategoryId().equals(-1L)) {
            // Example: editing group 42 names the category "group-42". Locale.ROOT keeps the
            // digits ASCII whatever the device locale is.
            Long albumId = view.isEditable() ? view.getGroupId() : createdAlbum.getAlbumId();
            String name = String.format(Locale.ROOT, "group-%d", albumId);
            // Categories, audiences and leaderboards are created under the executive account, not
            // under the logged-in user.
            AltazoApiHelper.set(view.getContext())
                    .accountId(AltazoManager.getExecutiveAccountId())
                    .categoryApi()
                    .performCreateCategory(name, true,
                            (status, result, error, throwable) -> {
                                if (status.equals(AltazoApiCall.Status.Valid)) {
                                    view.setCategoryData(result.getItem().getCategoryId());
                                    checkAlbumAudienceId();
                                } else {
                                    view.showGroupCreateEditError();
                                    view.hideProgressUpload();
                                }
                            });
        } else {
            checkAlbumAudienceId();
        }
    }

    /**
     * Second step: makes sure an audience id exists, creating one named after the group when the
     * id is null or -1, then continues with checkGroupRankType.
     */
    public void checkAlbumAudienceId() {
        View view = view();
        if (view == null) return;

        GroupMetaData metaData = view.getMetaData();
        if (metaData.getAlbumAudienceId() == null || metaData.getAlbumAudienceId().equals(-1L)) {
            String name = view.getGroupDetails().getName();
            // create audience for Album
            AltazoApiHelper.set(view.getContext())
                    .accountId(AltazoManager.getExecutiveAccountId())
                    .audienceApi()
                    .performCreateAudience(name,
                            (status, result, error, throwable) -> {
                                if (status.equals(AltazoApiCall.Status.Valid)) {
                                    view.setAudienceData(result.getItem().getId());
                                    checkGroupRankType();
                                } else {
                                    view.showGroupCreateEditError();
                                    view.hideProgressUpload();
                                }
                            });
        } else {
            checkGroupRankType();
        }
    }

    /**
     * Third step: makes sure a leaderboard exists, then hands the album id to updateGroup.
     */
    public void checkGroupRankType() {
        View view = view();
        if (view == null) return;

        GroupMetaData metaData = view.getMetaData();
        Long groupId;
        if (view.isEditable()) {
            groupId = view.getGroupId();
        } else {
            groupId = createdAlbum.getAlbumId();
        }

        // A new leaderboard is needed when the rank type is empty or the leaderboard id is null or
        // -1. Otherwise the existing pair is kept.
        if (TextUtils.isEmpty(metaData.getGroupRankType()) || metaData.getGroupLeaderboardId() == null || metaData.getGroupLeaderboardId().equals(-1L)) {
            CreateEditGroupModel groupDetails = view.getGroupDetails();
            // Example: group 42 named Runners gets the rank type "group_42_Usage_Detail_Loaded"
            // and the leaderboard name "Runners Activity Usage".
            String rankType = "group_" + groupId.toString() + "_Usage_Detail_Loaded";
            String name = groupDetails.getName() + " Activity Usage";
            LogCat.d(TAG, "Creating leaderboard " + name + " with rankType " + rankType);
            AltazoApiHelper.set(view.getContext())
                    .accountId(AltazoManager.getExecutiveAccountId())
                    .leaderboardApi()
                    .performCreateLeaderboard(rankType, null,
                            null, assetId, null, null,
                            name, null, null,
                            (status, result, error, throwable) -> {
                                if (status == AltazoApiCall.Status.Valid) {
                                    view.setLeaderboardData(result.getRankType(), result.getLeaderboardId());
                                    updateGroup(groupId);
                                } else {
                                    view.showGroupCreateEditError();
                                    view.hideProgressUpload();
                                }
                            });
        } else {
            updateGroup(groupId);
        }
    }

    /**
     * Grants album connections to the given member ids, then calls addUsersAdmins with the admin
     * ids. An empty list skips the request. Ids are parsed with Long.valueOf, so a non-numeric id
     * throws NumberFormatException before any request. A failed request only hides progress and
     * shows no error.
     */
    public void addUsers(ArrayList<String> stringArrayList, Long albumId){
        View view = view();
        if (view == null) return;

        List<Long> ids = new ArrayList<>();
        for (String s : stringArrayList) {
            ids.add(Long.valueOf(s));
        }
        if(ids.size() == 0){
            addUsersAdmins(getAdminsList(view), albumId);
        } else {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .userPermissionsApi()
                    .performAddConnectionsToPermissionable(PermissionableType.ALBUM, albumId,
                            true, true,false,
                            true, false,
                            false, ids, false,
                            (status, result, error, throwable) -> {
                                if (status == AltazoApiCall.Status.Valid) {
                                    addUsersAdmins(getAdminsList(view), albumId);
                                } else {
                                    view.hideProgressUpload();
                                }
                            });
        }
    }

    /**
     * Sends the same request as addUsers, with the fifth flag set to true, for the admin ids. On
     * success, or when there are no admins, it starts removing the audience id from removed users.
     */
    public void addUsersAdmins(ArrayList<String> arrayList, Long albumId){
        View view = view();
        if (view == null) return;

        List<Long> ids = new ArrayList<>();
        for (String s : arrayList) {
            ids.add(Long.valueOf(s));
        }

        if(ids.size() == 0){
            startChainAccountRemoveAudienceId(albumId);
        } else{
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .userPermissionsApi()
                    .performAddConnectionsToPermissionable(PermissionableType.ALBUM, albumId,
                            true, true,false,
                            true, true,
                            false, ids, false,
                            (status, result, error, throwable) -> {
                                if (status == AltazoApiCall.Status.Valid) {
                                    startChainAccountRemoveAudienceId(albumId);
                                } else {
                                    view.hideProgressUpload();
                                }
                            });
        }
    }

    /**
     * First step of the membership sync: removes the album connections of users in either
     * difference list, then adds the current members. Ids go into a set, so a user in both lists
     * is removed once.
     */
    private void removeUserDifference(long albumId){
        View view = view();
        if (view == null) return;
        Set<Long> difference = new HashSet<>();

        List<String> usersListDifference = getUsersDifference(view);
        List<String> adminsListDifference = getAdminsDifference(view);

        for (String s : usersListDifference) {
            difference.add(Long.parseLong(s));
        }

        for (String s : adminsListDifference) {
            difference.add(Long.parseLong(s));
        }

        if(difference.size() == 0){
            addUsers(getUsersList(view), albumId);
        } else {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .userPermissionsApi()
                    .performRemoveConnectionsFromPermissionable(PermissionableType.ALBUM, albumId,
                            false, new ArrayList<>(difference), (status, result, error, throwable) -> {
                                if(status.equals(AltazoApiCall.Status.Valid)){
                                    addUsers(getUsersList(view), albumId);
                                } else {
                                    view.showGroupCreateEditError();
                                    view.hideProgressUpload();
                                }
                            });
        }
    }

    /**
     * Puts the current member and admin ids into one set and gives each account the audience id,
     * one request at a time. This runs after the removal chain, so a user who is both removed and
     * current keeps the audience. Example: members [5, 7] with removed [7, 9] remove the audience
     * from 7 and 9, then add it to 5 and 7.
     */
    private void startChainAccountAddAudienceId(long albumId) {
        View view = view();
        if (view == null) return;

        Set<Long> addSet = new HashSet<>();
        List<String> membersList = getUsersList(view);
        List<String> adminsList = getAdminsList(view);

        for (String s : membersList)
            addSet.add(Long.parseLong(s));

        for (String s : adminsList)
            addSet.add(Long.parseLong(s));

        // Unboxed to a primitive long, so the metadata's audience id must be non-null at this
        // point.
        long audienceId = view.getMetaData().getAlbumAudienceId();
        accountAddAudienceId(0, new ArrayList<>(addSet), audienceId, albumId);
    }

    /**
     * Recursive chain over addIds by index: each success calls this method with i + 1. Once i
     * reaches the size, which happens at once for an empty list, it updates the parent group. A
     * failure stops the chain with an error, and accounts updated before it stay updated.
     */
    private void accountAddAudienceId(int i, ArrayList<Long> addIds, long audienceId, long albumId) {
        View view = view();
        if (view == null) return;
        if (i >= addIds.size()) {
            updateParentGroupWithNewSubGroup(albumId);
        } else {
            long id = addIds.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("accountId", id);
            map.put("audienceIdsToAdd", audienceId);
            Altazo.getInstance().api().accountApi()
                    .updateAccount(map)
                    .onFinished((status, result, error, throwable) -> {
                        if (status == AltazoApiCall.Status.Valid) {
                            accountAddAudienceId(i + 1, addIds, audienceId, albumId);
                        } else {
                            view.showGroupCreateEditError();
                            view.hideProgressUpload();
                        }
                    })
                    .execute();
        }
    }

    /**
     * Merges the member and admin difference ids and removes the audience id from each of those
     * accounts before the add chain runs.
     */
    private void startChainAccountRemoveAudienceId(long albumId) {
        View view = view();
        if (view == null) return;

        Set<Long> removeSet = new HashSet<>();
        List<String> usersListDifference = getUsersDifference(view);
        List<String> adminsListDifference = getAdminsDifference(view);

        for (String s : usersListDifference)
            removeSet.add(Long.parseLong(s));

        for (String s : adminsListDifference)
            removeSet.add(Long.parseLong(s));

        long audienceId = view.getMetaData().getAlbumAudienceId();
        accountRemoveAudienceId(0, new ArrayList<>(removeSet), audienceId, albumId);
    }

    /**
     * Uses the same index chain as accountAddAudienceId, but with audienceIdsToRemove. When it
     * finishes, it starts the add chain.
     */
    private void accountRemoveAudienceId(int i, ArrayList<Long> removeIds, long audienceId, long albumId) {
        View view = view();
        if (view == null) return;
        if (i >= removeIds.size()) {
            startChainAccountAddAudienceId(albumId);
        } else {
            long id = removeIds.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("accountId", id);
            map.put("audienceIdsToRemove", audienceId);
            Altazo.getInstance().api().accountApi()
                    .updateAccount(map)
                    .onFinished((status, result, error, throwable) -> {
                        if (status == AltazoApiCall.Status.Valid) {
                            accountRemoveAudienceId(i + 1, removeIds, audienceId, albumId);
                        } else {
                            view.showGroupCreateEditError();
                            view.hideProgressUpload();
                        }
                    })
                    .execute();
        }
    }

    /**
     * Last step: appends the saved group's id to the parent group's subgroup list. With no parent,
     * or when the id is already listed, it reports the group as saved without sending another
     * request.
     */
    public void updateParentGroupWithNewSubGroup(Long subGroupId) {
        View view = view();
        if (view == null) return;

        CreateEditGroupModel model = view.getGroupDetails();
        AlbumFullResponse parentGroup = model.getParentGroup();

        if (parentGroup == null) {
            // Progress is not hidden on this early return or the one below. Only the update
            // callback hides it.
            view.groupSaved();
            return;
        }
        GroupMetaData metaData = AltazoProxy.toGroupMetaData(parentGroup.getMetaData(), parentGroup.getAlbumId());
        List<Long> subgroupIdList = new ArrayList<>();
        // When the parent's metadata cannot be read, a new GroupMetaData holding only this
        // subgroup is sent instead.
        if (metaData != null) {
            subgroupIdList = metaData.getSubgroupIds();
            if (subgroupIdList.contains(subGroupId)) {
                view.groupSaved();
                return;
            }
            subgroupIdList.add(subGroupId);
        } else {
            metaData = new GroupMetaData();
            subgroupIdList.add(subGroupId);
        }
        // Example: existing ids [3, 8] plus 12 are joined by StringHelper.commaSeparateLongs into
        // one string before serializing.
        metaData.setSubgroups(StringHelper.commaSeparateLongs(subgroupIdList));
        String metaDataJson = Altazo.getInstance().getGson().toJson(metaData);
        // Sent as the parent's owner account. groupSaved is called only on success, but progress
        // is hidden either way.
        AltazoApiHelper.set(view.getContext())
                .accountId(parentGroup.getOwner().getAccountId())
                .albumApi()
                .performUpdateAlbum(
                        parentGroup.getAlbumId(), null, null, null, null, null, null,
                        null, null, null, null, null,
                        null, null, null, metaDataJson, (status, result, error, throwable) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                view.groupSaved();
                            }
                            view.hideProgressUpload();
                        });
    }

    /**
     * Writes the form fields, visibility flags, assetId and the view's current metadata to the
     * album as the logged-in account, for both new and edited groups. The metadata is serialized
     * here, after the category, audience and leaderboard steps have passed their ids to the view.
     * On success, the membership sync starts with the album id from the response.
     */
    public void updateGroup(long albumId) {
        View view = view();
        if (view == null) return;

        CreateEditGroupModel groupDetails = view.getGroupDetails();
        GroupMetaData metaData = view.getMetaData();
        String metaDataJson = Altazo.getInstance().getGson().toJson(metaData);
        boolean discoverable, searchable;
        if (groupDetails.isPrivateGroup()) {
            discoverable = false;
            searchable = false;
        } else {
            discoverable = searchable = true;
        }

        Visibility visibility = Visibility.PUBLIC;
        if (groupDetails.isSecretGroup()) {
            visibility = Visibility.PRIVATE;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performUpdateAlbum(
                        albumId,
                        groupDetails.getName(), assetId,
                        null, null, null, groupDetails.getDescription(),
                        "GROUP", true, discoverable,
                        false, searchable, groupDetails.getLocation(),
                        groupDetails.getTagline(), visibility, metaDataJson,
                        (status, response, error, throwable) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                removeUserDifference(response.getAlbumId());
                            } else {
                                view.showGroupCreateEditError();
                                view.hideProgressUpload();
                            }
                        });
    }

    /**
     * Maps the view's admin entities to their user_id strings. A null or empty list gives an empty
     * list, which lets the callers skip their requests.
     */
    public ArrayList<String> getAdminsList(View view){
        ArrayList<String> adminsList = new ArrayList<>();
        if(view.getAdminsList() != null && view.getAdminsList().size() > 0){
            for (UserEntity entity: view.getAdminsList()) {
                adminsList.add(entity.user_id);
            }
        }
        return adminsList;
    }

    /**
     * Maps the current members to user_id strings. A null or empty list gives an empty list.
     */
    public ArrayList<String> getUsersList(View view){
        ArrayList<String> usersList = new ArrayList<>();
        if(view.getMembersList() != null && view.getMembersList().size() > 0){
            for (UserEntity entity: view.getMembersList()) {
                usersList.add(entity.user_id);
            }
        }
        return usersList;
    }

    /**
     * Maps the removed admins to user_id strings. Both sync chains merge these with the removed
     * members.
     */
    public ArrayList<String> getAdminsDifference(View view){
        ArrayList<String> adminsList = new ArrayList<>();
        if(view.getAdminsDifference() != null && view.getAdminsDifference().size() > 0){
            for (UserEntity entity: view.getAdminsDifference()) {
                adminsList.add(entity.user_id);
            }
        }
        return adminsList;
    }

    /**
     * Maps the removed members to user_id strings. A null or empty list gives an empty list.
     */
    public ArrayList<String> getUsersDifference(View view){
        ArrayList<String> usersList = new ArrayList<>();
        if(view.getMembersDifference() != null && view.getMembersDifference().size() > 0){
            for (UserEntity entity: view.getMembersDifference()) {
                usersList.add(entity.user_id);
            }
        }
        return usersList;
    }

}
