/*
 * Presenter for the password-recovery screen. recoverPassword sends a reset request for the given
 * email through the Altazo account API, using the logged-in account's id, and reports the result
 * back to the bound view. sendLogcatMail offers the stored log files of the last and previous
 * sessions as attachments to an email app the user picks. Both methods return early when no view
 * is bound, so bindView must be called first.
 */
package com.belredex.allysian.ui.setting.setting_recover;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RecoverPasswordPresenter extends Presenter<RecoverPasswordView> {

    private ServerAPI serverAPI;

    public RecoverPasswordPresenter() {
        serverAPI = Dependencies.getServerAPI();
    }

    public void recoverPassword(String email) {
        RecoverPasswordView view = view();
        if (view == null) {
            return;
        }

        // The callback uses the view captured before the request, not a fresh view(). A Valid
        // status reports success, and every other status reports failure with the exception the
        // callback supplied.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performPasswordResetRequest(email, null, new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException e, Object... objects) {
                        switch (status) {
                            case Valid:
                                if (view != null) {
                                    view.showSuccessfulPasswordReset();
                                }
                                break;

                            default:
                                if (view != null) {
                                    view.showErrorPasswordReset(e);
                                }
                        }
                    }
                });
    }

    public void sendLogcatMail(){

        RecoverPasswordView view = view();
        if (view == null) {
            return;
        }

        Date time = Calendar.getInstance().getTime();

        // Both logs are looked up under fixed names in the app's external files directory. They
        // are exposed as content URIs through FileProvider so the receiving email app can read
        // them.
        File dir = view.getContext().getExternalFilesDir(null);
        File file = new File(dir, "logcat_last_session.txt");
        File file_prv = new File(dir, "logcat_previous_session.txt");

        Uri uri = FileProvider.getUriForFile(view.getContext(), "com.skylab.newage2.provider", file);
        Uri uri_prv = FileProvider.getUriForFile(view.getContext(), "com.skylab.newage2.provider", file_prv);

        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("vnd.android.cursor.dir/email");
        String to[] = {"development@mail.example"};

        ArrayList<Uri> URIs = new ArrayList<>();
        URIs.add(uri);

        // Nothing is sent unless the last-session log exists and is readable. The previous-session
        // log is attached only when it exists, so the intent carries one or two files.
        if(file.exists() && file.canRead()){
            if(file_prv.exists()){
                URIs.add(uri_prv);
            }
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, URIs);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            // the mail subject
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, view().getContext().getString(R.string.app_name)+" "+time.toString());
            view.getContext().startActivity(Intent.createChooser(emailIntent, "Send email..."));
        }
    }


}
