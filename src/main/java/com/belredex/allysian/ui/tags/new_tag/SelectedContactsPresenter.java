/*
 * Holds the user list for the selected-contacts screen: it reads the list from the intent, sets
 * every user's selection flag on request, and filters out selected users. The view must be bound
 * before getIntentData, because that method returns without reading anything when no view is
 * attached.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

class SelectedContactsPresenter extends Presenter<SelectedContactsPresenter.View> {

    private List<UserEntity> userList = new ArrayList<>();

    public SelectedContactsPresenter() {}

    public void getIntentData(Intent intent){
        View myView = view();
        if (myView == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        // Missing extras or a missing key leave the list as the initial empty list.
        if (bundle == null || !bundle.containsKey("arg_user_obj")) {
            return;
        }
        // The extra is a Parceler-wrapped parcelable, and unwrapping it replaces the whole list.
        userList = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
        if (userList != null && myView != null) {
            myView.showContentUsersUi(userList);
        }
    }

    public List<UserEntity> getUserListNotSelected(List<UserEntity> originList){
        List<UserEntity> result = new ArrayList<>();
        // Keeps input order; for example, flags [true, false, false] yield the second and third
        // users.
        for (UserEntity entity: originList) {
            if (!entity.isSelected) {
                result.add(entity);
            }
        }
        return result;
    }

    public void setCheckedListUser(boolean isSelected) {
        // Changes the UserEntity objects in place, so anything holding the same objects sees the
        // new flag.
        for (UserEntity entity: userList
             ) {
            entity.isSelected = isSelected;
        }
        View view = view();
        // An empty list leaves the view untouched.
        if (view != null && userList != null && userList.size() > 0) {
            view.showContentUsersUi(userList);
        }
    }

    interface View extends MvpView {
        void showContentUsersUi(List<UserEntity> userList);
    }
}
