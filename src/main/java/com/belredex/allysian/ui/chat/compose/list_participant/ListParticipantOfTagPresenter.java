/*
 * Loads pages of up to ten users who carry the given tags from the server, either plainly or
 * filtered by search text, and hands each page to the bound view. Both request methods join the
 * tag ids into one comma-separated string, make the call on an io thread and deliver the result on
 * the main thread. They show progress before the call and hide it when a page arrives. Each
 * callback uses the view that was bound when its request started. userList keeps only the latest
 * delivered page, and searchTabs filters that page locally.
 */
package com.belredex.allysian.ui.chat.compose.list_participant;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class ListParticipantOfTagPresenter extends Presenter<ListParticipantOfTagView> {

    private ServerAPI serverAPI;
    /**
     * Holds the results of the latest delivered page only, not all the pages collected by the
     * view.
     */
    private List<UserEntity> userList;
    private static final int limit_users = 10;
    private boolean isSearch = false;

    @Inject
    public ListParticipantOfTagPresenter() {
        this.serverAPI = Dependencies.getServerAPI();
    }

    void getParticipantsOfTag(List<Long> tags_id, String operator, int page,boolean isNonFriendRestrict) {
        ListParticipantOfTagView view = view();
        UserDBEntity userEntity = UserDBEntity.get();
        // Without a stored current user, no request is made, and the view gets neither progress
        // nor a callback.
        if (userEntity == null) {

            return;
        }
        // Records the mode of the latest request; the callback passes its own mode to the view.
        isSearch = false;

        if (view != null) {
            view.showLoadingProgress();
        }

        // Example: ids 3, 7 and 12 give "3,7,12", and an empty list gives an empty string.
        StringBuilder tags = new StringBuilder();
        for (long id : tags_id){
            if (tags.length() == 0){
                tags.append(id);
            }else{
                tags.append(",");
                tags.append(id);
            }

        }
        // The non-friend flag is sent as 1 for true and 0 for false.
        subscriptions.add(serverAPI.getParticipantsOfTag(userEntity.user_id,operator,page,isNonFriendRestrict ? 1 : 0,tags.toString(),limit_users)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(list -> {
            // A response without results is not passed on, so the view keeps its current list.
            if (list != null && list.results != null && view != null){
                userList = list.results;
                view.hideLoadingProgress();
                // A non-null next field is reported as another page being available. The false
                // marks this page as a plain result, not a search result.
                view.updateParticipantList(list.results,list.next != null,false);
            }

        }, throwable -> {
            if (view != null){
                view.showParticipantListError(throwable);
            }


        }));
    }

    void searchParticipantsOfTag(List<Long> tags_id, String operator, int page,boolean isNonFriendRestrict,String text_search) {
        ListParticipantOfTagView view = view();
        UserDBEntity userEntity = UserDBEntity.get();
        if (userEntity == null) {

            return;
        }
        // Records a search request; the delivered page is marked as a search result, so load-more continues the search.
        isSearch = true;

        if (view != null) {
            view.showLoadingProgress();
        }

        StringBuilder tags = new StringBuilder();
        for (long id : tags_id){
            if (tags.length() == 0){
                tags.append(id);
            }else{
                tags.append(",");
                tags.append(id);
            }

        }
        subscriptions.add(serverAPI.searchParticipantsOfTag(userEntity.user_id,operator,page,isNonFriendRestrict ? 1 : 0,tags.toString(),limit_users,text_search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null && list.results != null && view != null){
                        userList = list.results;
                        view.hideLoadingProgress();
                        view.updateParticipantList(list.results,list.next != null,true);
                    }

                }, throwable -> {
                    if (view != null){
                        view.showParticipantListError(throwable);
                    }


                }));
    }


    public void checkExistRoom(String mode, List<UserEntity> participants) {
        // Opens a one-to-one chat with the first participant. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        ChatManagerV3.getInstance().openOneToOneChat(null,participants.get(0));
    }

    public void searchTabs(CharSequence search) {

        final List<UserEntity> filteredList = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            for (UserEntity i : userList) {
                // String.format turns a null name into the text "null". A search for "nu"
                // therefore matches users whose first or last name is null.
                final String text_first_name = String.format("%s", i.first_name);
                final String text_last_name = String.format("%s", i.last_name);
                // search is treated as a literal prefix on the lowercased name. For example, "an"
                // matches "Anna", while "An" matches nothing.
                if (text_first_name.toLowerCase().matches(Pattern.quote(String.valueOf(search)) + "(.*)")
                        || text_last_name.toLowerCase().matches(Pattern.quote(String.valueOf(search)) + "(.*)")){
                    filteredList.add(i);
                }
            }
        }
        ListParticipantOfTagView view = view();
    }


}
