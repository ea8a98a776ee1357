/*
 * Places the sign-up tag picker fragment in fl_main and sends its selection on Apply.
 * saveIdentityTags reads the fragment's tag ids and group ids and calls editAssignSelfTagging on
 * the IO scheduler. On the main thread it hides the progress bar, then either finishes with
 * RESULT_OK or shows a toast. Every request joins one CompositeSubscription, which is cleared in
 * onDestroy, so a reply that arrives after the screen is gone reaches no callback.
 */
package com.belredex.allysian.ui.user.setting.user_identity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.presentation.auth.newsignup.whoareyouselect.WhoAreYouFragment;
import com.belredex.allysian.ui.base.BaseActivity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Lets the user change their identity (self-assigned) tags: the tag picker of the sign-up flow,
 * with Apply and Cancel. Apply saves the selection and returns RESULT_OK.
 */
public class UserEditIdentityActivity extends BaseActivity {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private WhoAreYouFragment whoAreYouFragment;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_identity);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        findViewById(R.id.tvApplySelectedTag).setOnClickListener(v -> saveIdentityTags());

        // A new fragment is built on every onCreate, and replace swaps out whatever fl_main holds,
        // including a fragment restored after recreation.
        whoAreYouFragment = WhoAreYouFragment.newInstance(new ArrayList<>(), true, false, false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_main, whoAreYouFragment);
        ft.commit();
    }

    private void saveIdentityTags() {
        progressBar.setVisibility(View.VISIBLE);
        // The ids are read from the fragment at tap time, so the request carries whatever is
        // selected at that moment.
        subscriptions.add(Dependencies.getServerAPI()
                .editAssignSelfTagging(new AssignTagRequestForSignUp(whoAreYouFragment.getTagIds(),
                        whoAreYouFragment.getListGroupId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    progressBar.setVisibility(View.GONE);
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    // On failure the activity stays open and the fragment is not touched, so the
                    // user can apply again or cancel.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.ui_user_error_save_tags, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    protected void onDestroy() {
        // RxJava's clear() unsubscribes the requests that are still running, so their result
        // handlers never call finish or show a toast on a destroyed activity.
        subscriptions.clear();
        super.onDestroy();
    }
}
