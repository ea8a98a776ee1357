package com.belredex.allysian.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main screen's white-label tabs and side menu, and sharing the app from it. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsAndSideMenuFollowTheWhiteLabel() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        Intent next = AppHost.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) AppHost.launch(next, 20000);

        // The tabs are the white label's main navigation; the first one, home, runs embedded in the main screen.
        TabHost tabs = main.getTabHost();
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertTrue(AppHost.texts(main).containsAll(Arrays.asList("Home", "Channels", "Challenges", "Notifications", "Profile")));
        assertTrue(main.getCurrentActivity() instanceof HomeActivity);
        assertEquals(main, main.getCurrentActivity().getParent());

        // A tap on a tab switches to it.
        tabs.getTabWidget().getChildAt(3).performClick();
        AppHost.settle(5000);
        assertEquals("notification_center", tabs.getCurrentTabTag());

        // The menu button opens the side menu with the white label's secondary navigation.
        main.findViewById(R.id.btn_menu).performClick();
        AppHost.settle(2000);
        assertTrue(main.isMenuOpen());
        RecyclerView menu = main.findViewById(R.id.recyclerSecondNavigation);
        assertEquals(7, menu.getAdapter().getItemCount());
        List<String> shown = AppHost.texts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ann Lee", "Contacts", "Tournaments")));

        // A menu item opens its screen and closes the menu.
        View contacts = menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSecondNavigation);
        contacts.performClick();
        AppHost.settle(2000);
        Intent opened = AppHost.nextStarted();
        assertNotNull(opened);
        assertEquals("com.belredex.allysian.ui.contacts.ContactsActivity", opened.getComponent().getClassName());
        assertTrue(!main.isMenuOpen());
    }

    @Test
    public void backOnTheMainScreenAsksBeforeLeaving() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        MainActivity main = (MainActivity) AppHost.launch(AppHost.nextStarted(), 20000);

        main.onBackPressed();
        AppHost.settle(1000);
        assertTrue(!main.isFinishing());
        assertTrue(AppHost.texts(main).contains(main.getString(R.string.message_exit_app_dialog)));
    }

    @Test
    public void shareTheAppFromTheSideMenu() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        MainActivity main = (MainActivity) AppHost.launch(AppHost.nextStarted(), 20000);
        main.findViewById(R.id.btn_menu).performClick();
        AppHost.settle(2000);
        RecyclerView menu = main.findViewById(R.id.recyclerSecondNavigation);
        menu.scrollToPosition(5);
        AppHost.settle(1000);
        // The shipped white label's app icon is the one shared.
        AppHost.tap(main, "Share the app");
        AppHost.settle(10000);
        // The app posted its share activity (kept off the wall, as the white label says) and offers to share it.
        Dialog choices = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(main).contains("Share the App"));
        AppHost.row((ViewGroup) choices.findViewById(R.id.common_list_choice_items), main.getString(R.string.hint_sms_email_more)).performClick();
        choices.findViewById(R.id.common_list_choice_positive).performClick();
        AppHost.settle(3000);

        // The share sheet gets the invite link of that activity.
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String albumId = link.replaceAll(".*/invite/album/(\\d+).*", "$1");
        JsonObject shared = AppHost.api("/album/get", "accountId=1&albumId=" + albumId);
        assertEquals("Ann Lee Shared the " + main.getString(R.string.app_name) + " Application", shared.get("title").getAsString());
        assertEquals("activity-noshare", shared.get("albumType").getAsString());
    }
}
