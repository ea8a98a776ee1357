/*
 * Shows a notice built from a UserSecurityMessage carried in the launch intent: getCalling stores
 * it as a serializable extra, and onCreate reads it back under the same key to fill the title and
 * message texts.
 */
package com.belredex.allysian.ui.user.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

/**
 * Tells the admin that a user was deleted or deactivated. The profile of that user closes when
 * this opens; the OK button closes the notice.
 */
public class DeleteUserActivity extends BaseActivity {

    /**
     * Shared by getCalling and onCreate; the two must use the same key.
     */
    private static final String ARG_USER_SECURITY_MESSAGE = "user_security_message";

    public static Intent getCalling(Context context, UserSecurityMessage userSecurityMessage) {
        Intent intent = new Intent(context, DeleteUserActivity.class);
        intent.putExtra(ARG_USER_SECURITY_MESSAGE, userSecurityMessage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_user);
        TextView txtTitle = findViewById(R.id.txtUserSecurityTitle);
        TextView txtMessage = findViewById(R.id.txtUserSecurityMessage);
        // The cast relies on the extra having been put by getCalling.
        UserSecurityMessage message =
                (UserSecurityMessage) getIntent().getSerializableExtra(ARG_USER_SECURITY_MESSAGE);
        // Started without the extra, the texts keep whatever the layout sets.
        if (message != null) {
            txtTitle.setText(message.getTitle());
            txtMessage.setText(message.getMessage());
        }
        findViewById(R.id.btnUserSecurityOk).setOnClickListener(v -> finish());
    }
}
