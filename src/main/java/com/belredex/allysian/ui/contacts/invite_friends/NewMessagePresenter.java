package com.belredex.allysian.ui.contacts.invite_friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Holds the recipients handed to the new-message screen ("arg_user_obj", a list of contacts) and
 * sends one text to all of them through the SMS app.
 */
class NewMessagePresenter extends Presenter<NewMessagePresenter.View> {

    private List<Contact> recipients = new ArrayList<>();

    NewMessagePresenter() {
    }

    /**
     * Shows the recipients' names, comma separated.
     */
    void getIntentData(Intent intent) {
        View view = view();
        if (view == null || intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("arg_user_obj")) {
            List<Contact> contacts = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
            if (contacts != null) {
                recipients = contacts;
            }
        }
        List<String> names = new ArrayList<>();
        for (Contact contact : recipients) {
            String name = TextUtils.isEmpty(contact.last_name) ? contact.first_name
                    : contact.first_name + " " + contact.last_name;
            names.add(name);
        }
        view.showContentUsersUi(TextUtils.join(", ", names));
    }

    /**
     * Opens the SMS app with the text for every recipient that has a phone number.
     */
    void sendMultipleMessage(String message) {
        View view = view();
        if (view == null || !(view.getContext() instanceof Activity)) {
            return;
        }
        List<String> phones = new ArrayList<>();
        for (Contact contact : recipients) {
            if (!TextUtils.isEmpty(contact.phone)) {
                phones.add(contact.phone);
            }
        }
        // With no number Navigator shows its no-phone toast.
        Navigator.openCallMessage((Activity) view.getContext(),
                phones.isEmpty() ? null : TextUtils.join(";", phones), message);
    }

    interface View extends MvpView {

        void showContentUsersUi(String names);
    }
}
