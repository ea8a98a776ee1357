/*
 * Writes a red 40x80 PNG to the cache and opens the crop screen on it with a 4:5 aspect ratio,
 * then rotates right and saves. The screen must finish with RESULT_OK and a path extra naming a
 * .jpg file. That file's decoded bounds must be wider than tall, and its first two bytes must be
 * the JPEG start marker.
 */
package com.belredex.allysian.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Crop a picture: rotate it and save the cut-out as a new JPEG the caller gets back. */
public class CropperTest extends AppTestBase {

    @Test
    public void rotateAndSaveACrop() throws Exception {
        File picture = new File(AppHost.app().getCacheDir(), "taken.png");
        // Portrait, 40 wide by 80 high, so a quarter turn must make the saved crop wider than
        // tall.
        Bitmap taken = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            taken.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Grants both storage permissions on the shadow application before the crop screen starts.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // As Navigator.openCropImage(activity, path) starts it (the post screen's crop step).
        Intent crop = new Intent(AppHost.app(), CropperActivity.class).putExtra("path", picture.getAbsolutePath())
                .putExtra("aspect_ratio_x", 4).putExtra("aspect_ratio_y", 5);
        CropperActivity cropper = (CropperActivity) AppHost.launch(crop, 10000);
        cropper.findViewById(R.id.cropper_rotate_right).performClick();
        AppHost.settle(500);
        cropper.findViewById(R.id.cropper_save).performClick();
        AppHost.settle(1000);

        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        String saved = shadowOf(cropper).getResultIntent().getStringExtra("path");
        assertTrue(saved.endsWith(".jpg"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled. No pixels are
        // decoded, and the returned null is ignored.
        BitmapFactory.decodeFile(saved, size);
        // The portrait picture, turned a quarter, comes back landscape, as a JPEG.
        assertTrue(size.outWidth + "x" + size.outHeight, size.outWidth > size.outHeight && size.outHeight > 0);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            // Exactly two bytes must be read for the header check below to be meaningful.
            assertEquals(2, in.read(head));
        }
        // Masked with 0xff because Java bytes are signed; 0xFF followed by 0xD8 is the JPEG
        // start-of-image marker.
        assertTrue((head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8);
    }
}
