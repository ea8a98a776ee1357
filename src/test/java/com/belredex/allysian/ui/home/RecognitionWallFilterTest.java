/*
 * Drives the home screen's recognition-wall filter label through a full cycle. The label first
 * reads the plain filter text, and a tap starts the tag picker for a result. A faked OK result
 * carrying one tag id and an OR operator turns the label to the filtered text. A second tap
 * returns the label to the plain text and starts nothing.
 */
package com.belredex.allysian.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectingTagsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The recognition wall's filter opens the tag picker; picked tags mark the wall filtered, a second tap clears them. */
public class RecognitionWallFilterTest extends AppTestBase {

    @Test
    public void wallFilterTakesPickedTagsAndClears() throws Exception {
        AppHost.homeFeatures();
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Consumes the start left by logging in, so the later nextStarted calls see only what the
        // filter taps start.
        AppHost.nextStarted();
        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        TextView filter = home.findViewById(R.id.tv_recognition_wall_filter);
        assertEquals(home.getString(R.string.filter), filter.getText().toString());

        filter.performClick();
        Intent picker = AppHost.nextStarted();
        assertEquals(SelectingTagsActivity.class.getName(), picker.getComponent().getClassName());
        // The picker must be started for a result, with request code 18, and not as a plain start.
        assertEquals(18, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // The picker answers as SelectingTagsActivity does on Apply: the tag ids and the operator.
        Intent picked = new Intent().putExtra(SelectingTagsActivity.SELECTED_TAGS_IDS, new ArrayList<>(Collections.singletonList(1L)))
                .putExtra(SelectingTagsActivity.SELECTED_FILTER, "OR");
        // The answer is delivered against the intent the home screen itself started, so the screen
        // takes it as its picker's reply.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, picked);
        AppHost.settle(5000);
        assertEquals(home.getString(R.string.filtered), filter.getText().toString());

        // With tags already picked, a tap clears them instead of opening the picker again.
        filter.performClick();
        AppHost.settle(5000);
        assertEquals(home.getString(R.string.filter), filter.getText().toString());
        // Nothing may be started by the clearing tap.
        assertNull(AppHost.nextStarted());
    }
}
