package com.belredex.allysian.ui.common;

import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.utils.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A card's photo full screen, deleted from there by its owner. */
public class ImageViewerTest extends AppTestBase {

    @Test
    public void viewMyPhotoFullScreenAndDeleteIt() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        Intent toMain = AppHost.nextStarted();
        long post = AppHost.postActivity("Sunset at the pier", null, true);

        // Ann opens her card from the wall; the card opens its photo full screen as it does for a plain photo card.
        ActivityViewHolder onWall = AppHost.wallCard(AppHost.launch(toMain, 20000), post);
        ActivityItem item = onWall.activityItem;
        onWall.itemView.performClick();
        CardDetailsActivity card = (CardDetailsActivity) AppHost.launch(AppHost.nextStarted(), 20000);
        Navigator.openImageViewerActivity(card, item.image_path, item.image_name, CardDetailsActivity.TAG_NAME);
        Intent full = AppHost.nextStarted();
        assertEquals(ImageViewerActivity.class.getName(), full.getComponent().getClassName());
        ImageViewerActivity viewer = (ImageViewerActivity) AppHost.launch(full, 20000);

        // Her own photo offers delete; deleting it removes the activity on the server and closes the viewer.
        viewer.findViewById(R.id.card_detail_iv_photo_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteContent).performClick();
        AppHost.settle(5000);
        assertTrue(AppHost.texts(viewer).contains("The content was deleted."));
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_delete_content_success).performClick();
        assertTrue(viewer.isFinishing());
        try {
            AppHost.api("/album/get", "accountId=1&albumId=" + post);
            throw new AssertionError("The activity is still stored");
        } catch (IOException gone) {
            assertTrue(gone.getMessage(), gone.getMessage().contains("404"));
        }
    }
}
