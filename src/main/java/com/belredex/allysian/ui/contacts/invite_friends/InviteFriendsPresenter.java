package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.models.ShareContentModel;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Reads the device address book for the invite screen, filters it by the search text and keeps
 * the selection (Contact.isSelected) of each contact. It also records the shares sent from it.
 */
class InviteFriendsPresenter extends Presenter<InviteFriendsPresenter.View> {

    /**
     * Every contact of the address book; the selection lives in these objects.
     */
    private List<Contact> allContacts = new ArrayList<>();
    /**
     * The contacts shown: all of them, or those matching the search text.
     */
    private List<Contact> shownContacts = new ArrayList<>();
    private String searchKey = "";

    InviteFriendsPresenter() {
    }

    /**
     * Reads the contacts that have a phone number, one entry per contact, off the main thread.
     * READ_CONTACTS must be held (the screen asks for it first).
     */
    void takeAllContact(ContentResolver contentResolver) {
        if (contentResolver == null) {
            return;
        }
        subscriptions.add(Observable.fromCallable(() -> readContacts(contentResolver))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> {
                    allContacts = contacts;
                    filter();
                }, throwable -> Timber.e(throwable, "Cannot read the address book")));
    }

    /**
     * Shows the contacts whose name contains the text, ignoring case; an empty text shows all.
     */
    void searchContacts(CharSequence text) {
        searchKey = text == null ? "" : text.toString().trim().toLowerCase(Locale.getDefault());
        filter();
    }

    /**
     * Ticks or unticks every contact shown.
     */
    void setCheckedListUser(boolean checked) {
        for (Contact contact : shownContacts) {
            contact.isSelected = checked;
        }
        View view = view();
        if (view != null) {
            view.showContentUsersUi(shownContacts);
        }
    }

    /**
     * The ticked contacts of the list, in order.
     */
    List<Contact> getUserListSelected(List<Contact> list) {
        List<Contact> selected = new ArrayList<>();
        for (Contact contact : list) {
            if (contact.isSelected) {
                selected.add(contact);
            }
        }
        return selected;
    }

    /**
     * The phone numbers of the ticked contacts as one SMS recipient list ("555;777"); empty when
     * no ticked contact has a number.
     */
    String getListContact(List<Contact> list) {
        StringBuilder recipients = new StringBuilder();
        for (Contact contact : getUserListSelected(list)) {
            if (!TextUtils.isEmpty(contact.phone)) {
                if (recipients.length() > 0) {
                    recipients.append(';');
                }
                recipients.append(contact.phone);
            }
        }
        return recipients.toString();
    }

    /**
     * The selected-contacts screen returns ("arg_user_obj") the contacts the user unticked there;
     * they are unticked here too.
     */
    void getIntentUsers(Intent data) {
        View view = view();
        if (view == null || data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (extras == null || !extras.containsKey("arg_user_obj")) {
            return;
        }
        List<Contact> unselected = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
        if (unselected == null) {
            return;
        }
        for (Contact removed : unselected) {
            for (Contact contact : allContacts) {
                if (TextUtils.equals(contact.first_name, removed.first_name)
                        && TextUtils.equals(contact.phone, removed.phone)) {
                    contact.isSelected = false;
                }
            }
        }
        view.showContentUsersUi(shownContacts);
        view.onUserClick();
    }

    /**
     * Records that content (a post) was shared with shareNumber contacts.
     */
    void setSharedContent(String userId, String contentId, int shareNumber, String shareType,
                          String destination) {
        ShareContentModel model = new ShareContentModel.ShareContentBuilder()
                .userId(userId)
                .shareNumber(shareNumber)
                .shareType(shareType)
                .destination(destination)
                .build();
        subscriptions.add(Dependencies.getServerAPI().shareContentModel(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> Timber.d("Share of %s recorded.", contentId),
                        error -> Timber.e(error, "Could not record the share of %s.", contentId)));
    }

    /**
     * Records that the app was shared with shareNumber contacts.
     */
    void setSharedContent(String userId, int shareNumber, String shareType, String destination) {
        ShareContentModel model = new ShareContentModel.ShareContentBuilder()
                .userId(userId)
                .shareNumber(shareNumber)
                .shareType(shareType)
                .destination(destination)
                .build();
        subscriptions.add(Dependencies.getServerAPI().shareContentModel(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> Timber.d("App share recorded."),
                        error -> Timber.e(error, "Could not record the app share.")));
    }

    private void filter() {
        List<Contact> result = new ArrayList<>();
        for (Contact contact : allContacts) {
            if (searchKey.isEmpty() || (contact.first_name != null
                    && contact.first_name.toLowerCase(Locale.getDefault()).contains(searchKey))) {
                result.add(contact);
            }
        }
        shownContacts = result;
        View view = view();
        if (view != null) {
            view.showContentUsersUi(shownContacts);
        }
    }

    private static List<Contact> readContacts(ContentResolver contentResolver) {
        Map<String, Contact> byId = new LinkedHashMap<>();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(0);
                String phone = cursor.getString(2);
                // The first number of a contact is the one invited.
                if (TextUtils.isEmpty(phone) || byId.containsKey(contactId)) {
                    continue;
                }
                Contact contact = new Contact();
                contact.first_name = cursor.getString(1);
                contact.phone = phone;
                byId.put(contactId, contact);
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(byId.values());
    }

    interface View extends MvpView, InviteFriendsAdapter.Listener {

        void showContentUsersUi(List<Contact> contacts);
    }
}
