/*
 * Serves the splash screen's data needs. On construction it starts a profile fetch that can record
 * the verified flag. It also answers the update check, refreshes the stored user from the server
 * profile and loads a cached splash image. Replies reach the activity through the bound view or a
 * broadcast sent with that view cast to Context, so the view must be a Context.
 * getSplashScreenImage, getLocalImage, isImageExist and getLocalData chain from a file name to a
 * decoded bitmap, returning null at any step that finds no readable file.
 */
package com.belredex.allysian.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CheckUpdateRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.event_bus.socket.SuspendedEvent;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.CheckedUpdateDialog;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashPresenter extends Presenter<SplashPresenter.SplashView> {

    /**
     * Taken from Dependencies when the presenter is built, so it reflects any base URL rebuild
     * done before injection.
     */
    private ServerAPI serverAPI;
    /**
     * Callbacks to the splash screen. It also extends the update dialog listener, so the same view
     * handles the dialog's choices.
     */
    interface SplashView extends CheckedUpdateDialog.UpdateDialogListener {
        void updateChecked(String currentVersion, boolean suggestUpdate, boolean forceUpdate);
        void isSuspended(SuspendedEvent event);
        void onErrorUpdateChecked();
    }

    private Context context;

    @Inject
    public SplashPresenter(Context context){
        this.context = context;
        serverAPI = Dependencies.getServerAPI();
        getSuspendedStatus();
        getVerifyEmailState();
    }

    /**
     * Queries the profile only when a login email is stored and a logged-in account id exists. The
     * result arrives asynchronously, possibly after the activity has already read the flag.
     */
    private void getVerifyEmailState(){

        SharedPreferences preferences = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        String email = preferences.getString("email_login", "");

        if(!TextUtils.isEmpty(email)){
            if(UserDBEntity.loggedInId() == null) return;

            AltazoApiHelper.noContext().accountId(UserDBEntity.loggedInId()).accountApi().performGetProfile(new IOnFinished<ProfileResponse>() {
                @Override
                public void onFinished(AltazoApiCall.Status status, ProfileResponse data, AltazoException exception, Object... requestObjects) {
                    ProfileResponse response = null;
                    switch (status) {
                        case Valid:

                            response = data;
                            // Only a validated profile writes the flag, and always as "true". An
                            // unvalidated profile or failed call leaves any stored value
                            // unchanged.
                            if(response.isValidated()){
                                Timber.d("<-------SPLASH PRESENTER1 verifyEmailState ------>  " +response.isValidated());
                                PreferencesManager.setPreferenceByKey(context, "user_is_verified", String.valueOf(response.isValidated()));
                            }
                            break;
                    }
                }
            });
        }
    }

    private void getSuspendedStatus(){

    }

    /**
     * The request is not sent anywhere. The view is told there is no newer version and no
     * suggested or forced update, which leads the activity on to initialize.
     */
    void checkUpdate(CheckUpdateRequest request) {
        SplashView view = view();
        if(view != null)
            view.updateChecked(null, false, false);

    }

    void removeBadgeCount() {
     }

    /**
     * Reloads the logged-in profile and saves it as the current user. It broadcasts the user-info
     * update action on both success and failure, so receivers are told either way.
     */
    void updateInfoUser(){
        AltazoApiHelper.noContext().accountId(UserDBEntity.loggedInId()).accountApi().performGetProfile((status, data, exception, requestObjects) -> {
            if (status == AltazoApiCall.Status.Valid) {
                ProfileResponse altazoProfile = data;
                // The owner-or-employee check must finish first, because its result is stored on
                // the mapped user.
                AltazoManager.getInstance().isAppOwnerOrEmployee(null, altazoProfile.getProfileInfo().getAccountId(), isAltazoOwnerOrEmployee -> {

                    UserDBEntity user = AltazoProxy.toUserDBEntity(altazoProfile, isAltazoOwnerOrEmployee);
                    DataMapper.parseLoginAndSignUp(user);
                    AccountHelp.setSignedInStatus(true, altazoProfile.getProfileInfo().getAccountId());
                    AccountHelp.updateProfile(altazoProfile, true);

                    Intent intent = new Intent();
                    intent.setAction("com.belredex.allysian.update.info.user");

                    SplashView view = view();
                    // Skipped when no view is bound, so no broadcast goes out before bindView or
                    // after the view is dropped.
                    if (view != null)
                        ((Context) view).sendBroadcast(intent);

                    new WhiteLabelDataRepository(context)
                            .getOnboardingUsersAddedAsFriends()
                            .subscribe(addFriendRecords -> AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(), addFriendRecords),
                                    throwable -> Timber.e(throwable));
                });
            } else {
                Intent intent = new Intent();
                intent.setAction("com.belredex.allysian.update.info.user");

                SplashView view = view();
                if (view != null)
                    ((Context) view).sendBroadcast(intent);

            }
        });
    }

    public void loginChat(UserDBEntity usr) {

    }

    public void checkAltazoAccountId(){

    }

    /**
     * Returns null when the cached file is missing or its bounds cannot be read. decodeFile may
     * still return null for a file that fails full decoding.
     */
    public Bitmap getSplashScreenImage(){

        File splashScreenImage = getLocalImage("onboarding_mobile_screen_loading_screen_image");
        Bitmap decoded = null;
        if(splashScreenImage != null){
            BitmapFactory.Options opt = new BitmapFactory.Options();

            decoded = BitmapFactory.decodeFile(splashScreenImage.getPath(), opt);
        }

        return decoded;

    }

    private File getLocalImage(String fileName){
        if(isImageExist(fileName)) {
            File mediaFile =
                    getLocalData(fileName);
            return mediaFile;
        }

        return null;

    }

    /**
     * BitmapFactory leaves outWidth and outHeight at -1 when it cannot read the file as an image.
     * A bounds-only decode is therefore enough to confirm a readable image without loading its
     * pixels.
     */
    private boolean isImageExist(String fileName){
        File mediaFile = getLocalData(fileName);
        if(mediaFile != null){
            if(mediaFile.exists()) {
                int width = -1;
                int height = -1;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mediaFile.getPath(), options);
                width = options.outWidth;
                height = options.outHeight;
                if(width != -1 && height != -1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns null for a null context or a file that does not exist yet, so callers test only for
     * null.
     */
    private File getLocalData(String fileName){

        if(context != null){
            File mediaFile = FileUtils.getLocalImageFilePath(context, fileName);
            if(mediaFile.exists())
                return mediaFile;

        }

        return null;
    }
}
