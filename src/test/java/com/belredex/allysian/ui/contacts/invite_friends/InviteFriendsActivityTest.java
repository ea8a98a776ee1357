/*
 * Tests the SMS invite screen against a fake address book. inviteScreenOfAnn logs Ann in,
 * registers AddressBook as the contacts provider, grants READ_CONTACTS and launches the screen,
 * which lists the provider's two people. Selecting all and tapping Invited must start an sms: view
 * intent addressed to both numbers. Tapping Invited with nobody selected must start nothing, show
 * a toast and hide the spinner.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends from my phone contacts by SMS (a link to the app). */
public class InviteFriendsActivityTest extends AppTestBase {

    /** The device's address book (the contacts provider), holding two people with phone numbers. */
    public static class AddressBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and sort, and returns a new cursor with the same
         * two rows on every call, so any contacts query the screen makes sees Dora and Eli.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            phones.addRow(new Object[]{"1", "Dora Diaz", "5550101"});
            phones.addRow(new Object[]{"2", "Eli Stone", "5550202"});
            return phones;
        }
        /**
         * Only queries are needed, so the write methods do nothing and report that no rows
         * changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickedContactsGetAnSmsWithTheAppLink() throws Exception {
        Activity invite = inviteScreenOfAnn();
        List<String> texts = AppHost.texts(invite);
        // The assertion message is the full text list, so a failure shows what the screen did
        // list.
        assertTrue(texts.toString(), texts.contains("Dora Diaz") && texts.contains("Eli Stone"));

        invite.findViewById(R.id.txtSelectAll).performClick();
        AppHost.settle(2000);
        invite.findViewById(R.id.txtInvited).performClick();
        AppHost.settle(10000);

        // The invite hands off to the SMS app through a started intent instead of sending anything
        // itself.
        Intent sms = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms", sms.getData().getScheme());
        // The numbers are joined with ";" in the cursor's row order, 5550101 then 5550202.
        assertEquals("5550101;5550202", sms.getData().getSchemeSpecificPart());
        // the white-label invite text and the app's link
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("Join me on Allysian https://"));
    }

    @Test
    public void invitingNobodySaysSoAndStopsTheSpinner() throws Exception {
        Activity invite = inviteScreenOfAnn();
        // No row was ticked, so the invite has no recipients.
        invite.findViewById(R.id.txtInvited).performClick();
        AppHost.settle(2000);

        // Null means that no intent was started after the screen opened.
        assertNull(AppHost.nextStarted());
        assertEquals("None of the selected contacts has a phone number.", AppHost.toast());
        assertEquals(View.GONE, invite.findViewById(R.id.pb_load_skylab).getVisibility());
    }

    private static Activity inviteScreenOfAnn() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        while (AppHost.nextStarted() != null) { }
        // Registered under ContactsContract.AUTHORITY so that the screen's contacts queries
        // resolve to AddressBook. This step and the permission grant below must come before the
        // launch, which is when the list loads.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CONTACTS);

        // as Navigator.openInviteFriends(activity) starts it (the app, not a post, is shared)
        return AppHost.launch(new Intent(AppHost.app(), InviteFriendsActivity.class), 20000);
    }
}
