/*
 * Saves the user's chosen ecosystem tags and refreshes local user data once the server accepts
 * them. editAssignSelfTagging sends the tag ids and group ids on an io thread and handles the
 * reply on the main thread. On success it tells the view to hide its progress and update the
 * environment, then re-reads the profile through the Altazo account API and reloads the tag lists.
 * updateInfoUser stores the fetched profile, broadcasts com.belredex.allysian.update.info.user and
 * runs the auto-add-friends step. syncTags clears the tag repository and refetches three tag
 * categories, logging only their counts.
 */
package com.belredex.allysian.ui.user.change_ecosystems;

import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class ChangeEcosystemsPresenter extends Presenter<ChangeEcosystemsView> {
    private ServerAPI serverAPI;

    public ChangeEcosystemsPresenter() {
        // The API is taken from the shared Dependencies at construction, so each presenter uses
        // whatever ServerAPI is registered at that moment.
        this.serverAPI = Dependencies.getServerAPI();
    }

    void editAssignSelfTagging(List<Long> tagsToAdd, List<Long> tagGroupIds) {
        // The view is read once here, and this same reference is used in both callbacks, so they
        // act on the view that was bound at call time.
        ChangeEcosystemsView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }

        AltazoManager.getInstance().sendAnalytics("Usage", "Change Experience","Started");

        // The request is added to the inherited subscriptions so it is held with the presenter's
        // other work.
        subscriptions.add(
                serverAPI.editAssignSelfTagging(new AssignTagRequestForSignUp(tagsToAdd, tagGroupIds))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            AltazoManager.getInstance().sendAnalytics("Usage", "Change Experience","Ended");
                            if (view != null) {
                                // The try keeps an exception from any of the four steps off the Rx
                                // error path; since the steps run in order, a failure in one skips
                                // the rest.
                                try {
                                    view.hideLoadingTagsUI();
                                    view.updateUserEnv();
                                    updateInfoUser();
                                    syncTags();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, e -> {
                            if (view != null) {
                                view.showErrorLoadingUI(e);
                            }
                        })
        );
    }

    private void syncTags() {
        // Nothing happens when no user is stored, because every fetch needs the user id.
        if (UserDBEntity.get() == null) {
            return;
        }
        String user_id = UserDBEntity.get().user_id;

        TagsDataRepository tagRepository = new TagsDataRepository(Dependencies.getServerAPI());
        // The repository is cleared before the three fetches start. They run independently on io
        // threads with no observeOn, so their callbacks stay off the main thread and they can
        // finish in any order.
        tagRepository.resetAllData();
        tagRepository.getBehaviorTags(user_id)
                .subscribeOn(Schedulers.io())
                .subscribe(serverResponse -> {
                    if (serverResponse != null) {
                        Timber.e("getBehaviorTags ----> " + serverResponse.count);
                    }
                }, Throwable::printStackTrace);

        tagRepository.getIdentityTags(user_id)
                .subscribeOn(Schedulers.io())
                .subscribe(serverResponse -> {
                    if (serverResponse != null) {
                        Timber.e("getIdentityTags ----> " + serverResponse.count);
                    }
                }, Throwable::printStackTrace);

        tagRepository.getLocalTags(user_id)
                .subscribeOn(Schedulers.io())
                .subscribe(serverResponse -> {
                    if (serverResponse != null) {
                        Timber.e("getLocalTags ----> " + serverResponse.count);
                    }
                }, Throwable::printStackTrace);
    }


    //update user update UI
    private void updateInfoUser() {
        ChangeEcosystemsView view = view();
        if (view == null) {
            return;
        }
        // Both branches send the same update broadcast, so listeners refresh even when the profile
        // fetch fails, just with the old stored data.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId()).accountApi()
                .performGetProfile((status, model, e, storageFull) -> {
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        // The stored user record is built only after isAppOwnerOrEmployee answers,
                        // because AltazoProxy.toUserDBEntity needs that flag.
                        AltazoManager.getInstance().isAppOwnerOrEmployee(view.getContext(), model.getProfileInfo().getAccountId(), appOwnerOrEmployee -> {
                            DataMapper.parseLoginAndSignUp(AltazoProxy.toUserDBEntity(model, appOwnerOrEmployee));
                            Intent intentAction = new Intent();
                            intentAction.setAction("com.belredex.allysian.update.info.user");
                            view.getContext().sendBroadcast(intentAction);

                            // The cast needs the view to be a Context, which
                            // ChangeEcosystemsActivity is.
                            WhiteLabelDataRepository dataRepository = new WhiteLabelDataRepository((Context) view);
                            dataRepository.getOnboardingUsersAddedAsFriends()
                                    .subscribe(whiteLabelUserAsFriend -> {
                                        AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(), whiteLabelUserAsFriend);
                                    }, Throwable::printStackTrace);
                        });
                    } else {
                        Intent intentAction = new Intent();
                        intentAction.setAction("com.belredex.allysian.update.info.user");
                        view.getContext().sendBroadcast(intentAction);

                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
