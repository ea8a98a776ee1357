/*
 * Takes a new account through the onboarding screen and checks what the server stores for it. The
 * test plays the parts of the camera and the cropper. It writes a picture to the file the app
 * named in the camera intent. It hands the app the camera's result, then runs the cropper screen
 * and passes its result back. Last, it types a first and last name, submits, and checks that the
 * main screen follows. It also reads the profile from the API, which must have an image and both
 * names.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyou;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.common.CropperActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A new account finishes onboarding with its name and a photo taken with the camera. */
public class UserProfileTest extends AppTestBase {

    @Test
    public void onboardingSavesNameAndCameraPhoto() throws Exception {
        // Granted in advance so that the photo option goes straight to the camera with no
        // permission prompt.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        // The account is created with false as its last argument; unlike in the other tests, the
        // login here must lead to onboarding.
        long id = AppHost.createAccount("fay@example.com", "secret1", "Fay Lind", false);
        AppHost.logIn("fay@example.com", "secret1");
        Intent onboarding = AppHost.awaitNextStarted(20000);
        assertEquals(UserProfileActivity.class.getName(), onboarding.getComponent().getClassName());
        Activity screen = AppHost.launch(onboarding, 20000);

        // Photo → "Take a photo": the camera writes its picture where the app asked.
        screen.findViewById(R.id.iv_third_photo).performClick();
        // Item index 1 is the second choice of the photo dialog.
        AppHost.tapDialogItem(1);
        Intent camera = AppHost.awaitNextStarted(20000);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        Bitmap picture = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        // Writes a 40×50 green JPEG to the file path of the output URI the app put in the camera
        // intent.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Passes null data, so the app has to find the picture through the output URI it chose.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        AppHost.settle(5000);

        // The app crops the picture, then uploads the cropped one as the profile photo.
        Intent crop = AppHost.awaitNextStarted(20000);
        assertEquals(CropperActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = AppHost.launch(crop, 10000);
        cropper.findViewById(R.id.cropper_save).performClick();
        // Hands the onboarding screen exactly the result code and intent that the cropper set when
        // it saved.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppHost.settle(15000);

        ((EditText) screen.findViewById(R.id.et_third_firstname)).setText("Fay");
        ((EditText) screen.findViewById(R.id.et_third_lastname)).setText("Linden");
        screen.findViewById(R.id.iv_third_arrow_next).performClick();
        AppHost.settle(15000);

        assertEquals(MainActivity.class.getName(), AppHost.awaitNextStarted(20000).getComponent().getClassName());
        JsonObject profile = AppHost.api("/account/profile/get", "accountId=" + id).getAsJsonObject("profileInfo");
        // Only checks that an image value is present, not which file it names.
        assertNotNull(profile.get("profileImage").getAsString());
        assertEquals("Fay", profile.getAsJsonObject("contact").get("firstName").getAsString());
        assertEquals("Linden", profile.getAsJsonObject("contact").get("lastName").getAsString());
    }
}
