package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 97: the favourites screen (the main screen's favourites button) lists the places I saved, nearest first, and
 * the heart takes one off. (The legacy Locations list itself is a to-do in the app: LocationsPresenter.getLocations.)
 */
public class LocationsFavoritesTest extends AppTestBase {

    @Test
    public void favouritesListMySavedPlacesAndTheHeartRemovesOne() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // saved earlier on the places screen (job 90): Trattoria Nove and Green Bean Cafe, not Bayside Fitness
        AppHost.api("/favorite/create", "accountId=" + ann + "&favoritableType=RETAILER_LOCATION&favoritableId=3");
        AppHost.api("/favorite/create", "accountId=" + ann + "&favoritableType=RETAILER_LOCATION&favoritableId=1");
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        AppHost.setLocation(37.7937, -122.3965);

        Activity favourites = AppHost.launch(new Intent(AppHost.app(), LocationsFavoritesActivity.class), 20000);
        List<String> texts = AppHost.texts(favourites);
        assertTrue(texts.toString(), texts.indexOf("Green Bean Cafe") >= 0
                && texts.indexOf("Green Bean Cafe") < texts.indexOf("Trattoria Nove"));
        assertFalse(texts.contains("Bayside Fitness"));

        RecyclerView list = favourites.findViewById(R.id.listLocations);
        list.getChildAt(0).findViewById(R.id.imgLike).performClick();
        AppHost.settle(10000);
        assertFalse(AppHost.api("/location/get", "retailerLocationId=1&accountId=" + ann).getAsJsonObject("item").get("favorite").getAsBoolean());
        assertTrue(AppHost.api("/location/get", "retailerLocationId=3&accountId=" + ann).getAsJsonObject("item").get("favorite").getAsBoolean());
    }
}
