/*
 * Runs sign-up on this screen. It creates accounts through the account SDK, logs the new user in,
 * stores login details in the ENVIRONMENT shared preferences, and moves a View between loading,
 * error and content states. For email sign-up, callSignUp's Valid result calls performLogin, which
 * calls getConfiguration, which opens email verification. For a third-party account,
 * change3dpartyPassword calls call3dPartyRegistration on success to attach the email and open
 * verification. RxJava calls go into the inherited subscriptions, run on the io scheduler and
 * deliver on the main thread, and most methods skip UI work when view() is null.
 */
package com.belredex.allysian.presentation.auth.signup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.UserChange3dpartyPasswordRequest;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.api.models.UserChangeEmailRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ErrorCode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.helpers.GeneralHelper;

/**
 * Most methods copy view() into a local first, so their callbacks keep using that instance instead
 * of asking the presenter again.
 */
class SignUpPresenter extends Presenter<SignUpPresenter.View> {

    private ServerAPI serverAPI;
    /**
     * Holds the request built by call3dPartyRegistration; each call replaces it.
     */
    private UserChangeEmailRequest emailRequest;
    /**
     * Use case that produces the SignUpScreen white-label content; executeSignUpScreen runs it.
     */
    private GetSignUpScreen getSignUpScreen;

    SignUpPresenter(GetSignUpScreen getSignUpScreen) {
        // The API client comes from the static Dependencies holder, so only the screen use case is
        // passed in through the constructor.
        this.serverAPI = Dependencies.getServerAPI();
        this.getSignUpScreen = getSignUpScreen;
    }

    /**
     * Attaches email to the account identified by token through changeNewEmail. Status "success"
     * opens verification for that email. Status "failed" shows the server's error message as a
     * toast, or a generic message when that text is empty.
     */
    void call3dPartyRegistration(String email, String token) {
        final View view = view();
        if (view == null) return;

        view.showLoadingSignUpUi();
        emailRequest = new UserChangeEmailRequest(token, email);
        subscriptions.add(serverAPI.changeNewEmail(emailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if ("success".equals(model.getStatus())) {
                        view.openVerificationScreen(email);
                    } else if ("failed".equals(model.getStatus())) {
                        if (!TextUtils.isEmpty(model.getError_message())) {
                            Toast.makeText(view.getContext(), model.getError_message(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(view.getContext(), R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs for every status, including values that match neither branch, so the
                    // loading state ends once any response arrives.
                    view.hideLoadingSignUpUi();
                }, error -> {
                    // No status text exists on this path, so the toast is always the generic
                    // message.
                    view.hideLoadingSignUpUi();
                    Toast.makeText(view.getContext(), R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Creates an account that uses the email as both username and email address, asks for a
     * validation mail and marks terms as accepted. It keeps going when view() is null: the SDK
     * helper then gets a null context and only the UI calls are skipped.
     */
    void callSignUp(String email, String password, String name, Context context) {
        View v = view();
        if (v != null) {
            // Saves encrypted copies of the email and password under UN and UNPS before the
            // request. A failure here is printed and does not stop sign-up.
            try {
                PreferencesManager.setPreferenceByKey(v.getContext(), "UN",
                        GeneralHelper.getInstance().encrypt(email));
                PreferencesManager.setPreferenceByKey(v.getContext(), "UNPS",
                        GeneralHelper.getInstance().encrypt(password));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String basicAuth = Base64.encodeToString((Constants.kClientId + ":" + Constants.kClientSecret).getBytes(), Base64.NO_WRAP);
        String timezone = Calendar.getInstance().getTimeZone().getID();

        if (v != null) v.showLoadingSignUpUi();

        AltazoApiHelper.set(v != null ? v.getContext() : null).accountApi()
                .performCreateAccount()
                .setUsername(email)
                .setPassword(password)
                .setName(name)
                .setEmailAddress(email)
                .setSendValidation(true)
                .setAcceptedTerms(true)
                .execute(new IOnFinished<AccountLoginResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AccountLoginResponse response, AltazoException exception, Object... objects) {
                        // Each SDK status leads to one outcome: Valid logs in with the same
                        // credentials, and the others report an error to the view when one is
                        // attached.
                        switch (status) {
                            case Valid:
                                // The event name is the tenant name plus a suffix: tenant X gives
                                // X_SignUp_Counter. The tenant comes from the context parameter,
                                // not from the view.
                                AltazoManager.getInstance().sendAnalytics(String.format("%s_SignUp_Counter",
                                        ProductFactory.getInstance(context).getTenantName()), "", "");
                                performLogin(email, password);
                                break;
                            case Invalid:
                                if (v != null) {
                                    // Error code 1006 reaches the view as a Throwable whose
                                    // message is "401", so the view can tell it apart. Every other
                                    // rejection passes null.
                                    if (response.getErrorCode().equals(ErrorCode._1006.getCode())) {
                                        v.showErrorSignUpUi(new Throwable("401"));
                                    } else {
                                        v.showErrorSignUpUi(null);
                                    }
                                }
                                break;
                            case Exception:
                                exception.printStackTrace();
                                if (v != null) {
                                    // Only the cause is forwarded, so the view receives null when
                                    // the exception wraps nothing.
                                    v.showErrorSignUpUi(exception.getCause());
                                }
                                break;
                            case Null:
                                if (v != null) {
                                    v.showErrorSignUpUi(null);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Logs in with the credentials just used for sign-up. Everything after a successful login runs
     * inside the owner-or-employee callback, so the stored user, signed-in status, registration
     * work, configuration fetch and preferences all wait for that check.
     */
    private void performLogin(String email, String password) {
        final View view = view();
        if (view == null) {
            return;
        }
        AltazoApiHelper.set(view.getContext()).accountApi().performLogin(email, password, new IOnFinished<AltazoResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException e, Object... objects) {
                switch (status) {
                    case Valid:
                        // The Valid branch relies on the response being a ProfileResponse; the
                        // cast fails for any other subtype.
                        ProfileResponse profileResponse = (ProfileResponse) response;
                        AltazoManager.getInstance().sendAnalytics("Login", "", "");
                        AltazoManager.getInstance().isAppOwnerOrEmployee(view.getContext(), profileResponse.getProfileInfo().getAccountId(), aBoolean -> {
                            // The owner-or-employee flag is put into the user entity before
                            // DataMapper parses it, so the stored user carries that role.
                            DataMapper.parseLoginAndSignUp(AltazoProxy.toUserDBEntity(profileResponse, aBoolean));
                            AccountHelp.setSignedInStatus(true, profileResponse.getProfileInfo().getAccountId());
                            AccountHelp.updateProfile(profileResponse, true);
                            Intent intent = new Intent(view.getContext(), RegistrationIntentService.class);
                            // Enqueues RegistrationIntentService work with the view's context once
                            // the account is marked signed in.
                            RegistrationIntentService.enqueueWork(view.getContext(), intent);

                            // Starts the white-label fetch. Its Valid result opens email
                            // verification using the email_login value written by the editor
                            // below.
                            getConfiguration(view);

                            // Stores the email login, turns on IS_SHOW_AUTHOR and saves the
                            // encrypted password. It then removes the phone login and every
                            // third_party_ key, so only the email login remains stored.
                            SharedPreferences.Editor editor = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit();
                            editor.putString("email_login", email);
                            editor.putBoolean("IS_SHOW_AUTHOR", true);
                            editor.putString("password_login", GeneralHelper.getInstance().encrypt(password));
                            editor.remove("phone_login");
                            editor.remove("third_party_id");
                            editor.remove("third_party_token");
                            editor.remove("third_party_name");
                            editor.remove("third_party_credential_id");
                            editor.remove("third_party_token_expires");
                            editor.remove("third_party_secret_expires");
                            editor.remove("third_party_session_id");
                            editor.remove("third_party_network_uid");
                            editor.apply();

                            // Passes the repository's boolean, together with the logged-in user
                            // id, to AutoAddFriendsUtil. Errors are only logged at debug level.
                            subscriptions.add(new WhiteLabelDataRepository(view.getContext()).getOnboardingUsersAddedAsFriends().subscribe(aBoolean1 -> {
                                AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(),aBoolean1);
                            }, throwable -> Timber.d(throwable, "Cannot get onboarding users")));
                        });
                        break;
                    case Invalid:
                        view.showErrorSignUpUi(e);
                        break;
                    case Exception:
                        e.printStackTrace();
                        view.showErrorSignUpUi(e.getCause());
                        break;
                    case Null:
                        // Forwards e for the Null status, which may itself be null.
                        view.showErrorSignUpUi(e);
                        break;
                }
            }
        });
    }

    /**
     * Requests the white-label configuration with true as the first argument. On Valid, it opens
     * the email verification activity with the stored email_login and then shows content. Invalid
     * and Null fall through to the same generic error.
     */
    private void getConfiguration(View view) {
        AltazoManager.getInstance().getWhiteLabel(true, (status, response, e, objects) -> {
            switch (status) {
                case Valid:
                    if (view != null) {
                        SharedPreferences preferences = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                        // Falls back to an empty string when no email login has been stored yet.
                        String email = preferences.getString("email_login", "");
                        Navigator.navigateToVerificationEmailActivity(view.getContext(), email);
                        view.showContentSignUpUi();
                    } else {
                        Timber.d("Failed to get or parse configurations");
                        if (view != null) {
                            view.showErrorSignUpUi(null);
                        }
                    }
                    break;
                case Invalid:
                case Null:
                    Timber.d("Failed to get configurations");
                    if (view != null) {
                        view.showErrorSignUpUi(null);
                    }
                    break;
                case Exception:
                    Timber.d(e, "Cannot get configurations");
                    if (view != null) {
                        // Only the exception's cause is passed on, so the view receives null when
                        // there is no cause.
                        view.showErrorSignUpUi(e.getCause());
                    }
                    break;
            }
        });
    }

    /**
     * Sets a password on a third-party account, stores its encrypted form as password_login, then
     * calls call3dPartyRegistration with the email and the new password as its token argument.
     */
    public void change3dpartyPassword(String email, String password) {
        final View view = view();

        if (view == null) return;

        view.showLoadingSignUpUi();

        subscriptions.add(serverAPI.change3dpartyPassword(new UserChange3dpartyPasswordRequest("PLACEHOLDER_PASSWORD", password, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userChange3dpartyPasswordResponse -> {
                    // Overwrites only password_login; the email and third-party keys are left
                    // unchanged.
                    SharedPreferences.Editor editor = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit();
                    editor.putString("password_login", GeneralHelper.getInstance().encrypt(password));
                    editor.apply();
                    call3dPartyRegistration(email, password);
                    view.hideLoadingSignUpUi();
                }, throwable -> {
                    view.hideLoadingSignUpUi();
                    throwable.printStackTrace();
                    // Loading is hidden first, then the raw throwable goes to the view.
                    view.showErrorSignUpUi(throwable);
                }));
    }

    void executeSignUpScreen() {
        // Results arrive in GetSignUpScreenSubscriber, which applies them only while a view is
        // attached.
        getSignUpScreen.execute(new GetSignUpScreenSubscriber());
    }

    /**
     * Loads server configurations and saves IS_SHOW_AUTHOR and PRE_CHAT_URL when a value is
     * present. It then shows login content if the entity has both first and last names, and
     * otherwise calls checkVerifiedEmail.
     */
    private void getConfigurationAndOpenNextStep(UserDBEntity response) {
        View v = view();
        if (v == null) return;
        v.showLoadingSignUpUi();
        subscriptions.add(serverAPI.getConfigurations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response1 -> {
                    // A null response or value skips only the preference save; the name check
                    // below still runs.
                    if (response1 != null && response1.value != null) {
                        SharedPreferences.Editor editor = v.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("IS_SHOW_AUTHOR", response1.value.isShowAuthors());
                        editor.putString("PRE_CHAT_URL", response1.value.CHAT_SERVER_URL);
                        editor.apply();
                    }
                    if (!TextUtils.isEmpty(response.first_name) && !TextUtils.isEmpty(response.last_name)) {
                        v.showContentLoginUi(response);
                    } else {
                        checkVerifiedEmail();
                    }
                }, throwable -> {
                    Timber.d(throwable, "Cannot get configurations");
                    // On failure the loading state ends and no next step opens.
                    v.hideLoadingSignUpUi();
                }));
    }

    private void checkVerifiedEmail() {
        View view = view();

        if (view == null) {
            return;
        }

        view.showLoadingSignUpUi();

        SharedPreferences preferences = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        String email = preferences.getString("email_login", "");
    }

    /**
     * An inner class, so onNext reads this presenter's current view() when each result arrives.
     */
    private class GetSignUpScreenSubscriber extends DefaultSubscriber<SignUpScreen> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(SignUpScreen signUpScreen) {
            super.onNext(signUpScreen);
            View view = view();
            if (view != null) {
                view.setupWhiteLabel(signUpScreen);
            }
        }
    }

    /**
     * Screen contract: the presenter drives the UI only through these methods and the view's
     * getContext.
     */
    public interface View extends MvpView {

        void showLoadingSignUpUi();

        void hideLoadingSignUpUi();

        /**
         * Receives null for generic failures, a Throwable with message "401" for error code 1006,
         * or an SDK exception or its cause.
         */
        void showErrorSignUpUi(Throwable t);

        void showContentSignUpUi();

        void navigateToSignUpCompleteStep();

        void openVerificationScreen(String email);

        void setupWhiteLabel(SignUpScreen signUpScreen);

        /**
         * Called only when the entity has non-empty first and last names.
         */
        void showContentLoginUi(UserDBEntity response);
    }
}
