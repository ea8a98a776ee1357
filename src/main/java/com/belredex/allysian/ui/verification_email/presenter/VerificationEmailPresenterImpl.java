/*
 * bindView starts a polling loop: an interval on the IO scheduler, observed on the main thread,
 * calls checkVerified at once and then every five seconds. checkVerified skips a tick while a
 * profile request is still out, after verification, or when there is no view or signed-in user.
 * Each reply either sets seenUnverified or, once that flag is set, calls onVerified. onVerified
 * stops the loop, stores the verified preference, runs the new-user steps and reports to the view.
 * setType must run before bindView, because the first tick reads the flag that setType sets.
 */
package com.belredex.allysian.ui.verification_email.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserChangeEmailRequest;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.verification_email.IVerificationEmailView;
import com.belredex.allysian.ui.verification_email.VerificationType;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Watches the signed-in account (its profile, every few seconds) until its email is verified,
 * and sends the verification email again on request.
 * <ul>
 * <li>A new user who is verified is marked verified and taken on, to onboarding when the profile
 * is incomplete or else to the main screen; the screen then closes.</li>
 * <li>After an email change the account is first seen unverified, then verified; the screen then
 * closes with RESULT_OK. Sending again repeats the email change, which mails a new link.</li>
 * </ul>
 */
public class VerificationEmailPresenterImpl extends Presenter<IVerificationEmailView> implements IVerificationEmailPresenter {

    /**
     * The interval starts with zero delay, so the first check runs right after binding and later
     * ones follow every five seconds.
     */
    private static final long CHECK_INTERVAL_SECONDS = 5;

    private final ServerAPI serverAPI;

    private String email;
    private VerificationType type = VerificationType.NEW_USER_EMAIL_VERIFICATION;
    private Subscription checkSubscription;
    /**
     * Set while a profile request is out, so ticks during a slow reply do not start overlapping
     * requests.
     */
    private boolean checking;
    /**
     * onVerified is reached only after this is true, so a verified reply counts only once the
     * account has been seen unverified.
     */
    private boolean seenUnverified;
    /**
     * Once true, both the tick and any reply still in flight return early, so navigation and
     * setResultVerify run at most once.
     */
    private boolean verified;

    public VerificationEmailPresenterImpl(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setType(String type) {
        this.type = VerificationType.fromString(type);
        // A new account is unverified by the time it gets here; a changed email must first show
        // as unverified, else the old address's state would be taken for the new one.
        seenUnverified = this.type == VerificationType.NEW_USER_EMAIL_VERIFICATION;
    }

    @Override
    public void bindView(IVerificationEmailView view) {
        super.bindView(view);
        startChecking();
    }

    @Override
    public void resendEmail(String email) {
        IVerificationEmailView view = view();
        if (view == null) {
            return;
        }
        // An empty or null argument falls back to the address given to setEmail.
        String address = TextUtils.isEmpty(email) ? this.email : email;
        if (type == VerificationType.CHANGE_EMAIL_EMAIL_VERIFICATION) {
            resendChangedEmail(view.getContext(), address);
        } else {
            resendAccountValidation(address);
        }
    }

    @Override
    public void destroy() {
        stopChecking();
        unbindView();
    }

    private void startChecking() {
        // Any earlier loop is stopped first, so binding again leaves a single timer running.
        stopChecking();
        checkSubscription = Observable.interval(0, CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> checkVerified(), Timber::e);
    }

    private void stopChecking() {
        if (checkSubscription != null && !checkSubscription.isUnsubscribed()) {
            checkSubscription.unsubscribe();
        }
        checkSubscription = null;
    }

    private void checkVerified() {
        // A null loggedInId means there is no account whose profile can be fetched.
        if (checking || verified || view() == null || UserDBEntity.loggedInId() == null) {
            return;
        }
        checking = true;
        AltazoApiHelper.noContext()
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performGetProfile((status, profile, exception, objects) -> {
                    // Cleared before any check, so the next tick can ask again even when this
                    // reply is unusable.
                    checking = false;
                    // An invalid or empty profile reply leaves seenUnverified as it was. The
                    // verified check drops a reply that lands after onVerified.
                    if (status != AltazoApiCall.Status.Valid || profile == null || verified) {
                        return;
                    }
                    // A null isValidated counts as not verified. For a changed email: reply 1 is
                    // false and sets seenUnverified, then reply 2 is true and calls onVerified. A
                    // true reply that comes first is ignored.
                    boolean validated = Boolean.TRUE.equals(profile.isValidated());
                    if (!validated) {
                        seenUnverified = true;
                    } else if (seenUnverified) {
                        onVerified();
                    }
                });
    }

    private void onVerified() {
        IVerificationEmailView view = view();
        // Without a view there is no context for saving or navigating. verified stays false, so a
        // later reply can try again.
        if (view == null) {
            return;
        }
        verified = true;
        stopChecking();
        Context context = view.getContext();
        PreferencesManager.setPreferenceByKey(context, "user_is_verified", String.valueOf(true));

        if (type == VerificationType.NEW_USER_EMAIL_VERIFICATION) {
            // Errors from adding friends automatically are only logged, and the navigation below
            // does not depend on their result.
            new WhiteLabelDataRepository(context)
                    .getOnboardingUsersAddedAsFriends()
                    .subscribe(userIds -> AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(), userIds),
                            Timber::e);
            UserDBEntity user = UserDBEntity.get();
            // A null user takes the main-screen branch, which runs only when the view's context is
            // an Activity.
            if (user != null && user.requiresOnboarding()) {
                Navigator.navigateToLocationActivity(context, true);
            } else if (context instanceof Activity) {
                Navigator.openMainOrSettingProfile((Activity) context, new Intent());
            }
        }
        // Called for both types, so the view closes with RESULT_OK whether or not navigation
        // started.
        view.setResultVerify();
    }

    /**
     * Asks the server to mail the account's validation link again.
     */
    private void resendAccountValidation(String address) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", UserDBEntity.loggedInId());
        // emailAddress is sent only when an address is known; otherwise the request carries the
        // account id alone.
        if (!TextUtils.isEmpty(address)) {
            params.put("emailAddress", address);
        }
        Altazo.getInstance().api().accountApi()
                .requestValidateAccount(params)
                .onFinished((status, response, exception, objects) -> {
                    IVerificationEmailView view = view();
                    if (view == null) {
                        return;
                    }
                    // Only a failure reports errorRequest, which closes the screen. Success shows
                    // a toast and leaves polling running.
                    if (status == AltazoApiCall.Status.Valid) {
                        ToastHelp.textShort(view.getContext().getString(R.string.toast_email_sent_successful));
                    } else {
                        view.errorRequest();
                    }
                })
                .execute();
    }

    /**
     * Repeats the pending email change, which sends the link to the new address again.
     */
    private void resendChangedEmail(Context context, String address) {
        subscriptions.add(serverAPI.changeNewEmail(new UserChangeEmailRequest(token(context), address))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    IVerificationEmailView view = view();
                    if (view == null) {
                        return;
                    }
                    // Only a non-null response whose status is exactly "success" counts as sent.
                    // Anything else, like a thrown error, goes to errorRequest.
                    if (response != null && "success".equals(response.getStatus())) {
                        ToastHelp.textShort(view.getContext().getString(R.string.toast_email_sent_successful));
                    } else {
                        view.errorRequest();
                    }
                }, throwable -> {
                    IVerificationEmailView view = view();
                    if (view != null) {
                        view.errorRequest();
                    }
                }));
    }

    /** The session token of the signed-in user: the stored auth token, else the third-party one. */
    private static String token(Context context) {
        Auth auth = Auth.get();
        // An empty stored access token falls through to the third-party token in the ENVIRONMENT
        // preferences, and that value is null when nothing is stored.
        if (auth != null && !TextUtils.isEmpty(auth.access_token)) {
            return auth.access_token;
        }
        SharedPreferences preferences = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        return preferences.getString("third_party_token", null);
    }
}
