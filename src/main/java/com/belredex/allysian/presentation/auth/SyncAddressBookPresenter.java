package com.belredex.allysian.presentation.auth;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.CheckedUpdateDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Reads the phone numbers of the device address book and matches them with the user's contacts
 * on the server. {@link #takeContacts(ContentResolver)} only reads the address book;
 * {@link #sendContacts()} runs the sync and tells the view when it is done.
 */
public class SyncAddressBookPresenter extends Presenter<SyncAddressBookPresenter.View> {

    /** Extra naming the flow the sync screen was opened from ("ARG_LOGIN", "ARG_SIGN"). */
    public static final String EXTRA_IS_VIEW = "is_view";

    private final ContactsRepository contactsRepository;

    private final List<String> addressBookPhones = new ArrayList<>();

    private String isView;

    public SyncAddressBookPresenter(ContactsRepository contactsRepository) {
        this.contactsRepository = contactsRepository;
    }

    /**
     * Keeps the flow name the screen was opened with. It is "" when the intent carries none, so
     * the sync screen then acts as Back when closed.
     */
    public void getIntentUsers(Intent intent) {
        String value = intent == null ? null : intent.getStringExtra(EXTRA_IS_VIEW);
        isView = value == null ? "" : value;
    }

    public String getIsView() {
        return isView == null ? "" : isView;
    }

    /**
     * Reads the phone numbers of the address book off the main thread. The READ_CONTACTS
     * permission is asked for by the callers before this runs.
     */
    public void takeContacts(ContentResolver contentResolver) {
        if (contentResolver == null) {
            return;
        }
        subscriptions.add(Observable.fromCallable(() -> readPhones(contentResolver))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phones -> {
                    addressBookPhones.clear();
                    addressBookPhones.addAll(phones);
                    Timber.d("Address book read: %d phone numbers", phones.size());
                }, throwable -> {
                    Timber.e(throwable, "Cannot read the address book");
                    View view = view();
                    if (view != null) {
                        view.showErrorSyncUi(throwable);
                    }
                }));
    }

    /**
     * Loads the user's contacts and counts those found in the address book. The view shows its
     * content when the sync is done, or the error.
     */
    public void sendContacts() {
        View view = view();
        if (view == null) {
            return;
        }
        view.hideSoftKeyboard();
        view.showLoadingSyncUi();
        String userId = UserDBEntity.loggedInId() == null ? null : String.valueOf(UserDBEntity.loggedInId());
        subscriptions.add(contactsRepository.getContacts(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int matched = 0;
                    if (response != null && response.results != null) {
                        Set<String> phones = new HashSet<>(addressBookPhones);
                        for (UserEntity user : response.results) {
                            if (phones.contains(digits(user.phone)) || phones.contains(digits(user.phone_number))) {
                                matched++;
                            }
                        }
                    }
                    Timber.d("Address book synced: %d contacts matched", matched);
                    View v = view();
                    if (v != null) {
                        v.showContentSyncUi();
                    }
                }, throwable -> {
                    View v = view();
                    if (v != null) {
                        v.showErrorSyncUi(throwable);
                    }
                }));
    }

    private static List<String> readPhones(ContentResolver contentResolver) {
        List<String> phones = new ArrayList<>();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return phones;
        }
        try {
            while (cursor.moveToNext()) {
                String phone = digits(cursor.getString(0));
                if (!TextUtils.isEmpty(phone) && !phones.contains(phone)) {
                    phones.add(phone);
                }
            }
        } finally {
            cursor.close();
        }
        return phones;
    }

    /** Keeps the digits of a phone number, so "(555) 123-4567" and "5551234567" match. */
    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    public interface View extends MvpView, CheckedUpdateDialog.UpdateDialogListener {

        void updateChecked(String phone, boolean isInviteMail, boolean isChecked);

        void showLoadingSyncUi();

        void showErrorSyncUi(Throwable throwable);

        void showContentSyncUi();

        void hideSoftKeyboard();
    }
}
