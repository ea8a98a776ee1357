/*
 * Seeds three activity albums from two other accounts plus one like, turns on the community_impact
 * home feature, and checks Ann's home screen totals. Ann posts nothing herself, so the counts
 * shown come from the rest of the community, not from the viewer.
 */
package com.belredex.allysian.ui.communityimpact;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.HomeActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home's community impact block sums what the whole community did, per configured statistic. */
public class CommunityImpactTest extends AppTestBase {

    @Test
    public void communityImpactShowsCommunityTotals() throws Exception {
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Stone", true);
        long cid = AppHost.createAccount("cid@example.com", "secret12", "Cid Moss", true);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // Run's id is kept because it is the album that receives the like.
        long run = AppHost.api("/album/create", "accountId=" + bob + "&albumType=activity&title=Run").get("albumId").getAsLong();
        AppHost.api("/album/create", "accountId=" + bob + "&albumType=activity&title=Swim");
        AppHost.api("/album/create", "accountId=" + cid + "&albumType=activity&title=Walk");
        AppHost.api("/like/create", "accountId=" + cid + "&likableType=ALBUM&likableId=" + run);
        // Enabled before login, ahead of launching the home screen.
        AppHost.homeFeatures("community_impact");
        AppHost.logIn("ann@example.com", "secret12");

        // The statistics are the shipped white label's.
        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        assertTrue(AppHost.texts(home).containsAll(Arrays.asList("Posts", "Likes", "Comments")));
        // First block: three posts, Run, Swim and Walk, across Bob and Cid.
        assertEquals("3", ((TextView) home.findViewById(R.id.tvFirstdBlockCount)).getText().toString());
        // Second block: the single like Cid put on Run.
        assertEquals("1", ((TextView) home.findViewById(R.id.tvSecondBlockCount)).getText().toString());
    }
}
