/*
 * Loads the current user's contacts for a tag-building screen, tracks which are selected, and
 * creates a new tag on the server, optionally going on to open a chat room with the chosen users.
 * Every network call is an Rx chain that subscribes on the io scheduler and delivers on the main
 * thread. Each call reads the view once before it starts, and its callbacks then act on that same
 * view reference. userList is filled by callContacts and later read by searchUsers, getIntentUsers
 * and getUserList, so those only return or show contacts after a load has succeeded. A successful
 * tag creation either ends in showDoneUi or, when a room type is given, hands off to a
 * room-existence check that ends by opening a chat room.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ExistChatRoomRequest;
import com.belredex.allysian.data.api.models.NewTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the add-contacts step of tag creation. It keeps the loaded contacts and the tags
 * received from the launching intent between calls.
 */
class AddContactsToTagPresenter extends Presenter<AddContactsToTagPresenter.View> {

    /**
     * Callbacks the presenter drives. Because it also extends UserAdapter.Listener, the same
     * screen receives row events from that adapter.
     */
    interface View extends MvpView, UserAdapter.Listener {

        void hideLoadingDialog();

        /**
         * Used by the checkExistRoom path, while openChatRoomWith is used by the
         * checkExistRoomWith path.
         */
        void openChatRoom(ChatRoomItem chatRoomItem);
        void openChatRoomWith(ChatRoomItem chatRoomItem);

        void showLoadingUserUi();

        void hideLoadingUserUi();

        void showContentUsersUi(List<UserEntity> users);

        void showErrorUsersUi(Throwable errors);

        void showLoadingDialog();

        void showErrorMessage(Throwable e);

        void showDataIntentUi(String nameTag);
        void showDoneUi(Tags tags);
    }

    /**
     * Taken from Dependencies rather than passed in, unlike the two repositories.
     */
    private ServerAPI serverAPI;
    private TagsRepository tagsRepository;
    private ContactsRepository contactsRepository;
    /**
     * Contacts from the last non-empty response; it stays null until one arrives. Rows are matched
     * and replaced in place by getIntentUsers.
     */
    private List<UserEntity> userList;
    /**
     * Set only by getIntentTag from the arg_list_tag_obj extra, so it stays null if that extra was
     * absent.
     */
    private List<Tags> tagsList;
    /**
     * Last tag built from a createNewTagWith response. It is only overwritten when the response
     * actually carries a tag.
     */
    Tags newTags;

    AddContactsToTagPresenter(ContactsRepository contactsRepository, TagsRepository tagsRepository) {
        this.serverAPI = Dependencies.getServerAPI();
        this.tagsRepository = tagsRepository;
        this.contactsRepository = contactsRepository;
    }

    /**
     * Shows the loading state and fetches contacts for the stored user id. The result is cached in
     * userList for later searches and merges.
     */
    void callContacts() {
        View view = view();
        if (view != null)
            view.showLoadingUserUi();
        contactsRepository.getContacts(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactBook -> {
                    // A null or empty result leaves the previously loaded userList untouched, so
                    // the list shown afterwards may be the earlier one.
                    if (contactBook.results != null && contactBook.results.size() > 0) {
                        userList = contactBook.results;

                        // Clears selection so no check states carry over from the server objects
                        // or an earlier load.
                        for (UserEntity user : userList) {
                            user.isSelected = false;
                        }
                    }
                    if (view != null) {
                        // The loading UI is hidden even when nothing is shown, so an empty first
                        // load ends with neither content nor an error state.
                        view.hideLoadingUserUi();

                        if (userList != null && userList.size() > 0)
                            view.showContentUsersUi(userList);
                    }
                }, throwable -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.message_not_get_user, Toast.LENGTH_SHORT).show();
                        view.showErrorUsersUi(throwable);
                    }
                });
    }

    /**
     * Sends the title and the ids of the given users with a fixed "Private" type. The types
     * argument is not sent; it only decides what happens after success.
     */
    void createNewTag(final String title, final List<UserEntity> userList, final String types) {
        NewTagRequest requestBody = new NewTagRequest();
        requestBody.title = title;
        requestBody.users = DataMapper.getUserIds(userList);
        requestBody.type = "Private";
        View view = view();
        // The offline check only runs when a view is attached. With no view, the request is still
        // sent.
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
            view.hideLoadingDialog();
            return;
        }

        tagsRepository.createNewTag(getUserId(), requestBody)
                .doOnSubscribe(() -> {
                    if (view != null)
                        view.showLoadingDialog();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newTagResponse -> {

                    if (view != null) {
                        // TextUtils.isEmpty treats null as empty. A non-empty types goes to
                        // checkExistRoom, which hides the dialog when its own request ends.
                        // Otherwise the title is stored under PRE_CREATED_TAG and the created tag
                        // is shown.
                        if (!TextUtils.isEmpty(types)) {
                            checkExistRoom(types,userList, title);

                        }

                        else
                        {
                            FileUtils.setStringPreference(view.getContext(), "PRE_CREATED_TAG", title);
                            view.hideLoadingDialog();

                            // Copies the server tag's fields into a local Tags for showDoneUi.
                            // This branch does not check the response or its tag for null.
                            Tags newTag  = new Tags();
                            newTag.title = newTagResponse.tag.title;
                            newTag.tagId = newTagResponse.tag.tag_id;
                            newTag.type = newTagResponse.tag.type;
                            newTag.userCount = newTagResponse.tag.user_count;

                            view.showDoneUi(newTag);
                        }

                    }
                }, throwable -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.message_error_create_tag, Toast.LENGTH_SHORT).show();
                        view.showErrorUsersUi(throwable);
                        view.hideLoadingDialog();
                    }
                });
    }


    /**
     * Same request as createNewTag, but it remembers the created tag in newTags. Before opening a
     * room it checks the tag's user count against the white-label participant limit, and it
     * reports rooms through openChatRoomWith.
     */
    void createNewTagWith(final String title, final List<UserEntity> userList, final String types) {
        NewTagRequest requestBody = new NewTagRequest();
        requestBody.title = title;
        requestBody.users = DataMapper.getUserIds(userList);
        requestBody.type = "Private";
        View view = view();
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
            view.hideLoadingDialog();
            return;
        }

        tagsRepository.createNewTag(getUserId(), requestBody)
                .doOnSubscribe(() -> {
                    if (view != null)
                        view.showLoadingDialog();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newTagResponse -> {

                    if (view != null) {

                        Tags newTag = new Tags();

                        // Without a tag in the response, newTag keeps the default field values of
                        // a fresh Tags, and newTags keeps its previous value.
                        if(newTagResponse !=null && newTagResponse.tag !=null)
                        {
                            newTag.title = newTagResponse.tag.title;
                            newTag.tagId = newTagResponse.tag.tag_id;
                            newTag.type = newTagResponse.tag.type;
                            newTag.userCount = newTagResponse.tag.user_count;

                            newTags  = newTag;
                        }

                        // For example, with chat_max_participants at 10, a tag with 10 users
                        // continues to checkExistRoomWith with operator "OR", while one with 11
                        // gets the limit dialog. A response without a tag passes null, so no tag
                        // id is sent.
                        if (!TextUtils.isEmpty(types)) {

                            // Open a room only if the tag stays within the configured chat size limit
                            if(newTag.userCount <= WhiteLabelSettingActivity.whiteLabelSettingPresenter.getWLData().chat_max_participants.value)
                                checkExistRoomWith(types,userList, title, (newTagResponse != null && newTagResponse.tag != null) ? newTag : null,"OR");

                            else {
                                    // The loading dialog is hidden before the limit dialog
                                    // appears, and the message includes the configured limit
                                    // value.
                                    view.hideLoadingDialog();
                                    DialogFactory.showConfirmDialog(view.getContext(),
                                            view.getContext().getString(R.string.toast_header_total_users),
                                            view.getContext().getString(R.string.toast_content_total_users_limit
                                                    ,WhiteLabelSettingActivity.whiteLabelSettingPresenter.getWLData().chat_max_participants.value), null)
                                            .show();
                            }


                        }

                        else
                        {
                            // Same ending as createNewTag without a room type: the title is
                            // remembered under PRE_CREATED_TAG and the tag is shown as done.
                            FileUtils.setStringPreference(view.getContext(), "PRE_CREATED_TAG", title);
                            view.hideLoadingDialog();

                            view.showDoneUi(newTag);
                        }

                    }
                }, throwable -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.message_error_create_tag, Toast.LENGTH_SHORT).show();
                        view.showErrorUsersUi(throwable);
                        view.hideLoadingDialog();
                    }
                });
    }

    /**
     * Asks the server whether a room of the given type already exists for these users' ids. It
     * returns without any call when there is no stored user, no view or an empty user list.
     */
    private void checkExistRoom(String types, List<UserEntity> users, String title) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null || users.isEmpty())
            return;

        String userId = userDBEntity.user_id;
        ExistChatRoomRequest existRoomRequest = new ExistChatRoomRequest(types, DataMapper.getUserIds(users));
        serverAPI.checkRoomExist(userId, existRoomRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(existChatRoomResponse -> {
                    view.hideLoadingDialog();
                    // A null response means no room exists yet. A single user with the ONE_TO_ONE
                    // mode value gets a direct room; anything else gets a new room built from all
                    // users, the type and the title. The earlier isEmpty check keeps get(0) in
                    // range.
                    if (existChatRoomResponse != null) {
                        view.openChatRoom(existChatRoomResponse.room);
                    } else {
                        if (users.size() == 1 && types.equals(RoomMode.ONE_TO_ONE.getValue())) {
                            view.openChatRoom(ChatRoomItem.createRoomWith(users.get(0)));
                        } else {
                            view.openChatRoom(ChatRoomItem.createRoomWith(users, types, title));
                        }
                    }

                }, throwable -> {
                    view.showErrorMessage(throwable);
                    view.hideLoadingDialog();
                });
    }

    /**
     * Same lookup as checkExistRoom, but it also sends the new tag's id and the operator string,
     * and it shows its own loading dialog at subscription.
     */
    private void checkExistRoomWith(String types, List<UserEntity> users, String title, Tags newTags,String operator) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null || users.isEmpty())
            return;

        int size = users.size();

        String userId = userDBEntity.user_id;

        List<Long> mListTags = new ArrayList<>();

        // A null tag sends an empty tag list, so the lookup then rests on users and type alone.
        if (newTags != null)
            mListTags.add(Long.valueOf(newTags.tagId));


        ExistChatRoomRequest existRoomRequest = new ExistChatRoomRequest(types, DataMapper.getUserIds(users),mListTags,operator);
        serverAPI.checkRoomExist(userId, existRoomRequest)
                .doOnSubscribe(() -> {

                            view.showLoadingDialog();

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(existChatRoomResponse -> {
                    view.hideLoadingDialog();
                    if (existChatRoomResponse != null) {
                        view.openChatRoomWith(existChatRoomResponse.room);
                    } else {
                        if (users.size() == 1 && types.equals(RoomMode.ONE_TO_ONE.getValue())) {
                            view.openChatRoomWith(ChatRoomItem.createRoomWith(users.get(0)));
                        } else {
                            view.openChatRoomWith(ChatRoomItem.createRoomWith(users, types, title));
                        }
                    }

                }, throwable -> {
                    view.showErrorMessage(throwable);
                    view.hideLoadingDialog();
                });
    }

    /**
     * Reads the hosting activity's launch extras, casting the view's context to Activity, so the
     * view must be backed by one. arg_list_tag_obj is only unwrapped with Parceler when name_tag
     * is also present.
     */
    void getIntentTag() {
        View view = view();

        if (view != null) {
            Bundle intent = ((Activity) view.getContext()).getIntent().getExtras();
            if (intent != null && intent.containsKey("name_tag")) {
                String invite = intent.getString("name_tag");
                if (invite != null)
                    view.showDataIntentUi(invite);
                if (intent.containsKey("arg_list_tag_obj")) {
                    Parcelable wrapped = intent.getParcelable("arg_list_tag_obj");
                    tagsList = Parcels.unwrap(wrapped);
                }

            }

        }
    }

    public List<Tags> getTagsList() {
        return tagsList;
    }

    /**
     * Case-insensitive substring match on "first last". For example, first name "ab" and last name
     * "cd" give "ab cd", which matches the query "B C". An empty query matches everyone, and with
     * no contacts loaded the view receives an empty list.
     */
    void searchUsers(CharSequence charSequence) {
        List<UserEntity> listSearch = new ArrayList<>();
        if (userList != null && userList.size() > 0) {

            for (UserEntity user : userList) {
                String userInfo = String.format("%s %s", user.first_name, user.last_name);
                if (userInfo.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    listSearch.add(user);
                }
            }
        }
        View view = view();
        if (view != null) {
            view.showContentUsersUi(listSearch);
        }
    }

    public List<UserEntity> getUserList() {
        return userList;
    }

    /**
     * Returns a new list holding only entries whose isSelected is true, in input order; the
     * argument is not modified.
     */
    public List<UserEntity> getUserListSelected(List<UserEntity> userListSeleted) {
        List<UserEntity> list = new ArrayList<>();
        for (UserEntity user : userListSeleted) {
            if (user.isSelected)
                list.add(user);
        }
        return list;
    }

    /**
     * Merges users returned from another screen. Each one replaces the userList entry that indexOf
     * finds, so matching depends on UserEntity.equals, and users not already in userList are
     * ignored. data must not be null.
     */
    public void getIntentUsers(Intent data) {
        View view = view();
        if (view != null) {
            Bundle intent = data.getExtras();
            if (intent != null && intent.containsKey("arg_user_obj")) {
                Parcelable wrapped = intent.getParcelable("arg_user_obj");
                List<UserEntity> userEntities = Parcels.unwrap(wrapped);
                if (userEntities != null && userList != null) {
                    for (UserEntity user : userEntities) {
                        int index = userList.indexOf(user);
                        if (index != -1) {
                            userList.set(index, user);
                        }
                    }

                }
                // The list is redrawn whenever the extra is present and contacts are loaded, even
                // if nothing matched.
                if (userList != null)
                    view.showContentUsersUi(userList);
            }
        }

    }


    /**
     * Returns null when no user is stored. The repositories receive that null as-is.
     */
    private String getUserId() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity != null ? userDBEntity.user_id : null;
    }
}
