/*
 * Checks the home badges widget and its link to the badges dashboard, with the badges home feature
 * passed in before the account is made. The first test looks for one badge title on both screens.
 * The second checks that the tab chosen on home carries over to the dashboard.
 */
package com.belredex.allysian.ui.home.contests.badges;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.contests.badges.seeall.BadgesActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home badges widget lists the app's badges; "see all" opens the badges dashboard with them. */
public class BadgesTest extends AppTestBase {

    @Test
    public void homeBadgesAndDashboardListBadges() throws Exception {
        AppHost.homeFeatures("badges");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        // Passing the list of texts as the message makes a failure print everything on screen.
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("Ranked"));
        home.findViewById(R.id.txtSeeAll).performClick();
        Intent next = AppHost.nextStarted();
        // See all only starts the dashboard; the test launches it itself from that intent.
        assertEquals(BadgesActivity.class.getName(), next.getComponent().getClassName());
        Activity dashboard = AppHost.launch(next, 20000);
        assertTrue(AppHost.texts(dashboard).toString(), AppHost.texts(dashboard).contains("Ranked"));
    }

    @Test
    public void seeAllFromTheTrainingTabOpensTheDashboardOnCourses() throws Exception {
        AppHost.homeFeatures("badges");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        // Choosing the courses tab before see all is what should make the dashboard open on its
        // courses tab rather than its default one.
        home.findViewById(R.id.rbCourses).performClick();
        home.findViewById(R.id.txtSeeAll).performClick();
        Activity dashboard = AppHost.launch(AppHost.nextStarted(), 20000);
        // The dashboard's own courses radio button must come up checked from what the intent
        // carried.
        assertTrue(((RadioButton) dashboard.findViewById(R.id.rbCourses)).isChecked());
    }
}
