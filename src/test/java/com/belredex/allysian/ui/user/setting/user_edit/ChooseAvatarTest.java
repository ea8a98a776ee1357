/*
 * Follows a preset avatar from the onboarding screen to the stored profile photo. After login the
 * test opens onboarding, picks the avatar option in the photo dialog, launches the chooser and
 * taps the second grid cell. It then hands each screen's result back to onboarding with
 * receiveResult, first the chooser's and then the cropper's. Last, it reads the profile from the
 * server.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.common.CropperActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** During onboarding the user picks one of the white label's preset avatars as the profile photo. */
public class ChooseAvatarTest extends AppTestBase {

    @Test
    public void presetAvatarBecomesProfilePhoto() throws Exception {
        long id = AppHost.createAccount("gus@example.com", "secret1", "Gus Hale", false);
        AppHost.logIn("gus@example.com", "secret1");
        Activity onboarding = AppHost.launch(AppHost.awaitNextStarted(20000), 20000);
        onboarding.findViewById(R.id.iv_third_photo).performClick();
        // Dialog item 3 is the option that starts the avatar chooser, as the next assertion
        // confirms.
        AppHost.tapDialogItem(3);
        Intent choose = AppHost.awaitNextStarted(20000);
        assertEquals(ChooseAvatarActivity.class.getName(), choose.getComponent().getClassName());

        // The white label uses the default avatars on its CDN: six of them.
        Activity avatars = AppHost.launch(choose, 20000);
        RecyclerView grid = avatars.findViewById(R.id.gridView);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Measuring and laying out the grid at a phone-sized frame makes the recycler create its
        // child views; without this, getChildAt finds no children.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Child 1 is the second avatar, so the returned media path ends in avatar_2.png.
        grid.getChildAt(1).findViewById(R.id.imvPhoto).performClick();
        String picked = shadowOf(avatars).getResultIntent().getStringExtra("selectedMedia");
        assertTrue(picked, picked.endsWith("/storage/cdn/users/avatar_2.png"));
        assertTrue(avatars.isFinishing());

        // Back in onboarding the avatar is fetched and cropped, then uploaded as the profile photo.
        shadowOf(onboarding).receiveResult(choose, shadowOf(avatars).getResultCode(), shadowOf(avatars).getResultIntent());
        AppHost.settle(10000);
        // Onboarding fetches the picked image and then starts the cropper.
        Intent crop = AppHost.awaitNextStarted(20000);
        assertEquals(CropperActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = AppHost.launch(crop, 10000);
        cropper.findViewById(R.id.cropper_save).performClick();
        shadowOf(onboarding).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppHost.settle(15000);

        JsonObject profile = AppHost.api("/account/profile/get", "accountId=" + id).getAsJsonObject("profileInfo");
        // Any non-null image value passes; the uploaded file's name is not checked.
        assertNotNull(profile.get("profileImage").getAsString());
    }
}
