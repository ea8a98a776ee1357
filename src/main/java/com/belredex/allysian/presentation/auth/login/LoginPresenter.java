/*
 * Drives the login screen: it runs username/password sign-in and a browser-based third-party
 * sign-in, and reports every outcome through the View interface. After a successful sign-in, both
 * paths do the same things. They save the user to the database, mark the account signed in, queue
 * push registration, write login details to the "ENVIRONMENT" shared preferences, fetch the
 * white-label configuration and auto-add onboarding friends. The third-party path shares sessionId
 * and third_party_url across oAuthLogin, openThirdPartyWebUrl and performThirdPartyGet, so
 * oAuthLogin must run before getUser3dparty. Most callbacks call view() again because the screen
 * can detach while a request is in flight.
 */
package com.belredex.allysian.presentation.auth.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.RetrofitException;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.api.models.ServerEnv;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ErrorCode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.helpers.GeneralHelper;

@ActivityScope
public class LoginPresenter extends Presenter<LoginPresenter.View> {

    /**
     * Taken from the global Dependencies holder at construction and replaced by
     * setServerEnvironment; getServerList calls it and getConfiguration checks it for null.
     */
    private ServerAPI serverAPI;
    private UserDBEntity userTemp;
    private UserLogOut userLogOut;
    /**
     * Base URL of the social sign-in page, stored by oAuthLogin; openThirdPartyWebUrl appends the
     * authorization query to it and does nothing while it is empty.
     */
    private String third_party_url;
    private GetLoginScreen getLoginScreen;
    /**
     * A new random UUID for each oAuthLogin call. It is posted as "uuid" to the challenge
     * endpoint, sent as "state" in the browser URL, and used as the key when polling for
     * credentials, including later from getUser3dparty.
     */
    private String sessionId;


    @Inject
    public LoginPresenter(GetLoginScreen getLoginScreen) {
        // ServerAPI is read from Dependencies rather than injected, so the presenter uses
        // whichever client was current at construction time.
        this.serverAPI = Dependencies.getServerAPI();
        this.getLoginScreen = getLoginScreen;
    }

    /**
     * Rebuilds the global ServerAPI against the chosen base URL and then reads it again; swapping
     * the two steps would leave this presenter on the old client.
     */
    public void setServerEnvironment(Application application, String enviroment) {
        Dependencies.rebuildServerAPIWithUrl(application, enviroment);
        this.serverAPI = Dependencies.getServerAPI();
    }

    /**
     * Password sign-in. It stores encrypted credentials, shows loading and calls the account API;
     * the callback sorts the result by status into a success chain or an error message on the
     * view.
     */
    public void callLogin(String username, String password, final Context context) {
        LoginPresenter.View view = view();
        if (view != null) {
            try {
                // Username and password are encrypted and saved under "UN" and "UNPS" before the
                // request; if encryption throws, the error is only printed and the login still
                // goes ahead.
                PreferencesManager.setPreferenceByKey(view.getContext(), "UN", GeneralHelper.getInstance().encrypt(username));
                PreferencesManager.setPreferenceByKey(view.getContext(), "UNPS", GeneralHelper.getInstance().encrypt(password));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String credentials = Base64.encodeToString((Constants.kClientId + ":" + Constants.kClientSecret).getBytes(), Base64.NO_WRAP);
        String timezoneId = Calendar.getInstance().getTimeZone().getID();

        if (view != null) {
            view.showLoadingLoginUi();
        }

        // When no view is attached, the helper is given a null context.
        AltazoApiHelper.set(view == null ? null : view.getContext())
                .accountApi()
                .performLogin(username, password, new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse payload, AltazoException exception, Object... payloads) {
                        switch (status) {
                            case Valid:
                                // On Valid the payload is treated as a ProfileResponse; the cast
                                // depends on performLogin returning that type.
                                final ProfileResponse profileResponse = (ProfileResponse) payload;

                                AltazoManager.getInstance().sendAnalytics("Login", "",  "");

                                // Every step that follows runs inside the owner/employee check
                                // callback, because its boolean result is needed to build the
                                // UserDBEntity.
                                AltazoManager.getInstance().isAppOwnerOrEmployee(view.getContext(), profileResponse.getProfileInfo().getAccountId(), value -> {
                                    UserDBEntity user = AltazoProxy.toUserDBEntity(profileResponse, value);
                                    // Save user to DB
                                    DataMapper.parseLoginAndSignUp(user);
                                    AccountHelp.setSignedInStatus(true, profileResponse.getProfileInfo().getAccountId());
                                    AccountHelp.updateProfile(profileResponse, true);

                                    // Init registration IntentService for push notification.
                                    final Intent intent = new Intent(view.getContext(), RegistrationIntentService.class);
                                    RegistrationIntentService.enqueueWork(view.getContext(), intent);

                                    // The user is already saved and push registration is queued;
                                    // from here, if the screen has detached, the preference writes
                                    // and navigation are skipped.
                                    if(view() == null){
                                        return;
                                    }

                                    // Save To preferences
                                    if (view != null) {
                                        // Records the email login, encrypting the password, and
                                        // removes every third-party key so that only one sign-in
                                        // method's details stay stored; afterLogIn does the
                                        // reverse.
                                        SharedPreferences.Editor editor = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit();
                                        editor.putString("email_login", username);
                                        editor.putString("password_login", GeneralHelper.getInstance().encrypt(password));
                                        editor.putBoolean("IS_SHOW_AUTHOR", true);
                                        editor
                                                .remove("phone_login")
                                                .remove("third_party_token")
                                                .remove("third_party_id")
                                                .remove("third_party_name")
                                                .remove("third_party_credential_id")
                                                .remove("third_party_token_expires")
                                                .remove("third_party_secret_expires")
                                                .remove("third_party_session_id")
                                                .remove("third_party_network_uid");
                                        editor.apply();
                                    }

                                    // Get configuration and then navigate to next step
                                    getConfigurationAndOpenNextStep(null);

                                    // Auto-adding onboarding friends runs alongside the
                                    // configuration fetch; a failure is only logged and does not
                                    // affect login.
                                    new WhiteLabelDataRepository(view.getContext())
                                            .getOnboardingUsersAddedAsFriends()
                                            .subscribe((onboardingUsersAddedAsFriends)->{

                                                AutoAddFriendsUtil.autoAddUsersAsFriends(
                                                        UserDBEntity.loggedInId(), onboardingUsersAddedAsFriends
                                                );

                                            }, throwable -> Timber.e(throwable));
                                });

                                break;
                            case Invalid:
                                // Error code _1005 maps to the localized password-mismatch text;
                                // any other Invalid response shows the server message only when it
                                // is non-empty, and otherwise shows nothing.
                                if (payload.getErrorCode().equals(ErrorCode._1005.getCode())) {
                                    if (view != null) {
                                        String message = view.getContext().getString(R.string.message_password_not_match);
                                        view.showInvalidLogin(message);
                                    }
                                } else if (!TextUtils.isEmpty(payload.getMessage())) {
                                    if (view != null) {
                                        String message = payload.getMessage();
                                        view.showInvalidLogin(message);
                                    }
                                }
                                break;
                            // An Exception status shows the exception's own message, which may be
                            // null.
                            case Exception:
                                exception.printStackTrace();
                                if (view != null) {
                                    view.showInvalidLogin(exception.getMessage());
                                }
                                break;
                            // A Null status is shown to the user as having no internet connection.
                            case Null:
                                if (view != null) {
                                    view.showInvalidLogin("No internet connection");
                                }
                                break;
                        }
                    }
                });

    }

    /**
     * Fetches the server environments that a secret code unlocks and hands the list to the view.
     */
    void getServerList(String secretCode) {
        LoginPresenter.View view = view();
        if (view != null) {
            view.showLoadingLoginUi();
        }
        // The subscription is added to subscriptions so the presenter can dispose of it; the
        // request runs on the IO scheduler and results arrive on the main thread.
        subscriptions.add(serverAPI.getServerList(secretCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serverLists -> {
                            if (view != null) {
                                view.showServerList(serverLists);
                            }
                        },
                        (Throwable fail) -> {
                            // Tries to read the error body as a ServerListErrorResponse and show
                            // its error text; if the cast to RetrofitException or the body parse
                            // throws, it falls back to the generic error UI.
                            try {
                                RetrofitException exception = (RetrofitException) fail;
                                ServerListErrorResponse errorResponse = exception.getErrorBodyAs(ServerListErrorResponse.class);
                                if (view != null) {
                                    view.showInvalidSecretCode(errorResponse.error);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (view != null) {
                                    view.showErrorLoginUi(fail);
                                }
                            }
                        }));
    }

    /**
     * Fetches the white-label configuration before going on; the view is captured once, when the
     * call starts.
     */
    private void getConfigurationAndOpenNextStep(final UserDBEntity userDBEntity) {
        final LoginPresenter.View view = view();
        AltazoManager.getInstance().getWhiteLabel(true, (status, response, exception, tag) -> {
            switch (status) {
                case Valid:
                    // The break sits inside the if: Valid with a view goes on to email
                    // verification, while Valid without a view falls through to the log line and
                    // shows nothing.
                    if (view != null) {
                        checkVerifiedEmail();
                        break;
                    }
                    Timber.d("Failed to get or parse configurations");
                    if (view != null) {
                        view.showErrorLoginUi(null);
                    }
                    break;
                case Invalid:
                case Null:
                    Timber.d("Failed to get configurations");
                    if (view != null) {
                        view.showErrorLoginUi(null);
                    }
                    break;
                case Exception:
                    Timber.d(exception, "Cannot get configurations");
                    if (view != null) {
                        // Only the cause of the exception is passed to the view, and that cause
                        // may be null.
                        view.showErrorLoginUi(exception.getCause());
                    }
                    break;
            }
        });
    }

    /**
     * Chooses the next screen from the profile's validation flag. It reads the email stored by
     * callLogin, defaulting to an empty string, so the verification screen can show it.
     */
    private void checkVerifiedEmail() {
        LoginPresenter.View view = view();
        if (view == null) {
            return;
        }

        final SharedPreferences preferences = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        final String userEmail = preferences.getString("email_login", "");

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performGetProfile(new IOnFinished<ProfileResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status code, ProfileResponse response, AltazoException exception, Object... payloads) {
                        switch (code) {
                            case Valid:
                                // A validated profile stores "true" under "user_is_verified", runs
                                // the friend auto-add again and navigates to sign-up complete.
                                if (response.isValidated()) {
                                    // The user has verified their email.
                                    PreferencesManager.setPreferenceByKey(view.getContext(), "user_is_verified", String.valueOf(response.isValidated()));

                                    // The view itself is cast to Context here, unlike the other
                                    // calls that use view.getContext().
                                    new WhiteLabelDataRepository((Context) view).getOnboardingUsersAddedAsFriends().subscribe(onboardingUsersAddedAsFriends -> {
                                        AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(), onboardingUsersAddedAsFriends);
                                    }, throwable -> Timber.e(throwable));
                                    view.navigateToSignUpCompleteStep();
                                } else {
                                    // The user has not verified their email yet.
                                    view.navigateToVerificationScreen(userEmail);
                                }
                                break;
                            // Every other status, including network failures, also opens the
                            // verification screen instead of showing an error.
                            default:
                                view.navigateToVerificationScreen(userEmail);
                                break;
                        }
                    }
                });
    }

    /**
     * Requests a password-reset email for the given name; the outcome is reported only by a toast
     * and an analytics event, and the view is needed only for its context.
     */
    void recoverPassword(String name) {

        LoginPresenter.View view = view();
        if(view == null){
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountApi()
                .performPasswordResetRequest(name, AltazoSettings.passwordResetReferrer(), (status, payload, exception, payloads) -> {

                    switch (status) {

                        case Valid:
                            AppHelp.analytic("Forgot_Password_Success", null);
                            ToastHelp.textLong("Success. Please check your email to reset your password.");
                            break;
                        default:
                            AppHelp.analytic("Forgot_Password_Failure", null);
                            ToastHelp.textLong("Failed to request a password reset. Please try again.");
                            break;

                    }

                });
    }

    /**
     * Runs the login-screen use case; the result reaches the view through
     * GetLoginScreenSubscriber.
     */
    void loadWLLoginScreen() {
        getLoginScreen.execute(new GetLoginScreenSubscriber());
    }

    /**
     * Errors go to DefaultSubscriber's handling only; each emitted model is rendered if a view is
     * still attached.
     */
    private class GetLoginScreenSubscriber extends DefaultSubscriber<LoginScreenModel> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(LoginScreenModel loginScreenModel) {
            super.onNext(loginScreenModel);
            LoginPresenter.View view = view();
            if (view != null) {
                view.renderWL(loginScreenModel);
            }
        }
    }

    /**
     * Callbacks the login screen implements; the presenter calls them on the main thread in the Rx
     * paths and from the SDK callbacks elsewhere.
     */
    public interface View extends MvpView {

        void showInvalidLogin(String message);

        void showInvalidSecretCode(String message);

        void showErrorLoginUi(Throwable t);

        void showContentLoginUi(UserDBEntity userDBEntity);

        void showLoadingLoginUi();

        void navigateToVerificationScreen(String userEmail);

        void navigateToSignUpCompleteStep();

        void navigateToPhoneTwoFactorAuth();

        void showServerList(ArrayList<ServerEnv> server);

        void hideLoadingDialog();

        void showSentMailSuccessful();

        void showErrorSentMail();

        void renderWL(LoginScreenModel loginScreenModel);

        void onConfigurationLoaded();

        void open3dpartyLogin(String url);

        void open3dpartyRegistration();

    }

    /**
     * Starts third-party sign-in. It makes a session id, gets a PKCE code challenge from the
     * server with a blocking POST, then opens the provider page and starts polling. The body runs
     * on a background scheduler, so each UI call is sent back to the main thread through
     * observeOn(mainThread).
     */
    public void oAuthLogin(String socialURL) {
        Observable.just(socialURL).observeOn(Schedulers.computation()).subscribeOn(Schedulers.io()).subscribe(third_party_url -> {

            this.third_party_url = third_party_url;

            LoginPresenter.View view = LoginPresenter.this.view();
            if(view == null){
                return;
            }

            // Removes any stored Auth record before a new session starts.
            Auth auth = Auth.get();
            if (auth != null) {
                auth.delete();
            }

            String tenant = ProductFactory.getInstance(SkylabApplication.getInstance().getApplicationContext()).getTenantName();
            sessionId = UUID.randomUUID().toString();
            // A made-up account name built from the session id and tenant, for example
            // "<uuid>@<tenant>-users.example".
            String username = sessionId + "@" + tenant + "-users.example";

            try {
                PreferencesManager.setPreferenceByKey(view.getContext(), "UN", GeneralHelper.getInstance().encrypt(username));
                // Saves the made-up username and a fixed password string under the same "UN" and
                // "UNPS" keys that callLogin uses.
                PreferencesManager.setPreferenceByKey(view.getContext(), "UNPS", GeneralHelper.getInstance().encrypt("YOUR_DEFAULT_PASSWORD"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String credentials = Base64.encodeToString((Constants.kClientId + ":" + Constants.kClientSecret).getBytes(), Base64.NO_WRAP);
            String timezoneId = Calendar.getInstance().getTimeZone().getID();

            Observable.just(view).observeOn(AndroidSchedulers.mainThread()).subscribe(LoginPresenter.View::showLoadingLoginUi);

            // The challenge endpoint comes from a string resource.
            final String url = view.getContext().getString(R.string.oauth_challenge_url);
            try {
                URL obj = new URL(url);
                HttpURLConnection httpPost = (HttpURLConnection) obj.openConnection();
                httpPost.setRequestMethod("POST");
                httpPost.setDoOutput(true);

                // The form body has a single field: uuid set to the session id.
                Map<String, String> params = new HashMap<>();
                params.put("uuid", sessionId);

                StringBuilder result = new StringBuilder();
                int index = 0;
                // Each key and value is URL-encoded, and "&" is added only between entries, so the
                // single entry gives "uuid=<sessionId>" with no trailing separator.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    result.append("=");
                    result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));

                    index++;
                    if (index < params.entrySet().size()) {
                        result.append("&");
                    }
                }

                // The body's length in bytes, not characters, is passed to
                // setFixedLengthStreamingMode, so the Content-Length matches exactly what is
                // written.
                byte[] postData = result.toString().getBytes(StandardCharsets.UTF_8);
                int postDataLength = postData.length;

                // send request
                httpPost.setFixedLengthStreamingMode(postDataLength);
                httpPost.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                httpPost.connect();

                try (OutputStream os = httpPost.getOutputStream()) {
                    os.write(postData);
                }

                StringBuilder response = new StringBuilder();
                // Reads the whole response body, adding a line separator after each line.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(httpPost.getInputStream()))) {
                    String responseLine = null;
                    while ((responseLine = br.readLine()) != null) {
                        response.append(responseLine).append(System.lineSeparator());
                    }
                }

                String responsestr = response.toString();
                LogCat.e(LoginPresenter.class.getSimpleName(), "Response string: " + responsestr);

                // The body must be a JSON object; if there is no "code_challenge" field, the
                // challenge passed on is null.
                JsonObject returnobj = new JsonParser().parse(responsestr).getAsJsonObject();
                JsonPrimitive code_challenge = returnobj.getAsJsonPrimitive("code_challenge");
                String code_challenge_str = null;
                if (code_challenge != null) {
                    code_challenge_str = code_challenge.getAsString();
                }

                // openThirdPartyWebUrl runs on the main thread because it calls the view.
                Observable.just(code_challenge_str).observeOn(AndroidSchedulers.mainThread()).subscribe(challenge -> openThirdPartyWebUrl(sessionId, challenge));

            } catch (MalformedURLException e) {
                // MalformedURLException and ProtocolException are both IOException subclasses; all
                // three catches print the error and show the error UI on the main thread.
                e.printStackTrace();
                Observable.just(view).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> v.showErrorLoginUi(e));
            } catch (ProtocolException e) {
                e.printStackTrace();
                Observable.just(view).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> v.showErrorLoginUi(e));
            } catch (IOException e) {
                e.printStackTrace();
                Observable.just(view).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> v.showErrorLoginUi(e));
            }
        }, error -> {
            // Errors that reach the outer subscription are only printed; the view is not told
            // about them.
            if (error != null) error.printStackTrace();
        });
    }

    /**
     * Builds the provider authorization URL: response_type=code, the S256 code challenge, and the
     * session id as state. It loads that URL in the view and starts credential polling right away.
     */
    private void openThirdPartyWebUrl(String sessionId, String codeChallenge){
        LoginPresenter.View view = LoginPresenter.this.view();
        if(view == null){
            return;
        }

        if(!TextUtils.isEmpty(third_party_url)){
            String value = LoginPresenter.this.third_party_url + "?response_type=code&client_id=YOUR_CLIENT_ID&code_challenge_method=S256&code_challenge=" + codeChallenge + "&state=" + sessionId;

            LogCat.e(LoginPresenter.class.getSimpleName(), "Loading third party url: " + value);
            view.open3dpartyLogin(value);

            // request get credential
            LoginPresenter.this.performThirdPartyGet(sessionId);
        }
    }

    /**
     * Asks the server for the third-party credential tied to this session id. Any status other
     * than Valid calls this method again from the callback, so polling stops only on Valid or once
     * the view is detached and the null check returns.
     */
    private void performThirdPartyGet(String sessionId) {
        LoginPresenter.View view = LoginPresenter.this.view();
        if(view == null){
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .addParam("sessionId", sessionId)
                .thirdPartyApi()
                .performGetCredential(null, null, null, "NEWAGE", null, (status, payload, exception, payloads) -> {
                    if(status.equals(AltazoApiCall.Status.Valid)){
                        LogCat.e(LoginPresenter.class.getSimpleName(), "Successfully got user profile!");
                        LoginPresenter.this.afterLogIn(payload);
                    }else{
                        // Keep polling until the credential is available
                        LoginPresenter.this.performThirdPartyGet(sessionId);
                    }
                });
    }

    /**
     * Third-party version of callLogin's success chain. It builds and saves the user from the
     * third-party profile, marks sign-in, queues push registration, stores credentials and loads
     * the configuration.
     */
    private void afterLogIn(ThirdPartyProfileResponse thirdPartyProfileResponse){

        LoginPresenter.View view = LoginPresenter.this.view();
        if(view == null){
            return;
        }

        AltazoManager.getInstance().sendAnalytics("Login", "", "");

        AltazoManager.getInstance().isAppOwnerOrEmployee(view.getContext(), thirdPartyProfileResponse.getProfileInfo().getAccountId(), value -> {

            UserDBEntity user = AltazoProxy.toUserDBEntity(thirdPartyProfileResponse, value);
            // Save user to DB
            DataMapper.parseLoginAndSignUp(user);
            AccountHelp.setSignedInStatus(true, thirdPartyProfileResponse.getProfileInfo().getAccountId());
            AccountHelp.updateProfile(thirdPartyProfileResponse, true);

            // Init registration IntentService for push notification.
            final Intent intent = new Intent(view.getContext(), RegistrationIntentService.class);
            RegistrationIntentService.enqueueWork(view.getContext(), intent);

            // Save To preferences
            SharedPreferences.Editor editor = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit();
            // Stores every third-party credential field, including token and secret expiry and the
            // network UID, in the same "ENVIRONMENT" preferences.
            editor.putString("third_party_token", thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyToken()).putString("third_party_id", thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyId()).putString("third_party_name", thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyName()).putLong("third_party_credential_id", thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyCredentialId()).putLong("third_party_token_expires", thirdPartyProfileResponse.getThirdPartyCredential().getTokenExpires()).putLong("third_party_secret_expires", thirdPartyProfileResponse.getThirdPartyCredential().getSecretExpires()).putString("third_party_session_id", thirdPartyProfileResponse.getThirdPartyCredential().getSessionId()).putString("third_party_network_uid", thirdPartyProfileResponse.getThirdPartyCredential().getNetwork().getNetworkUID());
            // Removes the email, password and phone keys so only third-party details remain, the
            // reverse of callLogin.
            editor.remove("email_login").remove("password_login").remove("phone_login");
            editor.putBoolean("IS_SHOW_AUTHOR", true);
            editor.apply();

            // Mark the user as verified.
            PreferencesManager.setPreferenceByKey(view.getContext(), "user_is_verified", String.valueOf(true));

            // Calls getConfiguration instead of checkVerifiedEmail, because third-party users were
            // just marked verified; success ends in onConfigurationLoaded.
            getConfiguration(view);

            new WhiteLabelDataRepository(view.getContext())
                    .getOnboardingUsersAddedAsFriends()
                    .subscribe((onboardingUsersAddedAsFriends)->{

                        AutoAddFriendsUtil.autoAddUsersAsFriends(
                                UserDBEntity.loggedInId(), onboardingUsersAddedAsFriends
                        );

                    }, throwable -> Timber.e(throwable));

        });

    }

    /**
     * Takes the view as a parameter instead of calling view() again. It returns early when
     * subscriptions or serverAPI is null.
     */
    private void getConfiguration(View view) {
        if(subscriptions == null || serverAPI == null){
            return;
        }

        AltazoManager.getInstance().getWhiteLabel(true, (status, response, exception, tag) -> {
            // The loading dialog is hidden first whatever the status; only Valid notifies the view
            // further, and failures are only logged.
            view.hideLoadingDialog();
            switch (status) {
                case Valid:
                    view.onConfigurationLoaded();
                    break;
                case Invalid:
                case Null:
                    Timber.d("Failed to get configurations");
                    break;
                case Exception:
                    Timber.d(exception, "Cannot get configurations");
                    break;
            }
        });
    }

    /**
     * Shows loading and restarts credential polling with the sessionId kept from the last
     * oAuthLogin; before any oAuthLogin that id is null.
     */
    public void getUser3dparty(){

        LoginPresenter.View view = LoginPresenter.this.view();
        if(view == null){
            return;
        }

        view.showLoadingLoginUi();

        String timezoneId = Calendar.getInstance().getTimeZone().getID();
        // request get credential
        this.performThirdPartyGet(this.sessionId);

    }

    public void loginChat(UserDBEntity userDBEntity){
    }

    public void logout(){
    }
}
