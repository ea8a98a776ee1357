/*
 * Collects the user's phone number during sign-up as a country-code spinner plus a number field,
 * showing the next arrow only while PhoneUtils.isValid accepts that pair. onCreate wires a
 * SyncAddressBookPresenter, fed the launching activity's intent, and a PhoneNumberPresenter, and
 * takes the host activity as the onNextEventListener. Tapping the arrow writes the code, the
 * number and their concatenation onto the stored UserDBEntity, saves it and passes it to
 * PhoneNumberPresenter. The presenter's savedPhoneNumber or showErrorPhoneNumber callback then
 * re-enables the arrow and either advances the flow or shows a toast. Contact sync is gated by the
 * "is_allowed_sync_contact" preference and the READ_CONTACTS permission.
 */
package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.presentation.auth.newsignup.CustomSpinnerAdapter;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;

import rx.Subscription;

public class PhoneNumberFragment extends ParentFragment implements SyncAddressBookPresenter.View,
        AdapterView.OnItemSelectedListener, PhoneNumberView {
    /**
     * Implemented by the host activity; nextEvent is called only after PhoneNumberPresenter
     * reports the number as saved.
     */
    public interface onNextEventListener {
        public void nextEvent();
    }

    private PhoneNumberPresenter phoneNumberPresenter;

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared again by the binding's unbind.
     */
    @BindView(R.id.progress_bar_sixth)
    ProgressBar progress_bar_sixth;
    @BindView(R.id.et_sixth_phone) AppCompatEditText et_sixth_phone;
    @BindView(R.id.iv_sixth_arrow_next)
    ImageView iv_sixth_arrow_next;
    @BindView(R.id.countryCodeSpinner) Spinner countryCodeSpinner;

    private onNextEventListener onNextEventListener;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to recognise the
     * contacts request.
     */
    private static final int REQUEST_ADDRESS_BOOK = 1;
    private SyncAddressBookPresenter syncAddressBookPresenter;

    // Dialog asking the user to allow address book sync
    private Dialog permissionDialog;

    /**
     * Rx subscription that revalidates the number on every text change; it is replaced in initUI
     * and released in onDestroy.
     */
    private Subscription editTextSub;

    public static PhoneNumberFragment newInstance() {
        PhoneNumberFragment fragment = new PhoneNumberFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement onNextEventListener.
        onNextEventListener = (onNextEventListener) getActivity();

        //Sync address book
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
        syncAddressBookPresenter = new SyncAddressBookPresenter(contactsDataRepository);
        syncAddressBookPresenter.bindView(this);
        syncAddressBookPresenter.getIntentUsers(getActivity().getIntent());

        phoneNumberPresenter = new PhoneNumberPresenter();
        phoneNumberPresenter.bindView(this);
    }

    /**
     * Syncs contacts only when the stored full phone is valid. A stored ALLOWED choice syncs at
     * once, while an unset or NOT_ALLOWED choice asks again: through the runtime permission on API
     * 23+, or through an in-app dialog below that.
     */
    private void syncAddressBook() {
        UserDBEntity userDBEntity =
                UserDBEntity.get();
        String allowedMode =
                FileUtils.getStringPreference(getActivity(), "is_allowed_sync_contact");

        // If it is marked as allowed previously
        if (allowedMode != null && allowedMode.equals("ALLOWED") &&
                PhoneUtils.isValid(userDBEntity.phone)) {
            syncAddressBookPresenter.takeContacts(getActivity().getContentResolver());
        } else {

            if (PhoneUtils.isValid(userDBEntity.phone)) {
                // Requests permission for marshmallow+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestAddressBookPermission();
                } else {
                    // Below API 23 the permission is granted at install, so this dialog records
                    // only the user's in-app consent.
                    permissionDialog = DialogHelper.constructAlertDialogWithTwoButtons(
                            getActivity(),
                            getString(R.string.address_book_permission_dialog_title),
                            getString(R.string.address_book_permission_dialog_message),
                            getString(R.string.dialog_allow_button_title),
                            getString(R.string.dialog_dont_allow_button_title),
                            new DialogHelper.OnDialogYesNoButtonClickedListener() {
                                @Override
                                public void onYesClick() {
                                    syncAddressBookPresenter.takeContacts(
                                            getActivity().getContentResolver());
                                    FileUtils.setStringPreference(
                                            getActivity(),
                                            "is_allowed_sync_contact",
                                            "ALLOWED");
                                }

                                @Override
                                public void onNoClick() {
                                    permissionDialog.dismiss();
                                    FileUtils.setStringPreference(
                                            getActivity(),
                                            "is_allowed_sync_contact",
                                            "NOT_ALLOWED");
                                }
                            });

                    permissionDialog.show();
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_ADDRESS_BOOK && permissions.length > 0 && grantResults.length > 0 &&
                permissions[0].equals(Manifest.permission.READ_CONTACTS) &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED){
            syncAddressBookPresenter.takeContacts(getActivity().getContentResolver());
            FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact",
                    "ALLOWED");
        } else {
            FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact",
                    "NOT_ALLOWED");
        }
    }

    // For marshmallow+
    private void requestAddressBookPermission() {
        if( ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_CONTACTS ) != PackageManager.PERMISSION_GRANTED ) {

            // Requests permissions
            ActivityCompat.requestPermissions(getActivity(),
                    new String[] {Manifest.permission.READ_CONTACTS},
                    REQUEST_ADDRESS_BOOK);

        } else {
            syncAddressBookPresenter.takeContacts(getActivity().getContentResolver());
            FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact",
                    "ALLOWED");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login_new_sixth, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI runs here because it needs both the bound views and the activity.
        initUI();
    }

    /**
     * This callback and the following empty ones leave the screen unchanged for sync progress,
     * sync errors and the other view events.
     */
    @Override
    public void close() {

    }

    @Override
    public void showContentSyncUi() {

    }

    @Override
    public void showLoadingSyncUi() {

    }

    @Override
    public void showErrorSyncUi(Throwable e) {

    }

    @Override
    protected void setBrandingColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a malformed colour string.
        iv_sixth_arrow_next.setColorFilter(Color.parseColor(color));
    }

    @Override
    public void goToGooglePlay() {
    }

    @Override
    public void updateChecked(String enterprise, boolean isChecked, boolean fromDB) {
    }

    @Override
    public void ignore() {
    }

    private void initUI() {
        // Either the IME Done action or a hardware Enter key-down hides the keyboard and consumes
        // the event; an Enter key-up returns false and is left to the default handling.
        et_sixth_phone.setOnEditorActionListener((v, actionId, event) -> {
            boolean done = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                    event.getAction() == KeyEvent.ACTION_DOWN;

            if (actionId == EditorInfo.IME_ACTION_DONE || done) {
                UIUtils.hideSoftKeyboard(getActivity());
                return true;
            }
            return false;
        });

        // Prefills the field from the stored user, if there is one.
        UserDBEntity userDBEntity = UserDBEntity.get();
        String code = null;

        if (userDBEntity != null) {

            code = userDBEntity.country_code;
            String phone = userDBEntity.phone_number;

            if (!StringUtil.isEmptyString(phone)) {
                et_sixth_phone.setText(phone);
            }
        }

        // With no stored user or an empty stored code, the spinner defaults to "+1".
        if (StringUtil.isEmptyString(code)) {
            code = "+1";
        }

        ArrayList<String> supportPhoneCodes = PhoneUtils.getSupportCountryCodes();

        // If no codes are available the spinner gets no adapter, so getSelectedItem returns null
        // for every later validation.
        if (supportPhoneCodes != null && supportPhoneCodes.size() > 0) {

            String[] arrSpinner = new String[supportPhoneCodes.size()];
            int default_pos_code = 0;

            // Copies the codes and remembers where the stored code sits; for ["+1", "+44"] and a
            // stored "+44", default_pos_code becomes 1. A code missing from the list leaves
            // position 0, and a duplicated code selects its last occurrence.
            for (int i = 0; i < supportPhoneCodes.size(); i++) {

                arrSpinner[i] = supportPhoneCodes.get(i);

                if (supportPhoneCodes.get(i).equals(code)) {
                    default_pos_code = i;
                }
            }

            // The listener is attached before the adapter and selection are set, so the initial
            // selection can also be reported to onItemSelected.
            countryCodeSpinner.setOnItemSelectedListener(this);

            countryCodeSpinner.setAdapter(new CustomSpinnerAdapter(getContext(),
                    R.layout.spinner_item, arrSpinner) {

                final int color = PhoneNumberFragment.this.getResources().getColor(R.color.text_gray_dark);

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The cast assumes R.layout.spinner_item has a TextView as its root.
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(color);
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view).setTextColor(color);
                    return view;
                }
            });
            countryCodeSpinner.setSelection(default_pos_code);
        }

        // RxTextView emits the current text on subscribe, so a prefilled number shows the arrow
        // immediately. Text changes re-run this check, and so does picking another code in
        // onItemSelected.
        if (editTextSub != null) {
            // Drops any earlier subscription so a repeated initUI never leaves two observers on
            // the same field.
            editTextSub.unsubscribe();
        }
        editTextSub = RxTextView.textChanges(et_sixth_phone)
                .map(charSequence -> PhoneUtils.isValid(String.valueOf(charSequence),
                        (String) countryCodeSpinner.getSelectedItem()))
                .subscribe(this::showNextButton);
    }

    private void showNextButton(Boolean show) {
        // GONE also removes the arrow from layout, rather than just hiding it.
        int visibility = show ? View.VISIBLE : View.GONE;
        iv_sixth_arrow_next.setVisibility(visibility);
    }

    /**
     * Called from both presenter callbacks, so the arrow becomes usable again after either success
     * or failure.
     */
    private void activateActions() {
        iv_sixth_arrow_next.setClickable(true);
        progress_bar_sixth.setVisibility(View.GONE);
    }

    /**
     * Blocks further taps and shows progress while the save is pending.
     */
    private void deactivateActions() {
        iv_sixth_arrow_next.setClickable(false);
        progress_bar_sixth.setVisibility(View.VISIBLE);
    }

    @Override
    public void savedPhoneNumber() {
        activateActions();
        onNextEventListener.nextEvent();
    }

    @Override
    public void showErrorPhoneNumber() {
        activateActions();
        Toast.makeText(getActivity(),
                getString(R.string.error_while_phone_number_saving),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Validation runs again here rather than relying on the arrow's visibility. On success, the
     * user record is saved locally before the presenter is called.
     */
    @OnClick(R.id.iv_sixth_arrow_next)
    public void onClickAddressBook() {
        String phone = et_sixth_phone.getText().toString();
        String codeSelected = (String) countryCodeSpinner.getSelectedItem();

        if (PhoneUtils.isValid(phone, codeSelected)) {
            deactivateActions();
            UserDBEntity userDBEntity = UserDBEntity.get();
            // Without a stored user there is no account to save the number to.
            if (userDBEntity == null) {
                showErrorPhoneNumber();
                return;
            }
            userDBEntity.country_code = codeSelected;
            userDBEntity.phone_number = phone;
            // The full number is code + number; for example "+1" and "5551234567" give
            // "+15551234567".
            userDBEntity.phone = codeSelected + phone;
            userDBEntity.save();
            phoneNumberPresenter.saveNumberPhone(userDBEntity);
        } else {
            // An invalid number gets an alert with one button that simply dismisses it.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.invalid_phone_number_title))
                    .setMessage(getString(R.string.invalid_phone_number_text))
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void hideSoftKeyboard() {
        UIUtils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The text subscription only fires on text changes, so changing the code revalidates here
        // with the newly chosen item.
        showNextButton(PhoneUtils.isValid(String.valueOf(et_sixth_phone.getText()),
                (String) parent.getItemAtPosition(position)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDestroy() {
        // The dismiss is wrapped in a try because a failure while closing the dialog must not stop
        // the remaining cleanup.
        if(permissionDialog != null && permissionDialog.isShowing()) {
            try { permissionDialog.dismiss(); } catch (Exception e) {}
        }

        editTextSub.unsubscribe();

        permissionDialog = null;
        // Both presenters are unbound from this view before the fragment finishes being destroyed.
        syncAddressBookPresenter.unbindView(this);
        phoneNumberPresenter.unbindView();
        super.onDestroy();
    }
}
