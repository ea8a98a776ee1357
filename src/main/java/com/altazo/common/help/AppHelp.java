package com.altazo.common.help;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;

import com.altazo.common.interfaces.IAppHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.services.LocationService;

import java.util.List;

/**
 * App-wide helpers: the application context, the main-thread handler, preferences, sizes and
 * quick analytics. The application may register itself through {@link #setInterface(IAppHelp)};
 * without it the SDK's application context and a shared main-looper handler are used.
 */
public class AppHelp {
    private static final String TAG = AppHelp.class.getSimpleName();

    private static IAppHelp mInterface;
    private static Handler mHandler;

    private AppHelp() {
    }

    public static void setInterface(IAppHelp appHelp) {
        mInterface = appHelp;
    }

    /**
     * The application context: the registered application when it is a Context, otherwise the
     * context the SDK was initialized with. Null before either exists.
     */
    public static Context get() {
        if (mInterface instanceof Context) {
            Context context = ((Context) mInterface).getApplicationContext();
            return context != null ? context : (Context) mInterface;
        }
        return Altazo.getAppContext();
    }

    public static Handler getHandler() {
        if (mInterface != null) {
            Handler handler = mInterface.getHandler();
            if (handler != null) {
                return handler;
            }
        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public static SharedPreferences defaultSharedPreferences() {
        Context context = get();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Converts density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        Context context = get();
        float density = (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * The theme's actionBarSize in pixels, or 0 when the theme has none.
     */
    public static int getActionBarSize(Context context) {
        if (context == null) {
            return 0;
        }
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return attrs.getDimensionPixelSize(0, 0);
        } finally {
            attrs.recycle();
        }
    }

    /**
     * The height the application reports for its toolbar, or the theme's action bar size.
     */
    public static int getToolbarHeight(Context context) {
        if (mInterface != null) {
            return mInterface.getToolbarHeight();
        }
        return getActionBarSize(context);
    }

    public static boolean isDebuggable() {
        if (mInterface != null) {
            return mInterface.isDebuggable();
        }
        Context context = get();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Whether the manifest declares the given service for this package.
     */
    public static boolean isServiceAvailable(Context context, Class<?> serviceClass) {
        if (context == null || serviceClass == null) {
            return false;
        }
        Intent intent = new Intent(context, serviceClass);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        return services != null && services.size() > 0;
    }

    /**
     * The string resource with the given name, or the name itself when no such string exists.
     */
    public static String stringByName(String name) {
        Context context = get();
        if (context == null || TextUtils.isEmpty(name)) {
            return name;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : name;
    }

    /**
     * Sends a quick analytic with the given tag for the signed-in account and the last known
     * location.
     */
    public static void analytic(String tag, Long packetAnalyticId) {
        try {
            Altazo.getInstance().quickAnalytic(tag, packetAnalyticId, AccountHelp.accountId(), LocationService.getLastLocation());
        } catch (Exception e) {
            LogCat.w(TAG, "Failed to send analytic " + tag, e);
        }
    }
}
