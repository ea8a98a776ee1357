/*
 * Tests the profile editor in edit mode: saving the first name and bio, asking for a code when a
 * tag needs one, and refusing an empty last name. Each test calls openEditor, which makes Ann,
 * gives her a tag on the server, logs her in, and launches EditProfileActivity with the edit-mode
 * extra. Fields are then set and Done is tapped. The test checks the server profile, a toast, or
 * the shown error texts.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Edit my profile (name, bio, tags). */
public class EditProfileActivityTest extends AppTestBase {

    /** Ann, logged in, opens her profile editor as Navigator.openEditProfile(activity, true) does. */
    private Activity openEditor() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // her community, as onboarding had her pick it
        AppHost.serverApi("editAssignSelfTagging?user_id=" + ann, "{\"add_tags\":[5],\"tag_group_ids\":[3]}");
        AppHost.logIn("ann@example.com", "secret12");
        while (AppHost.nextStarted() != null) { }
        return AppHost.launch(new Intent(AppHost.app(), EditProfileActivity.class).putExtra("arg_is_edit_mode", true), 20000);
    }

    @Test
    public void savedNameAndBioReachMyAccount() throws Exception {
        Activity editor = openEditor();
        // The first name field holds only the first part of the account name Ann Lee.
        assertEquals("Ann", ((EditText) editor.findViewById(R.id.edtFirstName)).getText().toString());

        ((EditText) editor.findViewById(R.id.edtFirstName)).setText("Annie");
        ((EditText) editor.findViewById(R.id.edtTypeSomething)).setText("I run on Sundays.");
        // Done sends the form, and settle waits for the update to reach the server.
        editor.findViewById(R.id.txtDone).performClick();
        AppHost.settle(15000);

        // The id is read from the local logged-in user record, since openEditor returns only the
        // activity.
        long ann = Long.parseLong(com.belredex.allysian.data.database.user.UserDBEntity.loggedInIdString());
        JsonObject profile = AppHost.api("/account/profile/get", "accountId=" + ann).getAsJsonObject("profileInfo");
        assertEquals("Annie", profile.getAsJsonObject("contact").get("firstName").getAsString());
        assertEquals("I run on Sundays.", profile.get("aboutUs").getAsString());
        // no city, state or country: my profile shows no location line (not ", , ")
        Activity mine = AppHost.launch(ProfileActivity.calling(AppHost.app(), String.valueOf(ann), false), 20000);
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.user_details_location).getVisibility());
    }

    @Test
    public void pickingATagThatNeedsACodeAsksForTheCode() throws Exception {
        Activity editor = openEditor();
        // Staff is a tag that needs a code, so tapping it opens the code dialog read next.
        AppHost.tap(editor, "Staff");
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        ((EditText) code.findViewById(R.id.edtEnterVerficationCode)).setText("TEAM2024");
        // The entered code is sent for checking, and the success toast shows that it was accepted.
        code.findViewById(R.id.tv_verification_code_ok).performClick();
        AppHost.settle(5000);
        assertEquals(editor.getString(R.string.show_toast_success_verification_code), AppHost.toast());
    }

    @Test
    public void emptyLastNameIsRefused() throws Exception {
        Activity editor = openEditor();
        ((EditText) editor.findViewById(R.id.edtLastName)).setText("");
        // With the last name empty, the form is refused and the empty-last-name error appears
        // among the shown texts.
        editor.findViewById(R.id.txtDone).performClick();
        AppHost.settle(5000);
        assertTrue(AppHost.texts(editor).toString(), AppHost.texts(editor).contains(editor.getString(R.string.errors_form_last_name_empty)));
    }
}
