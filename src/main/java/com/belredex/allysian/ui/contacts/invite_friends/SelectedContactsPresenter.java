/*
 * Reads a list of contacts from the intent, shows it through the view, and filters a list down to
 * the contacts not marked selected. getIntentData does nothing unless a view is already bound, so
 * bindView must come first.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

class SelectedContactsPresenter extends Presenter<SelectedContactsPresenter.View> {

    /**
     * Replaced by the unwrapped list from the intent when present; it stays empty otherwise.
     */
    private List<Contact> contactList = new ArrayList<>();

    public SelectedContactsPresenter() {

    }

    public void getIntentData(Intent intent) {
        View view = view();
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("arg_user_obj")) {
                    // The extra "arg_user_obj" here holds a Parceler-wrapped contact list; a null
                    // result is not shown.
                    contactList = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                    if (contactList != null) {
                        if (view != null) {
                            view.showContentUsersUi(contactList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps order and returns a new list. For example, [A selected, B, C selected] gives [B], and
     * an empty input gives an empty list.
     */
    public List<Contact> getUserListNotSelected(List<Contact> list) {
        List<Contact> listSelected = new ArrayList<>();
        for (Contact contact : list) {
            if (!contact.isSelected) {
                listSelected.add(contact);
            }
        }
        return listSelected;
    }

    // --------------------------------------------------------------------------------------------
    // IFaces
    // --------------------------------------------------------------------------------------------

    interface View extends MvpView {
        void showContentUsersUi(List<Contact> contacts);
    }

}
