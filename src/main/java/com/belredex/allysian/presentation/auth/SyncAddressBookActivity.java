/*
 * Reads the device contacts and sends them when the address-book button is tapped, through a
 * SyncAddressBookPresenter backed by a ContactsDataRepository. onCreate builds the presenter,
 * hands it the launching intent and the content resolver, and stores ALLOWED under
 * is_allowed_sync_contact. The presenter drives the screen through View callbacks. Loading swaps
 * the phone field for a progress bar, error and content restore it, and content also navigates
 * onward. The close button picks its destination from the presenter's getIsView value.
 */
package com.belredex.allysian.presentation.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneTextWatcher;
import com.belredex.allysian.utils.UIUtils;

public class SyncAddressBookActivity extends BaseActivity implements SyncAddressBookPresenter.View {

    @BindView(R.id.edtPhoneNumber)
    AppCompatEditText edtPhoneNumber;
    @BindView(R.id.btAddressBook)
    Button btAddressBook;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private SyncAddressBookPresenter syncAddressBookPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_address_book);
        initUI();
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
        syncAddressBookPresenter = new SyncAddressBookPresenter(contactsDataRepository);
        // The view is bound before the intent and contacts are handed over, so any callback those
        // calls trigger already has a view.
        syncAddressBookPresenter.bindView(this);
        syncAddressBookPresenter.getIntentUsers(getIntent());
        syncAddressBookPresenter.takeContacts(getContentResolver());
        // Set on every creation of the screen, before any sync has run or succeeded.
        FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
    }

    private void initUI() {
        edtPhoneNumber.addTextChangedListener(new PhoneTextWatcher(edtPhoneNumber));
        edtPhoneNumber.setOnEditorActionListener((v, actionId, event) -> {
            // Only the key-down of enter counts, so one press hides the keyboard once.
            final boolean done = ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && event.getAction() == KeyEvent.ACTION_DOWN);
            if (actionId == EditorInfo.IME_ACTION_DONE || done) {
                UIUtils.hideSoftKeyboard(SyncAddressBookActivity.this);
                // Done or enter only hides the keyboard. Contacts are sent only from the
                // address-book button.
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.btAddressBook)
    public void onClickAddressBook() {
        syncAddressBookPresenter.sendContacts();
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        String isView = syncAddressBookPresenter.getIsView();
        // getIsView must return a non-null value, since a switch on a null String throws
        // NullPointerException.
        switch (isView) {
            case "ARG_LOGIN":
                Intent intent = new Intent();
                Navigator.openMainOrSettingProfile(this, intent);
                break;
            case "ARG_SIGN":
                Navigator.openMainNewTask(this);
                break;
            default:
                // Any other value, such as an empty string, behaves like a back press.
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void close() {
    }

    public boolean isValid(String text) {
        // Needs at least 14 characters; a 13-character string returns false.
        return !TextUtils.isEmpty(text) && text.length() >= 14;
    }

    @Override
    public void showLoadingSyncUi() {
        progressBar.setVisibility(android.view.View.VISIBLE);
        // The phone field is hidden while the progress bar shows, so it cannot be edited during a
        // sync.
        edtPhoneNumber.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showErrorSyncUi(Throwable error) {
        // The error is not shown. The screen returns to the editable state so the user can try
        // again.
        progressBar.setVisibility(android.view.View.GONE);
        edtPhoneNumber.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showContentSyncUi() {
        progressBar.setVisibility(android.view.View.GONE);
        edtPhoneNumber.setVisibility(android.view.View.VISIBLE);
        Intent intent = new Intent();
        // A successful sync leaves through the same navigation call as closing from the ARG_LOGIN
        // entry.
        Navigator.openMainOrSettingProfile(this, intent);
    }

    @Override
    public void hideSoftKeyboard() {
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void goToGooglePlay() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void ignore() {
    }

    @Override
    public void updateChecked(String phone, boolean isInviteMail, boolean isChecked) {
    }
}
