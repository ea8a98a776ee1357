/*
 * Downloads a navigation item's normal icon and then its active icon over HTTP with OkHttp. Each
 * bitmap is saved locally under a name taken from its icon file name, or from the item title. Both
 * icons are then passed to UIUtils.getDrawable, and the result is tinted white, sized and handed
 * to the subclass on the UI thread through onResponseDrawable. The constructor starts the chain,
 * and the first callback starts the second download while carrying the normal icon along.
 */
package com.belredex.allysian.ui.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse.MobileSecondaryNavigation;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SimpleCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

abstract class DownloadBitmap {

    private Context context;
    private OkHttpClient client;

    /**
     * The download starts only when both the normal icon path and name are non-empty; otherwise no
     * request is made and onResponseDrawable is never called.
     */
    public DownloadBitmap(Context context, MobileSecondaryNavigation.Item data) {
        this.context = context;
        client = new OkHttpClient();

        if (!TextUtils.isEmpty(data.png_icon_path) && !TextUtils.isEmpty(data.png_icon_name)) {
            initDownload(AWSUtils.getUri(data.png_icon_path, data.png_icon_name), null, data, true);
        }
    }

    /**
     * run is true for the normal-icon step and false for the active-icon step, and drawableNormal
     * is null in the first step. OkHttp runs enqueue callbacks off the main thread, which is why
     * the result is posted back with runOnUiThread.
     */
    private void initDownload(Uri uri, Drawable drawableNormal, MobileSecondaryNavigation.Item data, boolean run) {
        Request request = new Request.Builder().url(uri.toString()).build();

        client.newCall(request).enqueue(new SimpleCallBack() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);


                Bitmap bitmap = FileUtils.getBitmap(response.body().byteStream());

                BitmapDrawable icon = new BitmapDrawable(context.getResources(), bitmap);
                // In the normal step the active icon download is chained only when its path and
                // name are set; without them no drawable is ever delivered.
                if (run) {
                    if (getTitleSecondNavigationList(data) != null) {
                        FileUtils.saveBitmapLocal(context, bitmap, getTitleSecondNavigationList(data));
                    }

                    if (!TextUtils.isEmpty(data.png_active_icon_path) && !TextUtils.isEmpty(data.png_active_icon_name)) {
                        initDownload(AWSUtils.getUri(data.png_active_icon_path, data.png_active_icon_name), icon, data, false);
                    }
                } else {
                    // The first step always passes its non-null BitmapDrawable, so this check only
                    // guards direct calls with null.
                    if (drawableNormal != null) {
                        if (getTitleSecondActiveNavigationList(data) != null) {
                            FileUtils.saveBitmapLocal(context, bitmap, getTitleSecondActiveNavigationList(data));
                        }

                        Drawable drawable = UIUtils.getDrawable(drawableNormal, icon);
                        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

                        // The same dimension is used for width and height, so the drawable is
                        // square.
                        int iconWidthHeight = context.getResources().getDimensionPixelSize(R.dimen.navigation_img_height);
                        drawable.setBounds(0, 0, iconWidthHeight, iconWidthHeight);

                        ((Activity) context).runOnUiThread(() -> onResponseDrawable(drawable));

                    }
                }
            }

        });

    }

    /**
     * The name is cut at the first dot, so "home.png" gives "home". A name with no dot makes
     * indexOf return -1, substring throws, and the full name is returned. An empty name falls back
     * to the title, or to null when that is empty too.
     */
    private String getTitleSecondNavigationList(MobileSecondaryNavigation.Item data) {
        if (data != null) {
            String title = data.png_icon_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable e) {
                    return data.png_icon_name;
                }
            } else {
                return !TextUtils.isEmpty(data.title) ? data.title : null;
            }
        }

        return null;
    }

    /**
     * Applies the same rule as getTitleSecondNavigationList to the active icon name.
     */
    private String getTitleSecondActiveNavigationList(MobileSecondaryNavigation.Item data) {
        if (data != null) {
            String title = data.png_active_icon_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable e) {
                    return data.png_active_icon_name;
                }
            } else {
                return !TextUtils.isEmpty(data.title) ? data.title : null;
            }
        }

        return null;
    }

    /**
     * Runs on the UI thread with the finished drawable, at most once per instance.
     */
    public abstract void onResponseDrawable(Drawable drawable);
}
