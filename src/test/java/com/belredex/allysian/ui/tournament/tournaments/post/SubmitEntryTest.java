/*
 * In a submission round, Submit Entry must open CreatePostActivity with the tournament post type.
 * A PNG written to the cache directory is handed to the activity as the taken photo, and posting
 * sends it. The test then walks the tournament returned by the server down to its first level.
 * That level's gameObjects must include one owned by Ann.
 */
package com.belredex.allysian.ui.tournament.tournaments.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.tournament.ContestFixture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Submit Entry in a submission round takes a photo and sends it to the server as the user's entry. */
public class SubmitEntryTest extends AppTestBase {

    @Test
    public void submitsAPhotoAsEntry() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.SUBMISSION);
        // Ann's account id is what the entry's owner is compared with at the end.
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        Activity post = AppHost.launch(new Intent(AppHost.app(), TournamentPostDetailsActivity.class)
                .putExtra("tournament_id", String.valueOf(f.channelId)).putExtra("post_id", String.valueOf(f.postId)), 20000);

        post.findViewById(R.id.txtLeftBtnTop).performClick();
        // The tap may wait on the server before CreatePostActivity is started, so the test settles
        // before reading nextStarted.
        AppHost.settle(10000);
        Intent camera = AppHost.nextStarted();
        assertEquals(CreatePostActivity.class.getName(), camera.getComponent().getClassName());
        // The "extra_post_type" value tells CreatePostActivity the post is a tournament entry.
        assertEquals("tournament_post_type", camera.getStringExtra("extra_post_type"));
        CreatePostActivity create = (CreatePostActivity) AppHost.launch(camera, 20000);

        // the photo the camera took (the device's part)
        File photo = new File(create.getCacheDir(), "entry.png");
        // A small 16 by 16 bitmap filled with yellow is enough for an upload. PNG is lossless, so
        // the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file is given straight to toFinalize, with the other two arguments null.
        create.toFinalize(photo, null, null);
        AppHost.settle(5000);
        create.findViewById(R.id.post_activity_button).performClick();
        // The upload gets a long settle, because the server check below runs straight after it.
        AppHost.settle(20000);

        // The tournament is read with accountId 1. At games, packs and levels, item 0 is taken
        // each time, which is the fixture's single level.
        JsonObject tournament = AppHost.api("/tournament/get", "accountId=1&missionId=" + f.missionId).getAsJsonObject("item");
        JsonObject level = tournament.getAsJsonObject("games").getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("packs")
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("levels").getAsJsonArray("items").get(0).getAsJsonObject();
        // The flag is ORed over every game object, so any entry owned by Ann makes it true, in
        // whatever order the server lists them.
        boolean entered = false;
        for (JsonElement o : level.getAsJsonObject("gameObjects").getAsJsonArray("items")) {
            entered |= o.getAsJsonObject().getAsJsonObject("owner").get("accountId").getAsLong() == ann;
        }
        assertTrue(entered);
    }
}
