/*
 * Drives the add-admin screen. callAddressBook runs a paged user search for the view's current
 * search text and pushes the growing user list to the view. getGroups runs one collection search
 * limited to the GROUP type and hands the page to the view. Both requests go through
 * AltazoApiHelper under the logged-in account id and report back through lambdas that call the
 * View interface. setMyLocation supplies the location sent with each user search, and a
 * contactType of ConnectionApiMap.NULL makes callAddressBook send nothing.
 */
package com.belredex.allysian.ui.groups;

import android.location.Location;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.groups.grouplist.GroupActivityAdapterModel;
import com.belredex.allysian.utils.CommonUtils;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.responses.ConnectionResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddAdminPresenter extends Presenter<AddAdminPresenter.View> {

    /**
     * Last hasMoreResults flag from a user search; it starts true and goes to showContentUsersUi
     * together with the list.
     */
    private boolean isNext = true;
    private int totalItem = 0;
    /**
     * Copy of the logged-in user id, refreshed on every getUserId call.
     */
    private String userId;
    private Location myLocation;
    /**
     * Total from the first user search that returned results; -1 means none has yet, and later
     * responses never overwrite it.
     */
    private int count = -1;
    private ConnectionApiMap contactType;
    /**
     * Users gathered across the pages of the current search: page 1 replaces it and later pages
     * append to it.
     */
    private List<UserEntity> userList = new ArrayList<>();

    public void setMyLocation(Location myLocation) {
        this.myLocation = myLocation;
    }

    /**
     * Requests one page of users matching view.getSearchKey(). Nothing is sent when the view is
     * gone, no user is stored locally, or contactType is NULL. When offline, a toast is shown and
     * the loading state is hidden instead.
     */
    void callAddressBook(int page) {
        final View view = view();
        if (view == null) {
            return;
        }
        // getUserId re-reads the stored user, so this check follows the current login state.
        if (getUserId() == null) {
            return;
        }
        if (contactType == ConnectionApiMap.NULL) {
            return;
        }
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            view.hideLoadingUserUi();
        } else {
            // The key is captured now so the response can be matched against the text the view
            // holds when the response arrives.
            final String key = view.getSearchKey();

            // Only the first page shows the full loading state; later pages load without it, and
            // the callback hides it under the same condition.
            if (page == 1) {
                view.showLoadingUserUi();
            }

            // Pages are 1-based, 10 users per page
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .addParam("location", myLocation)
                    .addParam("searchMode", SearchIndexMode.CLOUDINDEX)
                    .addParam("showConnectionToSearcher", true)
                    .addParam("showExactLocations", true)
                    .accountApi()
                    .performUserSearchByRange(key, 9.9999999E07, (page - 1) < 0 ? 0 : (page - 1) * 10, 10, (status, userLocationSearchResponse, e, objects) -> {
                        // The offset sent above is (page - 1) * 10, clamped to 0 for page values
                        // below 1: page 1 starts at 0, page 3 at 20, and page 0 at 0.
                        switch (status) {
                            case Valid:
                                // A response for an older search key is dropped, so results for a
                                // query the user has already changed never reach the list.
                                if (!key.equals(view.getSearchKey()))
                                    return;
                                if (userLocationSearchResponse == null)
                                    return;

                                // A count of zero resets the list to empty even on a later page,
                                // so the view then gets an empty list.
                                if (userLocationSearchResponse.getCount() > 0) {
                                    if (count == -1) {
                                        count = userLocationSearchResponse.getCount();
                                    }
                                    // Page 1 replaces the list so a new search starts fresh; other
                                    // pages append, so the list keeps server order only if pages
                                    // are requested in sequence.
                                    if (page == 1) {
                                        userList = AltazoProxy.userLocationToUserEntity(userLocationSearchResponse.getUserLocations());
                                    } else {
                                        userList.addAll(AltazoProxy.userLocationToUserEntity(userLocationSearchResponse.getUserLocations()));
                                    }
                                } else {
                                    userList = new ArrayList<>();
                                }
                                isNext = userLocationSearchResponse.hasMoreResults();
                                view.showContentUsersUi(userList, userLocationSearchResponse.getCount(), isNext);
                                if (page == 1) {
                                    view.hideLoadingUserUi();
                                }
                                break;
                            // Any non-Valid status hides the page-1 loading state and shows a
                            // fixed error toast; the stored list is left as it was.
                            default:
                                if (page == 1) {
                                    view.hideLoadingUserUi();
                                }
                                Toast.makeText(view.getContext(), "Can't get users list", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Searches collections of type GROUP whose name matches name, in one request, and passes the
     * items to the view wrapped in a GroupActivityAdapterModel along with the count and the
     * more-results flag.
     */
    public void getGroups(String name) {
        View view = view();
        if (view == null) {
            return;
        }
        List<Ownership> ownerships = new ArrayList<>();

        if (ownerships.size() == 0) {
            ownerships.add(Ownership.PUBLIC);
            ownerships.add(Ownership.MINE);
            ownerships.add(Ownership.SHARED);
            ownerships.add(Ownership.FRIENDS);
        }

        view.showLoadingUserUi();
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null, null, name, null, Collections.singletonList("GROUP"), null, null, null, null, 0, 250, null, null, 300000000.0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (status, response, e, objects) -> {
                    switch (status) {
                        case Valid:
                            view.showContentGroupsUi(new GroupActivityAdapterModel(response.getItems()), response.getCount(), response.hasMoreResults());
                            view.hideLoadingUserUi();
                            break;
                        // On failure the server's message is shown only when a response body came
                        // back; the loading state is hidden either way.
                        default:
                            if (response != null)
                                ToastHelp.showServerMessage(response.getMessage());

                            view.hideLoadingUserUi();
                            break;
                    }
                });
    }

    /**
     * Reads the stored user each time and caches its user_id in userId; returns null when no user
     * is stored.
     */
    private String getUserId() {
        final UserDBEntity userDB = UserDBEntity.get();
        this.userId = userDB == null ? null : userDB.user_id;
        return this.userId;
    }

    public void setContactType(ConnectionApiMap contactType) {
        this.contactType = contactType;
    }


    /**
     * Empties the list in place, so a following page that appends starts from no users instead of
     * old ones.
     */
    public void clearUserList() {
        if (userList != null)
            userList.clear();
    }

    /**
     * The presenter reads the search text and context from its screen through this interface and
     * pushes loading state and results back through it.
     */
    public interface View extends MvpView {
        void addSelectedUser(String user_id);

        List<ConnectionResponse> getMembersList();

        String getSearchKey();

        void showLoadingUserUi();

        void hideLoadingUserUi();

        void showContentUsersUi(List<UserEntity> entities, Integer count, boolean isNext);

        void showContentGroupsUi(GroupActivityAdapterModel groupList, Integer count, Boolean hasMore);

        void runUiCodeSafely(Runnable runnable);

    }
}
