/*
 * Restarts the stub backend with a changed seed that makes account 2 an employee and adds three
 * curated albums, so that the white label's curated_audiences points at an audience tree. The
 * admin test then walks the tags screen's compose menu and tag picker, and checks the created room
 * through the server API. The member test skips this restart and only checks that the compose icon
 * is hidden. The seed change comes before any account is created, since the employee entry names
 * an account id that creation assigns.
 */
package com.belredex.allysian.ui.tags;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An admin starts a tag-based (smart) group or broadcast chat. */
public class SmartChatTest extends AppTestBase {

    /**
     * A server whose first new account (Ann, id 2) is an employee (an admin of the app) and whose app lists its
     * audiences as tags: the white label's curated_audiences album with one tab whose category holds Runners and
     * Cyclists.
     */
    private void adminServerWithAudienceTags() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // Adding id 2 to employees is what makes Ann, the first account the test creates, an
        // admin.
        seed.getAsJsonArray("employees").add(2);
        JsonArray albums = seed.getAsJsonArray("albums");
        // Album 9001's metaData is a one-tab list that names album 9002 as the tab and album 9003
        // as its Sports category.
        albums.add(album(9001, "Audiences", "[{\"title\":\"Interests\",\"albumId\":9002,\"categoryAlbumIds\":{\"Sports\":9003},"
                + "\"active_icon_url\":\"{base}/storage/cdn/pixel.png\",\"inactive_icon_url\":\"{base}/storage/cdn/pixel.png\"}]", "[]"));
        albums.add(album(9002, "Interests", "{}", "[]"));
        // The Sports album lists audience ids 1 and 2, the two tags the picker offers.
        albums.add(album(9003, "Sports", "{}", "[1,2]"));
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The seed path is set only around the restart and cleared in finally, so the property
        // does not leak into later tests even if the restart throws.
        System.setProperty("backend.seed", file.toString());
        try {
            backend = AppHost.restartBackend("whitelabel", wl -> wl.add("curated_audiences",
                    JsonParser.parseString("{\"id\":9001,\"key\":\"curated_audiences\",\"active\":true,\"title\":\"Audiences\"}")));
        } finally {
            System.clearProperty("backend.seed");
        }
    }

    /**
     * metaData is added as a string property, so its JSON text is escaped into one field, while
     * audienceIds is pasted in raw and must be valid JSON array text.
     */
    private static JsonObject album(long id, String title, String metaData, String audienceIds) {
        JsonObject album = JsonParser.parseString("{\"ownerId\":1,\"albumType\":\"curated\",\"visibility\":\"PUBLIC\",\"publicRead\":true,"
                + "\"active\":true,\"approvalStatus\":\"APPROVED\",\"assets\":[],\"audienceIds\":" + audienceIds + "}").getAsJsonObject();
        album.addProperty("albumId", id);
        album.addProperty("title", title);
        album.addProperty("metaData", metaData);
        return album;
    }

    @Test
    public void adminStartsASmartGroupForATag() throws Exception {
        adminServerWithAudienceTags();
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        long cat = AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true);
        // Only Bob gets tag 2, so he alone holds the tag named Cyclists that the room is checked
        // for.
        AppHost.serverApi("editAssignSelfTagging?user_id=" + bob, "{\"add_tags\":[2]}");
        AppHost.logIn("ann@example.com", "secret12");

        // The tags screen's compose menu (admins only), Group, then the tag picker.
        Activity tags = AppHost.launch(new Intent(AppHost.app(), TagMenuActivity.class), 20000);
        tags.findViewById(R.id.imgChat).performClick();
        AppHost.settle(1000);
        assertEquals(View.VISIBLE, tags.findViewById(R.id.llGroup).getVisibility());
        tags.findViewById(R.id.llGroup).performClick();
        Intent pick = shadowOf(tags).getNextStartedActivityForResult().intent;
        Activity picker = AppHost.launch(pick, 20000);
        AppHost.tap(picker, "Cyclists");
        AppHost.settle(5000);
        AppHost.tap(picker, "Apply");
        // The picker's result code and intent are handed back to the tags screen, which
        // Robolectric does not do by itself.
        shadowOf(tags).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle(5000);

        // A smart group of the tag's holders, Bob; Cat holds no tag and is not in it.
        JsonObject room = rooms(bob).get(0).getAsJsonObject();
        assertEquals("Cyclists", room.get("title").getAsString());
        assertEquals("smart", room.get("mode").getAsString());
        // Two users: Ann, who started the room, and Bob, the tag holder.
        assertEquals(2, room.getAsJsonArray("users").size());
        assertEquals(0, room.getAsJsonArray("last_messages").size());
        assertEquals(0, rooms(cat).size());
    }

    @Test
    public void memberGetsNoTagChatMenu() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        Activity tags = AppHost.launch(new Intent(AppHost.app(), TagMenuActivity.class), 20000);
        assertEquals(View.GONE, tags.findViewById(R.id.imgChat).getVisibility());
    }

    private static JsonArray rooms(long user) throws Exception {
        return AppHost.serverApi("getChatRoomsPaging?user_id=" + user + "&limit=20", null).getAsJsonArray("rooms");
    }
}
