/*
 * Backs the edit-profile screen. It keeps a local UserDBEntity snapshot, applies the user's edits
 * to it and sends them to the account API. After a Valid answer it checks owner-or-employee
 * status, rebuilds the entity from the response and saves it. An avatar change takes two calls in
 * sequence: an asset upload, then an account update that attaches the returned asset id.
 * Self-tagging and tag-code checks go through TagsRepository and ServerAPI as Rx streams run on
 * the io scheduler and observed on the main thread. The device position comes from GPSTracker and
 * is turned into city, state and country by a Geocoder on a worker thread.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.entity.ContentType;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.GPSTracker;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.loader.MimeUtils;
import com.altazo.sdk.responses.AssetResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Most methods read view() once and reuse that reference inside their asynchronous callbacks
 * rather than reading it again. Methods that need a context return early when no view is bound.
 */
class EditProfilePresenter extends Presenter<EditProfilePresenter.View> {

    public static final String TAG = "EditProfilePresenter";

    /**
     * Snapshot loaded in the constructor. decodeLocation writes into it, and the Valid account
     * callbacks replace it with the entity rebuilt from the response. It is null if
     * UserDBEntity.get() found no stored user, in which case loadUserDetails shows nothing.
     */
    private UserDBEntity user;
    private TagsRepository tagsRepository;

    /**
     * Latest tag results from loadOnboardingSelfTagging. It stays null until that call gets a
     * non-null response.
     */
    private List<TagForSignUp> tagsList;
    private int defaultPosition = 0;
    private ServerAPI serverAPI;

//<editor-fold desc="Location">

    private ArrayList<String> data = null;
    /**
     * Filled by decodeLocation in country, state, city order and handed to the view. The same list
     * instance is reused and cleared on each lookup that finds an address.
     */
    private List<String> listInfoAddr = new ArrayList<>();
    /**
     * Kept so unbindView can cancel an outstanding location request. Each call to getLocation
     * replaces it.
     */
    private GPSTracker gps;

//</editor-fold>

    public interface View extends MvpView {
        void showLoadingUI();
        void hideLoadingUI();
        void updateLocationTags();
        void stopLocationAnimation();
        void showContentUiLocation(List<String> listInfoAddr);
        void showContentUiTags(List<TagForSignUp> tagsList);
        void showErrorLoadingUI(Throwable e);
        void setResult();
        void changeUserEnv();
        void updateProgress(int progress);
        void initProgress();
        void showProgressUpload(int percent);
        void hideProgressUpload();
        void finishProgressUpload();
        void showLoadingSaveUserDetail();
        void showSaveUserDetailsSuccessful();
        void showSaveUserDetailErrors();
        void showUploadImageError();
        void showUploadSuccess(UserDBEntity user);
        void showUserDetails(UserDBEntity user);
        void showResultVerifyCodeForMultiple(boolean isVerified);
        void showResultVerifyCodeForNotMultiple(boolean isVerified);
    }

    /**
     * The user read here is the object that saveUserDetails edits, and later account callbacks
     * replace it.
     */
    EditProfilePresenter(TagsRepository tagsRepository) {
        this.tagsRepository = tagsRepository;
        this.serverAPI = Dependencies.getServerAPI();
        user = UserDBEntity.get();
    }

    /**
     * Shows nothing when no view is bound or no stored user exists.
     */
    void loadUserDetails() {
        View view = view();
        if (view != null && user != null) {
            view.showUserDetails(user);
        }
    }

    /**
     * Delegates with empty country, state and city. This clears those fields on the local user,
     * leaves its location as the empty string, and sends empty values to the API.
     */
    void saveUserDetails(String firstName, String lastName, String bio,
                         boolean show_location, boolean public_profile, boolean show_for_friends, boolean show_for_followers,
                         boolean show_for_following, boolean show_for_group) {
        saveUserDetails(firstName, lastName, bio, "", "", "",
                show_location, public_profile, show_for_friends, show_for_followers, show_for_following, show_for_group);
    }

    /**
     * Writes the edits into the local user before the request is sent. The local record is saved
     * only when the API answers Valid, and only after it has been replaced by the entity built
     * from the response.
     */
    void saveUserDetails(String first_name, String last_name, String bio, String country, String state, String city, boolean show_location, boolean public_profile,
                         boolean show_for_friends, boolean show_for_followers, boolean show_for_following, boolean show_for_group) {

        View view = view();
        if (view != null) view.showLoadingSaveUserDetail();

        this.user.first_name = first_name;
        this.user.last_name = last_name;
        this.user.bio = bio;
        this.user.city = city;
        this.user.state = state;
        this.user.country = country;

        // Example: city "Austin", state "TX", country "USA" gives "Austin, TX, USA". A separator
        // is added only between non-empty parts, so an empty city and state with country "USA"
        // gives "USA".
        this.user.location = "";
        if (!city.isEmpty()) {
            this.user.location += city;
        }

        if (!state.isEmpty()) {
            this.user.location += (this.user.location.isEmpty() ? "" : ", ") + state;
        }

        if (!country.isEmpty()) {
            this.user.location += (this.user.location.isEmpty() ? "" : ", ") + country;
        }

        // The local entity stores visibility flags as the integers 1 or 0, while the API builder
        // below takes the booleans.
        this.user.show_location = show_location ? 1 : 0;
        this.user.public_profile = public_profile ? 1 : 0;
        this.user.show_for_friends = show_for_friends ? 1 : 0;
        this.user.show_for_followers = show_for_followers ? 1 : 0;
        this.user.show_for_following = show_for_following ? 1 : 0;
        this.user.show_for_group = show_for_group ? 1 : 0;

        // The request starts from the profile of UserDBEntity.get(), not this.user. The builder
        // sets name, bio, place, exact location, public profile and friends visibility, while
        // show_for_followers, show_for_following and show_for_group are not passed to it. With no
        // view bound, the helper receives a null context.
        AltazoApiHelper.set(view != null? view.getContext() : null)
                .accountApi()
                .performUpdateAccount(AltazoProxy.toProfileResponse(UserDBEntity.get()))
                .setFirstName(first_name)
                .setLastName(last_name)
                .setAboutUs(bio)
                .setCity(city)
                .setState(state)
                .setCountry(country)
                .showExactLocation(show_location)
                .makeProfileInfoPublic(public_profile)
                .makeFriendsInfoPublic(show_for_friends)
                .execute((status, response, e, os) -> {
                    switch (status) {
                        case Valid:
                            // The owner-or-employee result is needed by updateUserDBEntity, so the
                            // entity is rebuilt only inside this callback. Success is shown only
                            // after the save.
                            AltazoManager.getInstance().isAppOwnerOrEmployee(view != null? view.getContext() : null,
                                    response.getProfileInfo().getAccountId(), isOwner -> {
                                        this.user = AltazoProxy.updateUserDBEntity(user, response, isOwner);
                                        this.user.save();
                                        if (view != null) view.showSaveUserDetailsSuccessful();
                            });
                            break;
                        // Any status other than Valid is reported as a save error, and the
                        // exception argument is not inspected.
                        default:
                            if (view != null) view.showSaveUserDetailErrors();
                    }
                });
    }

    public void uploadImage(File file, ProgressRequestBody.UploadCallbacks callback){
        View view = view();
        if(view == null) return;
        view.initProgress();
        // For example, a path ending in .png gives the extension png, which is then mapped to a
        // MIME type. The charset is fixed to UTF-8. The upload keeps the file's own name.
        String extension = MimeUtils.getFileExtension(file.getAbsolutePath());
        String mime = MimeUtils.guessMimeTypeFromExtension(extension);
        ContentType contentType = ContentType.create(mime, Consts.UTF_8);
        AltazoApiHelper.set(view.getContext())
                .assetApi()
                .performUploadAsset(null, file.getAbsolutePath(), null, contentType,
                        null, null, null, null, file.getName(), null, null, null, new IOnFinished<AssetResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AssetResponse response, AltazoException e, Object... os) {
                        switch (status) {
                            case Valid:
                                // A successful upload only yields an asset id. The account still
                                // has to be updated to point at it, and performUpdateProfile
                                // reports the final result.
                                performUpdateProfile(response.getAssetId());
                                break;
                            default:
                                // The failure path reads view() again, so nothing is shown if the
                                // view was unbound while the upload ran.
                                View view = view();
                                if (view != null) {
                                    view.showUploadImageError();
                                    view.hideProgressUpload();
                                }
                        }
                    }
                });

    }

    /**
     * The GIF-or-JPEG choice is made from realPath, not from the uploaded file. If
     * FileUtil.isGifExtension accepts realPath, the asset is named "<random UUID>.gif" and typed
     * from gif. Otherwise it is named "<random UUID>.jpg" and typed from jpg. The random name
     * means repeated uploads of the same picture do not share a name.
     */
    public void uploadImage(File file, String realPath, ProgressRequestBody.UploadCallbacks callback){
        View view = view();
        if(view == null) return;
        view.initProgress();

        String extension;
        String nameOfAvatar = UUID.randomUUID().toString();
        if (FileUtil.isGifExtension(realPath)) {
            extension = "gif";
            nameOfAvatar += ".gif";
        }
        else {
            extension = "jpg";
            nameOfAvatar += ".jpg";
        }
        final String mime = MimeUtils.guessMimeTypeFromExtension(extension);

        ContentType contentType = ContentType.create(mime, Consts.UTF_8);

        AltazoApiHelper.set(view.getContext())
                .assetApi()
                .performUploadAsset(null, file.getAbsolutePath(), null, contentType,
                        null, null, null, null, nameOfAvatar, null, null, null, new IOnFinished<AssetResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AssetResponse response, AltazoException e, Object... os) {
                        switch (status) {
                            case Valid:
                                performUpdateProfile(response.getAssetId());
                                break;
                            default:
                                View view = view();
                                if (view != null) {
                                    view.showUploadImageError();
                                    view.hideProgressUpload();
                                }
                        }
                    }
                });
    }

    /**
     * Second step of an avatar upload. It sends the current user's profile with the new asset id.
     * On Valid it rebuilds and saves the user, passes the refreshed user to the view and ends the
     * progress UI. On any other status it shows the upload error and hides the progress.
     */
    private void performUpdateProfile(Long assetId) {
        View view = view();
        if(view == null) return;

        AltazoApiHelper.set(view.getContext())
                .accountApi()
                .performUpdateAccount(AltazoProxy.toProfileResponse(user))
                .setAssetId(assetId)
                .execute((status, response, e, os) -> {
                    switch (status) {
                        case Valid:
                            AltazoManager.getInstance().isAppOwnerOrEmployee(view.getContext(),
                                    response.getProfileInfo().getAccountId(), isOwner -> {
                                this.user = AltazoProxy.updateUserDBEntity(user, response, isOwner);
                                this.user.save();
                                view.showUploadSuccess(user);
                                view.finishProgressUpload();
                            });
                            break;
                        default:
                            view.showUploadImageError();
                            view.hideProgressUpload();
                    }
                });
    }

    /**
     * Fetches the logged-in account's profile and refreshes the local user from it. isUpdate
     * chooses whether success and failure are reported through the upload callbacks or through the
     * save-details callbacks.
     */
    private void performGetFullProfile(boolean isUpdate) {
        View view = view();
        if(view == null) return;

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performGetProfile((status, response, e, os) -> {
                    switch (status) {
                        case Valid:
                            AltazoManager.getInstance().isAppOwnerOrEmployee(view.getContext(),
                                    response.getProfileInfo().getAccountId(), isOwner -> {
                                this.user = AltazoProxy.updateUserDBEntity(user, response, isOwner);
                                this.user.save();
                                if (isUpdate) {
                                    view.showUploadSuccess(user);
                                    view.finishProgressUpload();
                                } else {
                                    view.showSaveUserDetailsSuccessful();
                                }
                            });
                            break;
                        default:
                            if (isUpdate) {
                                view.showUploadImageError();
                                view.hideProgressUpload();
                            } else {
                                view.showSaveUserDetailErrors();
                            }
                    }
                });
    }

//<editor-fold desc="Onboarding">

    void loadOnboardingSelfTagging() {
        // The subscription is added to subscriptions. A null response leaves the view unchanged,
        // while an error is passed to showErrorLoadingUI.
        View view = view();
        if(view != null) view.showLoadingUI();

        subscriptions.add(
                tagsRepository.getOnboardingSelfTaggingForEditProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getProfileTagListResponse -> {
                            if (getProfileTagListResponse != null) {
                                tagsList = getProfileTagListResponse.results;
                                if(view != null) view.showContentUiTags(tagsList);
                            }
                        }, throwable -> {
                            if(view != null) view.showErrorLoadingUI(throwable);
                        }));
    }

    /**
     * Sends the tag ids to add and to remove in one request.
     */
    void saveTagsList(List<Long> addList, List<Long> deleteList) {
        View view = view();
        if(view != null) view.showLoadingUI();

        subscriptions.add(
                serverAPI.editAssignSelfTagging(new AssignTagRequestForSignUp(addList, deleteList))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(assignTagResponseForSignUp -> {
                            // On success the stored user is read again rather than taken from
                            // this.user, and its required_fill_tag flag is cleared and saved. When
                            // no stored user exists, this callback returns before hiding the
                            // loading UI.
                            UserDBEntity user = UserDBEntity.get();
                            if (user == null) return;
                            user.required_fill_tag = false;
                            user.save();

                            if(view != null) view.hideLoadingUI();

                        }, throwable -> {
                            if(view != null) view.showErrorLoadingUI(throwable);
                        }));
    }

    /**
     * Prefers a user passed in the launching intent. Its fields are copied into a new UserDBEntity
     * that is not saved here. Fields it does not copy keep whatever a new UserDBEntity starts
     * with. Without an intent user, it returns the stored user, which may be null.
     */
    public UserDBEntity getUser() {
        if (getUserIntent() != null) {
            UserEntity userIn = getUserIntent();
            if (userIn != null) {
                UserDBEntity userDe = new UserDBEntity();
                userDe.user_id = userIn.user_id;
                userDe.last_name = userIn.last_name;
                userDe.first_name = userIn.first_name;
                userDe.image_path = userIn.image_path;
                userDe.image_name = userIn.image_name;
                userDe.country = userIn.country;
                userDe.state = userIn.state;
                userDe.city = userIn.city;
                userDe.gender = userIn.gender;
                userDe.generation = userIn.generation;
                userDe.phone = userIn.phone;
                userDe.phone_number = userIn.phone_number;
                userDe.country_code = userIn.country_code;
                userDe.bio = userIn.bio;
                userDe.shares = userIn.shares;
                userDe.sign_ups = userIn.sign_ups;
                userDe.ripples = userIn.ripples;

                return userDe;
            }
        }

        return UserDBEntity.get();
    }

    /**
     * Casts the bound view's context to Activity to read the intent extras. It returns null when
     * no view is bound, the intent has no extras, or the arg_user_obj key is absent. If the key is
     * present, it returns a UserEntity even when the unwrapped object is not one; in that case the
     * entity is left empty.
     */
    private UserEntity getUserIntent() {
        View view = view();
        if(view != null) {
            Activity activity = (Activity) view.getContext();
            Bundle bundle = activity.getIntent().getExtras();

            if (bundle != null && bundle.containsKey("arg_user_obj")) {
                UserEntity mUser = new UserEntity();

                // The extra holds a Parceler-wrapped object, and Parcels.unwrap restores the
                // original instance.
                Object objUser = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                if (objUser instanceof UserEntity) {
                    mUser.user_id = ((UserEntity) objUser).user_id;
                    mUser.last_name = ((UserEntity) objUser).last_name;
                    mUser.first_name = ((UserEntity) objUser).first_name;
                    mUser.image_path = ((UserEntity) objUser).image_path;
                    mUser.image_name = ((UserEntity) objUser).image_name;
                    mUser.phone = ((UserEntity) objUser).phone;
                    mUser.country = ((UserEntity) objUser).country;
                    mUser.state = ((UserEntity) objUser).state;
                    mUser.city = ((UserEntity) objUser).city;
                    mUser.bio = ((UserEntity) objUser).bio;
                    mUser.gender = ((UserEntity) objUser).gender;
                    mUser.phone_number = ((UserEntity) objUser).phone_number;
                    mUser.shares = ((UserEntity) objUser).shares;
                    mUser.sign_ups = ((UserEntity) objUser).sign_ups;
                    mUser.ripples = ((UserEntity) objUser).ripples;
                }

                return mUser;
            }
        }

        return null;
    }
//</editor-fold>

    void verifyTagCode(VerifyTagRequest request, boolean isMultiple) {
        // isMultiple only chooses which view callback receives the verified flag. A null response
        // or an unbound view leaves the loading UI as it is.
        View view = view();
        if (view != null) view.showLoadingUI();

        subscriptions.add(
                serverAPI.verifyTag(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(verifyTagResponse -> {
                            if (verifyTagResponse != null) {
                                if(view == null) return;
                                view.hideLoadingUI();

                                if (isMultiple) {
                                    view.showResultVerifyCodeForMultiple(verifyTagResponse.verified);
                                }
                                else {
                                    view.showResultVerifyCodeForNotMultiple(verifyTagResponse.verified);
                                }
                            }
                        }, throwable -> {
                            if(view != null) view.showErrorLoadingUI(throwable);
                        }));

    }

//<editor-fold desc="Get location">

    @Override
    public void unbindView() {
        // Stops a pending location request once the view is unbound.
        super.unbindView();
        if (gps != null) gps.cancelRequest();
    }

    /**
     * Shows the loading UI, then starts a GPS request. The request is cancelled on its first
     * callback so that later fixes do not repeat the address lookup.
     */
    public void getLocation() {
        View view = view();
        if(view == null) return;

        view.showLoadingUI();
        // A new tracker replaces any earlier one, so unbindView can cancel only the latest
        // request.
        gps = new GPSTracker(view.getContext());
        gps.requestLocation(() -> {
            gps.cancelRequest();
            decodeLocationInThread();
        });
    }

    private void decodeLocationInThread() {
        View view = view();
        if(view == null) return;

        // The geocoder lookup blocks on I/O, so it runs off the calling thread. On IOException no
        // address is shown but an error is, and the loading UI is still hidden.
        Thread thread = new Thread(() -> {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            try {
                // decodeLocation runs on this worker thread. Only the calls that touch the view
                // are posted to the main looper.
                decodeLocation(view.getContext(), gps.getLatitude(), gps.getLongitude());
                mainHandler.post(() -> view.showContentUiLocation(listInfoAddr));
            } catch (IOException e) {
                e.printStackTrace();
                mainHandler.post(() -> Toast.makeText(view.getContext(), R.string.location_cant_get_address, Toast.LENGTH_SHORT).show());
            }
            // Posted after either the address or the error message, so the loading UI and the
            // location animation stop in both cases.
            mainHandler.post(() -> {
                view.hideLoadingUI();
                view.stopLocationAnimation();
            });
        });
        thread.start();
    }

    /**
     * Asks the geocoder for at most one address at the given position. It copies that address's
     * locality, admin area and country name into the local user and saves it. When no address is
     * found, both the user and listInfoAddr are left untouched, so the view is handed the previous
     * list.
     */
    private void decodeLocation(Context context, double latitude, double longitue) throws IOException {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> listAddr = geocoder.getFromLocation(latitude, longitue, 1);
        // The geocoder may find no address for the position
        if (listAddr == null || listAddr.isEmpty()) return;
        String city = listAddr.get(0).getLocality();
        String state = listAddr.get(0).getAdminArea();
        String country = listAddr.get(0).getCountryName();
        listInfoAddr.clear();
        this.user.city = city;
        this.user.state = state;
        this.user.country = country;
        this.user.save();

        // showContentUiLocation receives the values in this order: country, state, city.
        listInfoAddr.add(country);
        listInfoAddr.add(state);
        listInfoAddr.add(city);
    }

//</editor-fold>

    String landingPageUrl;
    String thirdPartyToken;

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    /**
     * A non-null URL opens the credential page at once when a view is bound. A null URL is
     * only stored.
     */
    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;

        View view = view();
        if (getLandingPageUrl() != null && view != null) {
            // The page opened is derived from the URL just stored; see
            // getGeneratedCredentialUpdateUrl.
            Navigator.openSkyLabWebView(view.getContext(),getGeneratedCredentialUpdateUrl());
        }
    }

    /**
     * Uses the application landing URL already known to AltazoManager when it is non-empty, and no
     * request is made in that case. Otherwise it fetches the app for the logged-in account, with
     * the SDK's own progress and error UI turned off. A failed fetch stores null, so no page is
     * opened.
     */
    public void takeToEditCredentials() {
        View view = view();
        if(view == null) {
            Log.e(TAG,"");
            return;
        }

        if(!TextUtils.isEmpty(AltazoManager.getApplicationLandingPageUrl())) {
            setLandingPageUrl(AltazoManager.getApplicationLandingPageUrl());
            return;
        }

        view.showLoadingUI();
        AltazoApiHelper.set(view.getContext())
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .applicationApi()
                .performGetApp((status2, result, e, aVoids) -> {
                    // Hidden before either branch, so a failed fetch does not leave the loading UI
                    // shown.
                    view.hideLoadingUI();
                    switch (status2){
                        case Valid:
                            setLandingPageUrl(result.getLandingPageUrl());
                            break;
                        default:
                            setLandingPageUrl(null);
                    }
                });
    }

    /**
     * Appends /users/updateUsername to the stored landing URL. For a landing URL L the result is
     * "L/users/updateUsername", and a null URL gives "null/users/updateUsername".
     */
    public String getGeneratedCredentialUpdateUrl() {
        return String.format("%s/users/updateUsername", landingPageUrl);
    }
}
