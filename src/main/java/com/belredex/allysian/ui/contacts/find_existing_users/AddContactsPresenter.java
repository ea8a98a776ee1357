/*
 * Holds the user list for the add-contacts screen and edits its selection flags. getIntentData
 * must run after bindView: it unwraps the Parcels-wrapped list under arg_user_obj and pushes it to
 * the view. setCheckedListUser sets every user's isSelected and pushes the list again.
 * getUserListNotSelected filters whatever list it is given.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

class AddContactsPresenter extends Presenter<AddContactsPresenter.View> {

    private List<UserEntity> userList = new ArrayList<>();

    public void getIntentData(Intent intent) {
        View view = view();
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("arg_user_obj")) {
                userList = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                if (userList != null && view != null) {
                    view.showContentUsersUi(userList);
                }
            }
        }
    }

    /**
     * Keeps users whose isSelected is false, in their order; for A (checked), B, C (checked) it
     * returns [B].
     */
    List<UserEntity> getUserListNotSelected(List<UserEntity> userList) {
        List<UserEntity> mList = new ArrayList<>();
        for (UserEntity user : userList) {
            if (!user.isSelected) {
                mList.add(user);
            }
        }
        return mList;
    }

    void setCheckedListUser(boolean isSelectAll) {
        for (UserEntity user : userList) {
            user.isSelected = isSelectAll;
        }
        View view = view();
        if (view != null) {
            // An empty list is not sent to the view again.
            if (userList != null && userList.size() > 0) {
                view.showContentUsersUi(userList);
            }
        }
    }

    interface View extends MvpView {

        void showContentUsersUi(List<UserEntity> userList);
    }
}
