package com.belredex.allysian.ui.nearby;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Places near me, nearest first; a place opens its details and the heart saves it as a favourite. */
public class NearbyPlacesTest extends AppTestBase {

    @Test
    public void placesNearMeOpenAndBecomeFavourites() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        AppHost.setLocation(37.7937, -122.3965);

        Activity nearby = AppHost.launch(NearbyTabs.menu(NearMeSearchType.PLACES), 20000);
        List<String> texts = AppHost.texts(nearby);
        // Each place shows its header, address and distance; Green Bean Cafe (seed) is next door, Bayside Fitness a mile off.
        assertTrue(texts.toString(), texts.indexOf("Coffee roasted in town") >= 0
                && texts.indexOf("Coffee roasted in town") < texts.indexOf("Gym and classes"));
        assertEquals("0.01 mi", texts.get(texts.indexOf("Coffee roasted in town") + 2));

        ((RecyclerView) nearby.findViewById(R.id.rvNearbyPeople)).getChildAt(0).performClick();
        Intent detailsIntent = AppHost.nextStarted();
        assertEquals(NearbyPlacesLocationDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        Activity details = AppHost.launch(detailsIntent, 20000);
        assertTrue(AppHost.texts(details).contains("Coffee roasted in town"));

        String distance = ((TextView) details.findViewById(R.id.tvDistance)).getText().toString();
        ImageView heart = details.findViewById(R.id.ivLike);
        heart.performClick();
        AppHost.settle(10000);
        assertTrue(AppHost.api("/location/get", "retailerLocationId=1&accountId=" + ann).getAsJsonObject("item").get("favorite").getAsBoolean());
        assertEquals(R.drawable.ic_like_on, shadowOf(heart.getDrawable()).getCreatedFromResId());

        heart.performClick();
        AppHost.settle(10000);
        assertFalse(AppHost.api("/location/get", "retailerLocationId=1&accountId=" + ann).getAsJsonObject("item").get("favorite").getAsBoolean());
        assertEquals(R.drawable.ic_like, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The heart's reload of the place (asked without coordinates) leaves the distance shown as it was.
        assertEquals(distance, ((TextView) details.findViewById(R.id.tvDistance)).getText().toString());
    }
}
