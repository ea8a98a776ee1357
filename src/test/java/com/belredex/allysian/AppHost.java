package com.belredex.allysian;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.belredex.allysian.presentation.auth.login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, for the start and the tests: launches an activity the way the system would,
 * lets the app's work run (main looper, background threads, timers) until it is quiet, and reads what a screen shows.
 * It does nothing the app's code does not do itself.
 */
public final class AppHost {

    private static final long QUIET_MS = 1500;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Creates the content providers the manifest declares, as the system does for the app's process (Robolectric
     * leaves them out). Once per application is enough; later calls do nothing.
     */
    public static void installProviders() throws Exception {
        Application app = app();
        if (providersInstalledFor == app) {
            return;
        }
        providersInstalledFor = app;
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(type).create(provider);
        }
    }

    private static Application providersInstalledFor;

    /** The launcher intent of the manifest. */
    public static Intent launcherIntent() {
        Application app = app();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Creates, starts and resumes the activity the intent names, then lets it settle. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent, long timeoutMs) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle(timeoutMs);
        return controller.get();
    }

    /**
     * Runs the main looper, advancing its clock as real time passes, until nothing has run for a while, an activity
     * start is waiting, or the timeout is reached.
     */
    public static void settle(long timeoutMs) {
        long start = System.currentTimeMillis();
        long lastBusy = start;
        while (true) {
            long now = System.currentTimeMillis();
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (busy) {
                lastBusy = now;
            }
            if (now - start > timeoutMs || now - lastBusy > QUIET_MS
                    || (shadowOf(app()).peekNextStartedActivity() != null && now - lastBusy > 200)) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Creates an account on the stand-in backend, as someone who signed up earlier on another device would have,
     * follows the validation link the backend mailed, and, when {@code withPhoto}, gives it a profile photo as
     * onboarding on that device would have. Returns the account id.
     */
    public static long createAccount(String email, String password, String name, boolean withPhoto) throws IOException {
        Backend backend = Backend.current();
        String api = "http://localhost:" + backend.port() + "/api/3.18";
        JsonObject account = post(api + "/account/create", "username=" + encode(email) + "&password=" + encode(password)
                + "&name=" + encode(name) + "&emailAddress=" + encode(email) + "&sendValidation=true&acceptedTerms=true");
        long accountId = account.get("accountId").getAsLong();
        List<JsonObject> mails = backend.outbox();
        String link = mails.get(mails.size() - 1).get("body").getAsString();
        HttpURLConnection validate = (HttpURLConnection) new URL(link.substring(link.indexOf("http"))).openConnection();
        validate.getResponseCode();
        validate.disconnect();
        if (withPhoto) {
            JsonObject asset = postPhoto(api + "/asset/create", accountId);
            post(api + "/account/update", "accountId=" + accountId + "&assetId=" + asset.get("assetId").getAsLong());
        }
        return accountId;
    }

    /**
     * A call to the backend's SDK API as another device or the server side would make it (a fixture, e.g. a friendship
     * or a chat someone else started), e.g. {@code api("/consumer/friend/request", "accountId=1&friendAccountId=2")}.
     */
    public static JsonObject api(String path, String form) throws IOException {
        return post("http://localhost:" + Backend.current().port() + "/api/3.18" + path, form);
    }

    /**
     * Posts an activity as the logged-in user through the app's own create path (AltazoManager.createActivity, as the
     * post screen finishes) and waits for it; {@code taskTypeId} is the action it logs, or null; {@code withPhoto}
     * uploads a photo for it first. Returns the new activity's (album's) id.
     */
    public static long postActivity(String title, Long taskTypeId, boolean withPhoto) throws IOException {
        Long assetId = null;
        if (withPhoto) {
            assetId = postPhoto("http://localhost:" + Backend.current().port() + "/api/3.18/asset/create",
                    com.belredex.allysian.data.database.user.UserDBEntity.loggedInId()).get("assetId").getAsLong();
        }
        final Long[] created = new Long[1];
        com.belredex.allysian.altazo.AltazoManager.getInstance().createActivity(title, assetId, "activity", null, null, null, 0, taskTypeId,
                0, null, null, null, null, null, null, null, null, "large", false, null,
                (status, response, e, extra) -> created[0] = response == null ? null : response.getAlbumId());
        for (long end = System.currentTimeMillis() + 10000; created[0] == null && System.currentTimeMillis() < end; ) {
            settle(200);
        }
        if (created[0] == null) {
            throw new AssertionError("The activity \"" + title + "\" was not created");
        }
        return created[0];
    }

    /** The activity cards the home tab of the main screen shows, after scrolling its wall to the end as the user would. */
    public static List<com.belredex.allysian.ui.home.activitycard.ActivityViewHolder> wallCards(Activity main) {
        androidx.recyclerview.widget.RecyclerView wall = ((android.app.ActivityGroup) main).getCurrentActivity().findViewById(R.id.rvActions);
        wall.scrollToPosition(wall.getAdapter().getItemCount() - 1);
        settle(3000);
        List<com.belredex.allysian.ui.home.activitycard.ActivityViewHolder> cards = new ArrayList<>();
        for (int i = 0; i < wall.getChildCount(); i++) {
            Object holder = wall.getChildViewHolder(wall.getChildAt(i));
            if (holder instanceof com.belredex.allysian.ui.home.activitycard.ActivityViewHolder) {
                cards.add((com.belredex.allysian.ui.home.activitycard.ActivityViewHolder) holder);
            }
        }
        return cards;
    }

    /** The card of the activity on the main screen's home wall (see {@link #wallCards}), or null. */
    public static com.belredex.allysian.ui.home.activitycard.ActivityViewHolder wallCard(Activity main, long activityId) {
        for (com.belredex.allysian.ui.home.activitycard.ActivityViewHolder card : wallCards(main)) {
            if (String.valueOf(activityId).equals(card.activityItem.activityId)) {
                return card;
            }
        }
        return null;
    }

    /** Gives the device a last known network location (the fix the app's location code reads). */
    public static void setLocation(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /**
     * Content the app's owner (account 1) publishes from the server side as an album (a channel, a post, a training tier
     * or lesson) with a cover photo, the metaData the app reads and {@code more} form fields (e.g. "&categoryIds=9").
     * Returns its id.
     */
    public static long ownerAlbum(String albumType, String title, String metaData, String more) throws IOException {
        long cover = postPhoto("http://localhost:" + Backend.current().port() + "/api/3.18/asset/create", 1).get("assetId").getAsLong();
        return api("/album/create", "accountId=1&assetId=" + cover + "&albumType=" + encode(albumType) + "&title=" + encode(title)
                + "&metaData=" + encode(metaData) + more).get("albumId").getAsLong();
    }

    /** A photo the app's owner (account 1) uploads in the admin portal, with the asset metaData the app reads. Returns its id. */
    public static long ownerPhoto(String metaData) throws IOException {
        long asset = postPhoto("http://localhost:" + Backend.current().port() + "/api/3.18/asset/create", 1).get("assetId").getAsLong();
        api("/asset/create", "accountId=1&assetId=" + asset + "&metaData=" + encode(metaData));
        return asset;
    }

    /**
     * Turns on exactly these home screen features (white-label keys without "home_screen_feature_", in this order), as
     * the admin would in the portal; each one's title is its key, e.g. "widget".
     */
    public static void homeFeatures(String... keys) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            items.append(i == 0 ? "" : ",").append("{\"id\":").append(400 + i).append(",\"key\":\"home_screen_feature_").append(keys[i])
                    .append("\",\"title\":\"").append(keys[i]).append("\",\"value\":\"on\",\"active\":true,\"order\":").append(i + 1).append('}');
        }
        Backend.current().setWhiteLabel("home_screen_feature", "{\"items\":[" + items + "]}");
    }

    /** Lists the albums in the curated album a white-label curated_* entry names, as the server's admin would. */
    public static void curate(long curatedAlbumId, long... albumIds) throws IOException {
        StringBuilder ids = new StringBuilder();
        for (long id : albumIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        api("/album/update", "accountId=1&albumId=" + curatedAlbumId + "&metaData=" + encode("{\"albums\":[" + ids + "]}"));
    }

    /**
     * Restarts the stand-in backend, empty, from its seed or white label with {@code change} applied (a fixture for a
     * server configured otherwise): {@code file} is "seed" (stubs/backend/seed.json) or "whitelabel" (the app's
     * whitelabel.json the server hands out). Returns the new backend.
     */
    public static Backend restartBackend(String file, Consumer<JsonObject> change) throws IOException {
        Path source = Paths.get(file.equals("seed") ? "stubs/backend/seed.json" : "src/main/assets/whitelabel/whitelabel.json");
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(source), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(json);
        Path changed = Files.createTempFile(file, ".json");
        Files.write(changed, json.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend." + file, changed.toString());
        try {
            return Backend.start(Backend.current().port());
        } finally {
            System.clearProperty("backend." + file);
        }
    }

    /**
     * A call to the backend's legacy server (ServerAPI, /skylab/) as the server side or the signed-in device would make
     * it, e.g. {@code serverApi("getAdminRole?user_id=2", null)}; a JSON body is posted when given. Null for no reply.
     */
    public static JsonObject serverApi(String methodAndQuery, String jsonBody) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + Backend.current().port() + "/skylab/" + methodAndQuery).openConnection();
        if (jsonBody != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c.getResponseCode() == 204 ? null : reply(c, methodAndQuery);
    }

    /** Logs in on the app's login screen as the user would: types the email and password and taps Log in. */
    public static Activity logIn(String email, String password) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = launch(new Intent(app(), LoginActivity.class), 20000);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        settle(30000);
        return login;
    }

    private static JsonObject post(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return reply(c, url);
    }

    /** Uploads a small PNG as the account's media. */
    private static JsonObject postPhoto(String url, long accountId) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String boundary = "----apphost" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"accountId\"\r\n\r\n" + accountId
                    + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"media\"; filename=\"photo.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(png.toByteArray());
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return reply(c, url);
    }

    private static JsonObject reply(HttpURLConnection c, String url) throws IOException {
        if (c.getResponseCode() != 200) {
            throw new IOException("HTTP " + c.getResponseCode() + " from " + url);
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (reply.has("valid") && !reply.get("valid").getAsBoolean()) {
                throw new IOException(url + ": " + reply);
            }
            return reply;
        } finally {
            c.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Lets the app work until it starts its next activity (its network replies may take a while) or the timeout
     * passes; returns that activity's intent, or null.
     */
    public static Intent awaitNextStarted(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (shadowOf(app()).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            settle(500);
        }
        return nextStarted();
    }

    /** Lets the app work until the activity shows the text (a list that loads from the network) or the timeout passes. */
    public static List<String> awaitText(Activity activity, String text, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!texts(activity).contains(text) && System.currentTimeMillis() < end) {
            settle(500);
        }
        return texts(activity);
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The texts the activity's window shows, in view order, and those of a dialog on top of it. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The row (a direct child of the list) that shows the text, or null: to tap a button of one list item. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            collect(list.getChildAt(i), shown);
            if (shown.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Taps the visible text as the user would: clicks the nearest clickable view that holds it (a list row, a button).
     * Fails when the screen does not show the text.
     */
    public static void tap(Activity activity, String text) {
        // a user's taps are frames apart: what the last one posted (e.g. ButterKnife's click debounce reset) has run
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("No visible \"" + text + "\" in " + texts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps item {@code position} of the list in the latest dialog (an AlertDialog with items, framework or appcompat). */
    public static void tapDialogItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /**
     * Scrolls a scroll view to its end as the user's fling would, and reports the scroll to the window's scroll-changed
     * listeners as the next drawn frame does on a device (Robolectric draws no frames).
     */
    public static void scrollToEnd(ScrollingView scrollView) throws Exception {
        View view = (View) scrollView;
        view.scrollTo(0, scrollView.computeVerticalScrollRange());
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(view.getViewTreeObserver());
        settle(5000);
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
