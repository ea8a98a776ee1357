/*
 * Drives the challenge editor from empty form to saved post and checks what the server stored. The
 * helpers run in a fixed order: annWithAChallengeTemplate seeds a curated challenge, points the
 * admin template setting at its mission and logs Ann in; filledEditor then launches the editor and
 * calls pick and photo. Each of those clicks a control, launches the screen it started, drives it,
 * and passes its result back to the editor with receiveResult, because Robolectric does not
 * deliver activity results by itself. One test saves with no photos and expects a refusal; another
 * sets the end through the date and time dialogs and checks the stored tournament's length.
 */
package com.belredex.allysian.ui.challenges;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.tournament.ContestFixture;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member creates a challenge post in a curated challenge: two photos from the camera, a category and a
 * challenge picked from the curated ones; the server gets the tournament (from the admin's template), its two
 * entries and the post, listed in the challenge.
 */
public class ChallengeCreateEditActivityTest extends AppTestBase {

    @Test
    public void createsAChallengePost() throws Exception {
        ContestFixture f = annWithAChallengeTemplate();
        Activity editor = filledEditor();

        editor.findViewById(R.id.tvSave).performClick();
        // The long settle gives the save's chain of server calls time to finish before the toast
        // and the finishing state are read.
        AppHost.settle(30000);
        assertEquals("Success", AppHost.toast());
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The challenge's metaData holds albumIds as a comma-separated list, and the test reads
        // the last id as the new post: "5,12" gives 12. With no comma, lastIndexOf is -1 and
        // substring(0) keeps the whole string.
        JsonObject challenge = AppHost.api("/album/get", "accountId=1&albumId=" + f.channelId);
        String posts = JsonParser.parseString(challenge.get("metaData").getAsString()).getAsJsonObject().get("albumIds").getAsString();
        long post = Long.parseLong(posts.substring(posts.lastIndexOf(',') + 1));
        JsonObject created = AppHost.api("/album/get", "accountId=1&albumId=" + post);
        assertEquals("Stairs only", created.get("title").getAsString());
        // The post's tournament_album_id is used as the tournament's joinCode; an acceptedCount of
        // 2 means both photo entries reached the tournament.
        String seed = JsonParser.parseString(created.get("metaData").getAsString()).getAsJsonObject().get("tournament_album_id").getAsString();
        JsonObject tournament = AppHost.api("/tournament/get", "accountId=1&joinCode=" + seed).getAsJsonObject("item");
        assertEquals("Stairs only", tournament.get("title").getAsString());
        assertEquals(2, tournament.get("acceptedCount").getAsInt());
    }

    @Test
    public void refusesAChallengeWithoutItsTwoEntries() throws Exception {
        // This test sets no template mission and picks no photos; only the two text fields are
        // filled.
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_CHALLENGES, ContestFixture.CHALLENGE_CATEGORY,
                "Step it up", "10k steps a day", ContestFixture.SUBMISSION);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity editor = AppHost.launch(new Intent(AppHost.app(), ChallengeCreateEditActivity.class), 20000);
        ((EditText) editor.findViewById(R.id.etTitle)).setText("Stairs only");
        ((EditText) editor.findViewById(R.id.etDescription)).setText("Skip the lift for a week");
        editor.findViewById(R.id.tvSave).performClick();
        AppHost.settle(3000);
        // The refusal names the first submission, so it is checked before the second one; the
        // editor stays open instead of finishing.
        assertEquals("Must select a first submission item", AppHost.toast());
        assertFalse(editor.isFinishing());
        // albumIds still equals the fixture's single post id, which shows the refused save
        // appended nothing on the server.
        JsonObject challenge = AppHost.api("/album/get", "accountId=1&albumId=" + f.channelId);
        assertEquals(String.valueOf(f.postId),
                JsonParser.parseString(challenge.get("metaData").getAsString()).getAsJsonObject().get("albumIds").getAsString());
    }

    @Test
    public void savesTheEndPickedInTheEditor() throws Exception {
        annWithAChallengeTemplate();
        Activity editor = filledEditor();

        // Ann picks an end three days ahead at 10:30 instead of the default one day ahead.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 3);
        // The target is today plus three days at 10:30:00 on the device clock. set leaves the
        // milliseconds from getInstance in place, which the 60000 ms tolerance below easily
        // covers.
        end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 10, 30, 0);
        editor.findViewById(R.id.tvEndsDate).performClick();
        // The click opens a date picker; updateDate and the positive button confirm it as a user
        // would.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1000);
        editor.findViewById(R.id.tvEndsTime).performClick();
        // The time dialog opens after the date dialog, so getLatestDialog now returns the time
        // picker.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        editor.findViewById(R.id.tvSave).performClick();
        AppHost.settle(30000);
        assertEquals("Success", AppHost.toast());

        // The new tournament runs from the server's now for as long as its level lasts: up to the picked end.
        List<JsonObject> tournaments = backend.records("tournament");
        // The test takes the last tournament record as the one this save created; the fixture's
        // own tournament was stored before it.
        JsonObject tournament = tournaments.get(tournaments.size() - 1);
        assertEquals("Stairs only", tournament.get("title").getAsString());
        // maximumLevelLength is in seconds, so it is multiplied by 1000 and added to startDate in
        // milliseconds. For example, a start of T and a length of 259200 s give T + 259200000 ms;
        // the result must fall within one minute of the picked end.
        long endMs = tournament.get("startDate").getAsLong() + 1000 * tournament.get("maximumLevelLength").getAsLong();
        assertEquals(end.getTimeInMillis(), endMs, 60000);
    }

    /** A curated challenge and the admin's template for new challenges; Ann logs in. */
    private ContestFixture annWithAChallengeTemplate() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_CHALLENGES, ContestFixture.CHALLENGE_CATEGORY,
                "Step it up", "10k steps a day", ContestFixture.SUBMISSION);
        // The white-label setting challenge_template_mission_id is pointed at the fixture's
        // mission; createsAChallengePost and savesTheEndPickedInTheEditor rely on it, and
        // refusesAChallengeWithoutItsTwoEntries leaves it unset.
        backend.setWhiteLabel("challenge_template_mission_id", String.valueOf(f.missionId));
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // The intent started by the login is dropped, so the editor's first picker request is the
        // next one read.
        AppHost.nextStarted();
        return f;
    }

    /** Opens the editor and fills in a title, a description, a category, a challenge and two photos. */
    private static Activity filledEditor() throws Exception {
        Activity editor = AppHost.launch(new Intent(AppHost.app(), ChallengeCreateEditActivity.class), 20000);
        ((EditText) editor.findViewById(R.id.etTitle)).setText("Stairs only");
        ((EditText) editor.findViewById(R.id.etDescription)).setText("Skip the lift for a week");
        // Each pick and photo call reads exactly the intent its own click started, so these calls
        // must stay sequential.
        pick(editor, R.id.ibCategorySelect, "Fitness challenges");
        pick(editor, R.id.ibChallengeSelect, "Step it up");
        photo(editor, R.id.layoutChooseMedia1, "Lift", Color.RED);
        photo(editor, R.id.layoutChooseMedia2, "Stairs", Color.GREEN);
        return editor;
    }

    /** Opens a picker from the editor, selects the row with the given text, confirms, and hands the result back. */
    private static void pick(Activity editor, int button, String row) throws Exception {
        editor.findViewById(button).performClick();
        Intent request = AppHost.nextStarted();
        Activity picker = AppHost.launch(request, 20000);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Only rows that are laid out are RecyclerView children, so the wanted row must be on
        // screen. Every row whose tvTitle matches is clicked, not just the first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (row.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText())) {
                list.getChildAt(i).performClick();
            }
        }
        picker.findViewById(R.id.tvNext).performClick();
        // The editor gets the picker's result code and data against the original request intent,
        // which lets it match the request it made.
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle(2000);
    }

    /** Opens the camera module from the editor, "takes" a photo, captions it and hands the result back. */
    private static void photo(Activity editor, int slot, String caption, int color) throws Exception {
        editor.findViewById(slot).performClick();
        Intent request = AppHost.nextStarted();
        CreatePostActivity camera = (CreatePostActivity) AppHost.launch(request, 20000);
        // A 16×16 PNG of one flat colour is written to the camera screen's cache directory, named
        // after the caption. The two calls use different colours and names, so the two files
        // differ.
        File file = new File(camera.getCacheDir(), caption + ".png");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // toFinalize is handed the written file directly, so the capture step is never run.
        camera.toFinalize(file, null, null);
        AppHost.settle(3000);
        ((EditText) camera.findViewById(R.id.inputTitle)).setText(caption);
        // Posting sets the camera screen's result, which the next line hands back to the editor.
        camera.findViewById(R.id.post_activity_button).performClick();
        AppHost.settle(3000);
        shadowOf(editor).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppHost.settle(2000);
    }
}
