/*
 * Maps link action keys to numeric codes and carries out the action for each code. The actions are
 * editing interest tags, sharing the app with an analytics event, changing ecosystem, opening
 * contacts, or fetching the next open lesson and opening it. A listener must be registered through
 * addActionPerformListener, because processLinkAction does nothing without one. The lesson lookup
 * is the only asynchronous action, and its subscription is kept so removeActionPerformListener can
 * cancel it.
 */
package com.belredex.allysian.ui.main;

import android.content.Context;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.LinkToData;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ShareUtils;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkActionHandlerImpl implements LinkActionHandler {
    private Context context;
    /**
     * Holds only the latest lesson request; a second request replaces it without cancelling the
     * first.
     */
    private Subscription subscription;
    private ServerAPI serverAPI;
    private IViralityStatsRepository repository;

    /**
     * A null listener makes processLinkAction ignore every call.
     */
    private LinkActionHandler.IActionPerformListener listener;

    public LinkActionHandlerImpl(Context context, ServerAPI serverAPI) {
        this.context = context;
        this.serverAPI = serverAPI;
        this.repository = new ViralityStatsRepository(serverAPI);
    }

    @Override
    public void processLinkAction(int actionType, LinkToData linkToData) {
        if (listener == null) return;

        // Only codes 2, 3, 4, 5 and 6 act here. Codes 1 and 7 from getActionType fall through with
        // no effect.
        switch (actionType) {
            case 3:
                checkNextAvailableLessonAndOpen();
                break;
            case 2:
                Navigator.openEditInterestedTagsByMainActivity(listener.getActionCallActivity(), listener.getRequestCode());
                break;
            case 4:
                // The analytics event is sent from the callback given to ShareUtils.
                new ShareUtils(context).shareTheApp(() -> AltazoManager.getInstance().sendAnalytics("Usage", "Shares", "Shared"));
                break;
            case 5:
                // A null linkToData passes an empty title.
                Navigator.openUserChangeEcosystems(context, linkToData != null ? linkToData.getTitle() : "");
                break;
            case 6:
                Navigator.openContacts(context);
                break;
        }
    }

    @Override
    public int getActionType(String actionKey) {
        if (TextUtils.isEmpty(actionKey)) {
            return 1;
        }

        switch (actionKey) {
            case "set-interests":
                return 2;

            case "share_the_app":
                return 4;

            case "task_type":
            case "photo_verify":
                return 7;

            case "change-ecosystem":
                return 5;

            case "contacts":
                return 6;

            case "next_available_lesson":
                return 3;
        }

        return 1;
    }

    @Override
    public void addActionPerformListener(IActionPerformListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeActionPerformListener() {
        listener = null;

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void checkNextAvailableLessonAndOpen() {
        // The progress indicator is shown before the request, and both the success and error
        // branches dismiss it.
        listener.showLoadingProgress();

        // The request runs on the io scheduler and results arrive on the main thread, so
        // navigation and listener calls happen on the UI thread.
        subscription = serverAPI.getNextOpenLesson().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nextOpenLessonResponse -> {
                    listener.dismissLoadingProgress();

                    if (nextOpenLessonResponse != null) {
                        // The response's level and tier must be present, since their ids and the
                        // tier title are read without checks.
                        Navigator.openTrainingPostDetail(context, nextOpenLessonResponse.level.id, nextOpenLessonResponse.tier.id, nextOpenLessonResponse.tier.title, nextOpenLessonResponse.id);
                    } else {
                        listener.showErrorMessage(context.getString(R.string.home_dialog_learn_message));
                    }
                }, error -> {
                    // For an HTTP error, the message is shown only on 404, and other codes just
                    // hide the progress. Non-HTTP errors, such as network failures, always show
                    // the message.
                    if (error instanceof HttpException) {
                        if (((HttpException) error).code() == 404) {
                            listener.showErrorMessage(context.getString(R.string.home_dialog_learn_message));
                        }
                    } else {
                        listener.showErrorMessage(context.getString(R.string.home_dialog_learn_message));
                    }

                    listener.dismissLoadingProgress();
                });
    }
}
