package com.belredex.allysian.event_bus.socket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.models.ConfigurationResponse;
import com.belredex.allysian.ui.notification.NotificationActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app listens on the chat server's socket (its address comes from the server configuration that sign-up
 * stored); a "new notification" event makes the open notification centre reload and show it. The socket.io server is
 * outside: the test delivers the event to the app's socket as the client library does when the server sends it.
 */
public class SocketEventsTest extends AppTestBase {

    @Test
    public void newNotificationEventReloadsTheOpenNotificationCentre() throws Exception {
        freshProcess();
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // what the sign-up on this device stored from the server's configuration (SignUpPresenter)
        ConfigurationResponse configuration = Dependencies.getServerAPI().getConfigurations().toBlocking().first();
        AppHost.app().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit()
                .putString("PRE_CHAT_URL", configuration.value.CHAT_SERVER_URL).apply();
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity centre = AppHost.launch(new Intent(AppHost.app(), NotificationActivity.class), 20000);
        assertFalse(AppHost.texts(centre).contains("Bob Ray follows you"));

        AppHost.api("/consumer/connection/add", "accountId=" + bob + "&connectionAccountId=" + ann + "&isFollowing=true");
        serverSends("notification_center:broadcast_message", new JSONObject().put("id", "1").put("t", 5)
                .put("message", "Bob Ray follows you").put("show", true));
        AppHost.settle(10000);
        assertTrue(AppHost.texts(centre).toString(), AppHost.texts(centre).contains("Bob Ray follows you"));
    }

    /**
     * The app's socket manager is a process-wide singleton bound to the application it was made with; an earlier
     * test's one would read that application's settings. A new process starts without it.
     */
    private static void freshProcess() throws Exception {
        Field field = Dependencies.class.getDeclaredField("socketManager");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** An event the socket.io server sends: the client hands it to the listeners the app registered for it. */
    private static void serverSends(String event, Object payload) throws Exception {
        Field field = SocketManager.class.getDeclaredField("socket");
        field.setAccessible(true);
        Socket socket = (Socket) field.get(Dependencies.getSocketManager());
        assertTrue("the app listens for " + event, socket != null && socket.hasListeners(event));
        for (Emitter.Listener listener : socket.listeners(event)) {
            listener.call(payload);
        }
    }
}
