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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
