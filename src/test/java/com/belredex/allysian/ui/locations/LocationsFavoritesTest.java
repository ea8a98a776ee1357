package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The favourites screen (the favourites button the main screen shows on the Locations tab) lists the places I
 * saved, nearest first, and the heart takes one off. (The legacy Locations list itself is a to-do in the app:
 * LocationsPresenter.getLocations.)
 */
public class LocationsFavoritesTest extends AppTestBase {

    @Test
    public void favouritesListMySavedPlacesAndTheHeartRemovesOne() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // saved earlier on the places screen: Trattoria Nove and Green Bean Cafe, not Bayside Fitness
        AppHost.api("/favorite/create", "accountId=" + ann + "&favoritableType=RETAILER_LOCATION&favoritableId=3");
        AppHost.api("/favorite/create", "accountId=" + ann + "&favoritableType=RETAILER_LOCATION&favoritableId=1");
        // The admin gives the app a Locations (schedule) tab.
        backend.setWhiteLabel("mobile_main_navigation", "{\"items\":[" + tab(101, "Home", "home") + "," + tab(102, "Locations", "schedule") + "]}");
        AppHost.logIn("ann@example.com", "secret12");
        MainActivity main = (MainActivity) AppHost.launch(AppHost.nextStarted(), 20000);
        AppHost.setLocation(37.7937, -122.3965);

        // The Locations tab shows the favourites button, which opens my favourites.
        main.getTabHost().getTabWidget().getChildAt(1).performClick();
        AppHost.settle(5000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutFavorites).getVisibility());
        main.findViewById(R.id.layoutFavorites).performClick();
        Intent opened = AppHost.nextStarted();
        assertEquals(LocationsFavoritesActivity.class.getName(), opened.getComponent().getClassName());
        Activity favourites = AppHost.launch(opened, 20000);
        List<String> texts = AppHost.texts(favourites);
        assertTrue(texts.toString(), texts.indexOf("Green Bean Cafe") >= 0
                && texts.indexOf("Green Bean Cafe") < texts.indexOf("Trattoria Nove"));
        assertFalse(texts.contains("Bayside Fitness"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+\\.\\d mi")));

        RecyclerView list = favourites.findViewById(R.id.listLocations);
        list.getChildAt(0).findViewById(R.id.imgLike).performClick();
        AppHost.settle(10000);
        assertFalse(AppHost.api("/location/get", "retailerLocationId=1&accountId=" + ann).getAsJsonObject("item").get("favorite").getAsBoolean());
        assertTrue(AppHost.api("/location/get", "retailerLocationId=3&accountId=" + ann).getAsJsonObject("item").get("favorite").getAsBoolean());
    }

    private static String tab(int id, String title, String link) {
        return "{\"id\":" + id + ",\"order\":" + (id - 100) + ",\"platform\":0,\"active\":true,\"value\":\"on\",\"title\":\"" + title
                + "\",\"key\":\"" + link + "\",\"linkto\":{\"title\":\"" + title + "\",\"value\":\"" + link + "\"}}";
    }
}
