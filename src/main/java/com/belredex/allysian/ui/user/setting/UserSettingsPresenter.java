/*
 * Drives the user settings screen. It reads the locally stored user record, sends profile edits
 * and avatar uploads to a remote account service, and writes the returned profile back to local
 * storage. An avatar upload takes two steps: the file is uploaded as an asset, and the returned
 * asset id is then set on the account by performUpdateProfile. Every successful account response
 * waits for an owner-or-employee lookup before the user record is rebuilt and saved. Only after
 * that save is the view told of success. The user field is shared by all these callbacks and is
 * reloaded from storage at the start of each update.
 */
package com.belredex.allysian.ui.user.setting;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.entity.ContentType;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.loader.MimeUtils;
import com.altazo.sdk.responses.AssetResponse;

import java.io.File;
import java.util.UUID;

public class UserSettingsPresenter extends Presenter<UserSettingsPresenter.View> {

    /**
     * Cached copy of the stored user. It is reloaded from storage before each account update and
     * replaced by the merged result after each successful response, so loadUserDetails shows
     * whatever the last of these left.
     */
    private UserDBEntity user;

    private ServerAPI serverAPI;

    public UserSettingsPresenter() {
        serverAPI = Dependencies.getServerAPI();
        user = UserDBEntity.get();
    }

    /**
     * Shows the cached record without contacting the server. Nothing happens when no view is
     * bound.
     */
    public void loadUserDetails() {
        View view = view();
        if (view != null) {
            view.showUserDetails(user);
        }
    }

    public void saveUserDetails() {
        // The view is read once, before the request, and the callbacks below use this same
        // reference rather than calling view() again when the response arrives.
        View view = view();
        if (view != null) {
            view.showLoadingSaveUserDetail();
        }
        // Reloads from storage so the request carries the current stored values rather than the
        // copy taken at construction.
        user = UserDBEntity.get();
        // Starts from the stored profile and overrides the names and the cell phone from the
        // record. Home and business phone are always sent as empty strings.
        AltazoApiHelper.noContext().accountApi().performUpdateAccount(AltazoProxy.toProfileResponse(user))
                .setAccountId(UserDBEntity.loggedInId())
                .setFirstName(user.first_name)
                .setLastName(user.last_name)
                .setHomePhone("")
                .setBusinessPhone("")
                .setCellPhone(user.phone_number)
                .execute((status, data, e, obj) -> {
                    // Only the Valid status counts as success. Every other status falls to default
                    // and shows the save error.
                    switch (status) {
                        case Valid:
                            // The saved record needs the owner-or-employee flag, so persisting and
                            // the success message wait for this lookup's callback. The lookup is
                            // keyed on the account id returned in the response.
                            AltazoManager.getInstance().isAppOwnerOrEmployee(null, data.getProfileInfo().getAccountId(), (isAppOwnerOrEmployee) -> {
                                user = AltazoProxy.updateUserDBEntity(user, data, isAppOwnerOrEmployee);
                                user.save();
                                if (view != null) {
                                    view.showSaveUserDetailsSuccessful();
                                }
                            });
                            break;
                        default:
                            if (view != null) {
                                view.showSaveUserDetailErrors();
                            }
                            break;
                    }
                });
    }

    /**
     * Uploads the file under its own name, with a MIME type guessed from its extension; for
     * example, a path ending in ".png" gives extension "png". On success it chains into
     * performUpdateProfile with the new asset id; on any other status it shows the upload error.
     */
    public void uploadImage(final File file) {
        String extension = MimeUtils.getFileExtension(file.getAbsolutePath());
        String mimeType = MimeUtils.guessMimeTypeFromExtension(extension);
        // The content type pairs the guessed MIME type with a UTF-8 charset.
        ContentType contentType = ContentType.create(mimeType, Consts.UTF_8);
        AltazoApiHelper.noContext()
                .accountId(UserDBEntity.loggedInId())
                .assetApi()
                .performUploadAsset(null, file.getAbsolutePath(), null, contentType, null, null, null, null, file.getName(),
                        null, null, null, new IOnFinished<AssetResponse>() {

                            @Override
                            public void onFinished(AltazoApiCall.Status status, AssetResponse assetResponse, AltazoException e, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        // Second step: attach the uploaded asset to the account as
                                        // its avatar.
                                        performUpdateProfile(assetResponse.getAssetId());
                                        break;
                                    default:
                                        View view = view();
                                        if (view != null) {
                                            view.showUploadImageError();
                                        }
                                        break;
                                }
                            }
                        });
    }


    /**
     * Sets the given asset id on the account and sends the rest of the stored profile unchanged.
     * Success ends in showUploadSuccess with the saved record; failure uses the same
     * showUploadImageError as a failed upload, so the view cannot tell the two steps apart.
     */
    private void performUpdateProfile(Long idAvatar) {
        user = UserDBEntity.get();
        AltazoApiHelper.noContext()
                .accountApi()
                .performUpdateAccount(AltazoProxy.toProfileResponse(user))
                .setAssetId(idAvatar)
                .execute((status, s, e, o) -> {
                    // Looked up when the response arrives, so a view unbound during the request is
                    // not called.
                    View view = view();
                    switch (status) {
                        case Valid:
                            AltazoManager.getInstance().isAppOwnerOrEmployee(null, s.getProfileInfo().getAccountId(), (isAppOwnerOrEmployee) -> {
                                user = AltazoProxy.updateUserDBEntity(user, s, isAppOwnerOrEmployee);
                                user.save();
                                if (view != null) {
                                    view.showUploadSuccess(user);
                                }
                            });
                            break;
                        default:
                            if (view != null) {
                                view.showUploadImageError();
                            }
                            break;
                    }
                });
    }

    /**
     * Fetches the full profile for the logged-in account and merges it into the stored record the
     * same way the update paths do. It reports through the upload success and upload error
     * callbacks.
     */
    private void performGetFullProfile() {
        AltazoApiHelper.noContext()
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performGetProfile((status, s, e, o) -> {
                    View view = view();
                    switch (status) {
                        case Valid:
                            AltazoManager.getInstance().isAppOwnerOrEmployee(null, s.getProfileInfo().getAccountId(), (isAppOwnerOrEmployee) -> {
                                user = AltazoProxy.updateUserDBEntity(user, s, isAppOwnerOrEmployee);
                                user.save();
                                if (view != null) {
                                    view.showUploadSuccess(user);
                                }
                            });
                            break;
                        default:
                            if (view != null) {
                                view.showUploadImageError();
                            }
                            break;
                    }
                });
    }

    /**
     * Upload variant that ignores the file's own name and builds a random UUID name instead. It
     * returns at once, without uploading, when no view is bound.
     */
    public void uploadImage(final File file, String fileType, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        View view = view();
        if (view == null) {
            return;
        }

        String filename;
        String extension;
        String uuid = UUID.randomUUID().toString();
        // Only GIF is kept distinct. For example, a type flagged as GIF gives "<uuid>.gif" with
        // extension "gif", while any other type, PNG included, is labelled "<uuid>.jpg" with
        // extension "jpg".
        if (FileUtil.isGifExtension(fileType)) {
            filename = uuid + ".gif";
            extension = "gif";
        } else {
            filename = uuid + ".jpg";
            extension = "jpg";
        }
        String mimeType = MimeUtils.guessMimeTypeFromExtension(extension);
        ContentType contentType = ContentType.create(mimeType, Consts.UTF_8);

        AltazoApiHelper.noContext()
                .accountId(UserDBEntity.loggedInId())
                .assetApi()
                .performUploadAsset(null, file.getAbsolutePath(), null, contentType, null, null, null, null, filename,
                        null, null, null, new IOnFinished<AssetResponse>() {

                            @Override
                            public void onFinished(AltazoApiCall.Status status, AssetResponse assetResponse, AltazoException e, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        performUpdateProfile(assetResponse.getAssetId());
                                        break;
                                    default:
                                        View view = view();
                                        if (view != null) {
                                            view.showUploadImageError();
                                        }
                                        break;
                                }
                            }
                        });
    }

    /**
     * Copies the listed profile fields from a UserEntity onto the stored record and saves it. It
     * does nothing when no record is stored, and any field not listed keeps its stored value.
     */
    private void saveUserToLocal(UserEntity user) {
        UserDBEntity userDB = UserDBEntity.get();
        if (userDB == null) {
            return;
        }
        userDB.first_name = user.first_name;
        userDB.last_name = user.last_name;
        userDB.location = user.location;
        userDB.image_path = user.image_path;
        userDB.image_name = user.image_name;
        userDB.image_name_small = user.image_name_small;
        userDB.image_name_large = user.image_name_large;
        userDB.image_name_med = user.image_name_med;
        userDB.user_id = user.user_id;
        userDB.country = user.country;
        userDB.state = user.state;
        userDB.city = user.city;
        userDB.gender = user.gender;
        userDB.generation = user.generation;
        userDB.phone = user.phone;
        userDB.shares = user.shares;
        userDB.sign_ups = user.sign_ups;
        userDB.ripples = user.ripples;
        userDB.save();
    }

    /**
     * Callbacks this presenter drives: one group for the avatar upload and one for saving the
     * profile details.
     */
    public interface View {
        void showUploadSuccess(UserDBEntity userDBEntity);

        void showUploadImageError();

        void showUserDetails(UserDBEntity userDBEntity);

        void showLoadingSaveUserDetail();

        void hideLoadingSaveUserDetail();

        void showSaveUserDetailsSuccessful();

        void showSaveUserDetailErrors();
    }
}
