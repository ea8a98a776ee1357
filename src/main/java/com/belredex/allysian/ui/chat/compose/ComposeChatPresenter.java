/*
 * Fetches the signed-in user's contacts from the Altazo connection API a page at a time, filtered
 * by the view's search key, and hands the accumulated list to the view. A request for page 1
 * replaces the list. A request for a later page appends to it, so page 1 must have succeeded
 * before later pages are asked for. A counter bumped on each page-1 request tags every call, and
 * callbacks carrying an older tag are ignored. As a result, a new search or refresh discards any
 * responses still in flight.
 */
package com.belredex.allysian.ui.chat.compose;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ConnectionListResponse;

import java.util.Collections;
import java.util.List;

class ComposeChatPresenter extends Presenter<ComposeChatPresenter.View> {

    private ContactsRepository contactsRepository;
    /**
     * Assigned only by a successful page-1 response; later pages add to this same list object,
     * which is also the one passed to the view.
     */
    private List<UserEntity> contacts;
    /**
     * Incremented on each page-1 request; compared in callbacks to discard responses from earlier
     * loads.
     */
    private int loadGeneration;

    ComposeChatPresenter(ContactsRepository contactsRepository) {
        this.contactsRepository = contactsRepository;
    }

    void getContacts(int page) {
        // The view and local user are read once here; the callback uses this captured view even if
        // a different one is attached by the time it runs.
        final View view = view();
        final UserDBEntity userLocal = UserDBEntity.get();

        // With no stored user or no attached view the method returns without a request or any
        // callback to the view.
        if (userLocal != null && view != null) {
            String nameSearch = view.getSearchKey();
            // Only a first-page load shows the progress indicator and starts a new generation.
            // Later pages reuse the current generation, so they are dropped too if a new search
            // begins meanwhile.
            if (page == 1) {
                loadGeneration++;
                view.showLoadingProgress();
            }
            // Copied to a final local so the callback compares the value from the time of the
            // request with the latest value of the field.
            final int generation = loadGeneration;

            // Long.parseLong throws NumberFormatException if the stored user_id is not numeric.
            // The offset is (page - 1) * 100 with 100 per page, e.g. page 3 asks for items 200 to
            // 299; page 0 or below is clamped to offset 0.
            AltazoApiHelper.noContext("all_contact_search_chat")
                    .accountId(Long.parseLong(userLocal.user_id))
                    .connectionApi()
                    .performGetConnections(
                            null,
                            Collections.singletonList(ConnectionApiMap.CONTACT),
                            nameSearch,
                            ConnectionApiMap.ACCOUNT_DISPLAY,
                            false,
                            (Math.max(0, page - 1) * 100),
                            100,
                            new IOnFinished<ConnectionListResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, ConnectionListResponse result, AltazoException altazoException, Object... object) {
                                    // A response started before the latest first-page load is dropped.
                                    if (generation != loadGeneration) {
                                        return;
                                    }

                                    switch (status) {
                                        case Valid:
                                            if (page == 1) {
                                                contacts = AltazoProxy.connectionsToUsersList(result.getConnections());
                                            } else {
                                                contacts.addAll(AltazoProxy.connectionsToUsersList(result.getConnections()));
                                            }
                                            // isNext tells the view whether another page exists;
                                            // getItemCount() is passed along with it as the count
                                            // the server reports.
                                            boolean isNext = result.hasMoreResults();
                                            view.hideLoadingProgress();
                                            view.showContactsToUI(contacts, result.getItemCount(), isNext);
                                            if (page == 1) {
                                                view.hideLoadingProgress();
                                            }
                                            break;

                                        // Any status other than Valid lands here; an error is
                                        // shown only when an exception came back, otherwise the
                                        // request ends with just the progress hidden on page 1.
                                        default:
                                            if (page == 1) {
                                                view.hideLoadingProgress();
                                            }
                                            if (altazoException != null)
                                                view.showLoadingContactsError(altazoException);
                                            break;
                                    }
                                }
                            });
        }
    }

    /**
     * The view also has to handle pull-to-refresh, load-more requests and contact selection, so
     * one screen class takes all of them.
     */
    public interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, ContactsAdapter.SelectedContactListener {
        void showLoadingProgress();

        void hideLoadingProgress();

        void showLoadingContactsError(Throwable throwable);

        void showContactsToUI(List<UserEntity> contacts, int itemCount, boolean isNext);

        String getSearchKey();

    }
}
