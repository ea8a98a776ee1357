package com.belredex.allysian.live_stream;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.api.services.youtube.YouTubeScopes;

/**
 * What broadcasting needs: the camera and microphone permissions, and the YouTube scope the
 * broadcaster's Google account grants.
 */
public class PermissionUtils {

    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] SCOPES = {YouTubeScopes.YOUTUBE};

    private PermissionUtils() {
    }

    /**
     * true when every permission is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) return true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
