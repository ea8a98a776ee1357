/*
 * Checks that sign-ups made through a referral show up in two places: on the profile's influence
 * stats, and on the influence map screen opened from those stats. Two accounts are created through
 * the account API with Ann's id as referrerId. Ann then logs in, her profile is launched and
 * scrolled until the sign-ups view is bound, and the influence entry is tapped. The intent that
 * tap starts is launched, and the map's visible texts are checked.
 */
package com.belredex.allysian.ui.user.maps;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.user.profile.ProfileActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** See my influence map (shares, sign-ups, ripple) from my profile's referral stats. */
public class MyInfluenceMapActivityTest extends AppTestBase {

    @Test
    public void mapShowsWhoSignedUpThroughMe() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // two people signed up through Ann's invite link
        AppHost.api("/account/create", "username=bob@example.com&password=secret12&name=Bob+Ray&referrerId=" + ann + "&latitude=40.71&longitude=-74.0");
        AppHost.api("/account/create", "username=cat@example.com&password=secret12&name=Cat+Kim&referrerId=" + ann + "&latitude=51.5&longitude=-0.12");
        AppHost.logIn("ann@example.com", "secret12");
        // Pulls every intent started during login until nextStarted returns null, so the
        // nextStarted call after the tap sees the map intent and not a leftover.
        while (AppHost.nextStarted() != null) { }

        Activity profile = AppHost.launch(ProfileActivity.calling(AppHost.app(), String.valueOf(ann), false), 20000);
        // the user scrolls down the profile to the influence stats
        androidx.recyclerview.widget.RecyclerView rows = profile.findViewById(R.id.rvProfile);
        // The stats row exists only once the recycler binds it, so the loop scrolls one position
        // at a time. It stops as soon as tv_user_signups is found or the rows run out; if the view
        // never appears, the next line fails on a null view.
        for (int i = 0; i < rows.getAdapter().getItemCount() && profile.findViewById(R.id.tv_user_signups) == null; i++) {
            rows.scrollToPosition(i);
            AppHost.settle(500);
        }
        // Two, from Bob and Cat, who were both created with Ann's id as referrerId.
        assertEquals("2", ((TextView) profile.findViewById(R.id.tv_user_signups)).getText().toString());
        AppHost.tap(profile, profile.getString(R.string.ui_user_my_influence));
        Intent map = AppHost.nextStarted();
        assertEquals(MyInfluenceMapActivity.class.getName(), map.getComponent().getClassName());

        // The texts list also serves as the assertion message, so a failure prints everything the
        // map showed.
        List<String> texts = AppHost.texts(AppHost.launch(map, 20000));
        assertTrue(texts.toString(), texts.contains("Influence Map"));
        // shares (invites counted by the server), sign-ups and ripple
        assertEquals(texts.toString(), 3, java.util.Collections.frequency(texts, "2X"));
    }
}
