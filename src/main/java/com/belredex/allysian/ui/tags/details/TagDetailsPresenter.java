/*
 * Backs a tag details screen: it reads the tag, a tag list, a profile flag and preset users from
 * intent extras, then loads the users carrying that tag from the server page by page. It also
 * filters the loaded users by name on the device and asks the server for a smart or broadcast chat
 * built from tag ids. The tags field, the accumulated users list and the nextPageToLoad counter
 * are shared by these steps. getIntentData must run before callUsers, because callUsers does
 * nothing while tags is null.
 */
package com.belredex.allysian.ui.tags.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SmartBroadcastChatRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagDetailsPresenter extends Presenter<TagDetailsPresenter.View> {

    /**
     * The tag being shown; callUsers and removeTagFromList do nothing while it is null.
     */
    private Tags tags;
    private List<Tags> listTag;
    /**
     * Every page loaded so far is appended here, and searchTabs filters this whole list.
     */
    private List<UserEntity> users;
    private boolean isProfile = false;
    private ServerAPI serverAPI = Dependencies.getServerAPI();

    /**
     * Paging state: 0 means nothing has loaded yet, a positive value is the next page to request,
     * and -1 means the server reported no further page. Example: page 1 comes back with a next
     * link, so this becomes 2; page 2 comes back with next null, so it becomes -1.
     */
    private int nextPageToLoad;

    @Inject
    public TagDetailsPresenter() {
        users = new ArrayList<>();
    }

    void loadMoreUsers() {
        // Both 0 and -1 are skipped, so the first page has to come from a direct callUsers call.
        if (nextPageToLoad > 0) {
            callUsers();
        }
    }

    /**
     * BROADCAST maps to "broadcast" and GROUP to "smart"; any other mode sends a null type.
     */
    void checkExistRoomWith(List<UserEntity> users, String roomMode, String roomName, List<Long> tagIds, String tagOperator) {
        String broadcastType = null;
        // The view is read once, and the subscription callbacks report to this same reference.
        View view = view();
        if (RoomMode.BROADCAST.getValue().equals(roomMode)) {
            broadcastType = "broadcast";
        } else if (RoomMode.GROUP.getValue().equals(roomMode)) {
            broadcastType = "smart";
        }
        serverAPI
                .createSmartBroadcastChat(new SmartBroadcastChatRequest(tagIds, tagOperator, roomName, broadcastType))
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showLoadingDialog();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.hideLoadingDialog();
                        // Only a non-null response whose status is not "success" is reported; a
                        // null response just closes the dialog.
                        if (response != null && !"success".equals(response.getStatus())) {
                            view.showErrorMessage(new Throwable("Smart broadcast request failed"));
                        }
                    }

                }, e -> {
                    if (view != null) {
                        view.hideLoadingDialog();
                        view.showErrorMessage(e);
                    }
                });
    }

    /**
     * Drops every entry whose title equals the current tag's title. It walks backward so a removal
     * never shifts an index not yet visited. For [A, B, A] with title A, index 2 goes, index 1
     * stays and index 0 goes, leaving [B].
     */
    void removeTagFromList() {
        if (tags != null) {
            if (listTag != null && listTag.size() > 0) {
                for (int i = listTag.size() - 1; i >= 0; i--) {
                    if (listTag.get(i).title.equals(tags.title))
                        listTag.remove(i);
                }
            }
        }
    }

    void callUsers() {
        View view = view();
        if (tags != null) {
            if (view != null) {
                view.showLoadingUserUi();
            }
            // The first call starts at page 1.
            if (nextPageToLoad == 0) {
                nextPageToLoad = 1;
            }
            // getUserId returns null when no stored user exists.
            serverAPI.getUsers(getUserId(), String.valueOf(tags.tagId), nextPageToLoad)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (users == null) {
                            users = new ArrayList<>();
                        }
                        // Pages accumulate, and the view gets the whole list together with the
                        // server's total count.
                        users.addAll(response.results);
                        if (response.next != null) {
                            ++nextPageToLoad;
                        } else {
                            nextPageToLoad = -1;
                        }
                        if (view != null) {
                            view.updateUsersCount(response.count);
                            view.showContentUsersUi(users);
                        }
                    }, e -> {
                        if (view != null) {
                            // On failure nextPageToLoad is left as it was, so a retry asks for the
                            // same page again.
                            Toast.makeText(view.getContext(), R.string.message_not_get_user, Toast.LENGTH_SHORT).show();
                            view.showErrorUsersUi(e);
                        }
                    });
        }
    }


    /**
     * Matches case-insensitively as a substring of "first last", so "ann" matches "Anna Lee" and
     * empty text matches everyone. The users list is not changed, so calling again with empty text
     * shows the full list.
     */
    public void searchTabs(CharSequence text) {
        List<UserEntity> tmpList = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (UserEntity userEntity : users) {
                String name = String.format("%s %s", userEntity.first_name, userEntity.last_name);
                if (name.toLowerCase().contains(text.toString().toLowerCase()))
                    tmpList.add(userEntity);
            }
        }
        View view = view();
        if (view != null) {
            view.showContentUsersUi(tmpList);
        }
    }

    public List<Tags> getListTag() {
        return listTag;
    }

    public boolean isProfile() {
        return isProfile;
    }

    public void getIntentData(Intent intent) {
        View view = view();
        // Extras are read only while a view is attached; absent keys leave the fields at their
        // earlier values.
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("arg_tag_obj")) {
                    tags = Parcels.unwrap(bundle.getParcelable("arg_tag_obj"));
                    if (tags != null) {
                        view.showTagsUi(tags);
                    }
                }
                if (bundle.containsKey("arg_list_tag_obj"))
                    listTag = Parcels.unwrap(bundle.getParcelable("arg_list_tag_obj"));
                if (bundle.containsKey("is_profile"))
                    isProfile = bundle.getBoolean("is_profile");
                // The assignment in the condition replaces users with the list from the extra. A
                // non-empty title then also renames the current tag.
                if (bundle.containsKey("arg_user_obj") && (users = Parcels.unwrap(bundle.getParcelable("arg_user_obj"))) != null) {
                    String title = "";
                    if (bundle.containsKey("arg_title")) {
                        title = bundle.getString("arg_title");
                    }
                    if (users != null) {
                        if (tags != null && !TextUtils.isEmpty(title))
                            tags.title = title;
                        view.showDataIntentEditTagUi(users, title);
                    }
                }
                // Removes the profile user from the shown list by UserEntity equality and redraws
                // it.
                if (bundle.containsKey("arg_profile_user_obj")) {
                    UserEntity user = Parcels.unwrap(bundle.getParcelable("arg_profile_user_obj"));
                    if (user != null) {
                        users.remove(user);
                        view.showContentUsersUi(users);
                    }
                }
                if (bundle.containsKey("arg_profile_user_obj")) {
                    UserEntity user = Parcels.unwrap(bundle.getParcelable("arg_profile_user_obj"));
                    if (user != null) {
                        users.remove(user);
                        view.showContentUsersUi(users);
                    }
                }
            }
        }
    }

    /**
     * The id of the locally stored user, or null when there is none.
     */
    private String getUserId() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity != null ? userDBEntity.user_id : null;
    }

    public List<UserEntity> getUsers() {
        return users;
    }

    public Tags getTags() {
        return tags;
    }

    public void openOneToOneChat(UserEntity user) {
        ChatManagerV3.getInstance().openOneToOneChat(null, user);
    }

    /**
     * Callbacks through which the presenter drives the screen.
     */
    interface View extends MvpView {
        void showTagsUi(Tags tags);

        void showLoadingUserUi();

        void updateUsersCount(int count);

        void showContentUsersUi(List<UserEntity> users);

        void showErrorUsersUi(Throwable throwable);

        void openChatRoom(ChatRoomItem chatRoom);

        void showDataIntentEditTagUi(List<UserEntity> users, String title);

        void showContentEditTagNameUi();

        void showDoneAddTag();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showErrorMessage(Throwable throwable);

    }
}
