package com.belredex.allysian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belredex.allysian.R;

/**
 * Shown when the server suspends the signed-in account: it says so and who to contact (the
 * client admin), and closes the app when confirmed. Nothing else of the app can be reached from
 * it.
 */
public class SuspendingActivity extends AppCompatActivity {

    private static final String EXTRA_CLIENT_ADMIN = "client_admin";

    public static void start(Context context, String clientAdmin) {
        Intent intent = new Intent(context, SuspendingActivity.class);
        intent.putExtra(EXTRA_CLIENT_ADMIN, clientAdmin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suspending);

        String clientAdmin = getIntent().getStringExtra(EXTRA_CLIENT_ADMIN);
        TextView tvContact = findViewById(R.id.tvSuspendedContact);
        if (TextUtils.isEmpty(clientAdmin)) {
            tvContact.setText(R.string.ui_root_suspended_contact_admin);
        } else {
            tvContact.setText(getString(R.string.ui_root_suspended_contact, clientAdmin));
        }

        Button btnOk = findViewById(R.id.btnSuspendedOk);
        btnOk.setOnClickListener(v -> finishAffinity());
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
