/*
 * Static view helpers for sizes, the keyboard, coloured shapes, icons and avatars. Sizes use
 * density or display metrics. Most colour helpers go through parseColor, which falls back to a
 * default instead of throwing; setColorFilter calls Color.parseColor directly. Shapes are
 * GradientDrawables built in code. Users with an image name get their avatar loaded by Glide with
 * a circle crop and a placeholder.
 */
package com.belredex.allysian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import timber.log.Timber;

/**
 * View helpers: sizes, keyboard, white-label coloured shapes and icons, avatars.
 */
public class UIUtils {

    /**
     * Used by the filled chip and the button outline, cast to int before the dp conversion.
     */
    private static final float CORNER_RADIUS_DP = 20f;

    private UIUtils() {
    }

    public static int dpToPx(int dp) {
        // Uses system resources, so no context is needed; for example, 8dp at a density of 2.75
        // gives 22 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return displayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return displayMetrics(context).heightPixels;
    }

    /**
     * Uses the default display's metrics from WindowManager, or the resources' metrics when that
     * service is unavailable.
     */
    private static DisplayMetrics displayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return metrics;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; nothing is sent to
        // check that a server can be reached.
        return netInfo != null && netInfo.isConnected();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view's window token still identifies the window
            // whose keyboard should close.
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, focus);
    }

    public static void showSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This toggles the keyboard, so when it is already open the call can close it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because showSoftInput works on the view that is to receive input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void updateHeightLayout(View view, int heightDp) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Layout params are null until the view has a parent, and the height is then left
        // unchanged.
        if (params != null) {
            params.height = dpToPx(heightDp);
            view.setLayoutParams(params);
        }
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * The normal icon, switched to the active one when the view is selected or pressed.
     */
    public static Drawable getDrawable(Drawable normal, Drawable active) {
        // StateListDrawable uses the first entry that matches, so the empty state set has to come
        // last, since it matches every state.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, active);
        states.addState(new int[]{android.R.attr.state_pressed}, active);
        states.addState(new int[]{android.R.attr.state_checked}, active);
        states.addState(new int[]{}, normal);
        return states;
    }

    /**
     * Same as {@link #getDrawable(Drawable, Drawable)} with the icons read from files.
     */
    public static Drawable getDrawable(String pathNormal, String pathActive) {
        return getDrawable(Drawable.createFromPath(pathNormal), Drawable.createFromPath(pathActive));
    }

    /**
     * Shows the icon files in the image view, tinted with colors[0] when active and colors[1]
     * otherwise (when colors are given).
     */
    public static void setImageDrawable(ImageView imageView, String pathNormal, String pathActive, int[] colors) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = getDrawable(pathNormal, pathActive);
        // colors[0] tints selected or pressed, colors[1] every other state. Wrapping and mutate
        // keep the tint off other users of the same drawable state.
        if (colors != null && colors.length >= 2) {
            drawable = DrawableCompat.wrap(drawable).mutate();
            ColorStateList tint = new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                    new int[]{colors[0], colors[0], colors[1]});
            DrawableCompat.setTintList(drawable, tint);
        }
        imageView.setImageDrawable(drawable);
    }

    /**
     * Tints the view's background and compound icons with the colour (e.g. "#1E88E5").
     */
    public static void setColorFilter(String color, View view) {
        if (view == null || TextUtils.isEmpty(color)) {
            return;
        }
        // Unlike the private parseColor, a malformed colour string makes this call throw
        // IllegalArgumentException.
        int parsed = Color.parseColor(color);
        if (view.getBackground() != null) {
            // mutate keeps the filter off other views sharing the same background resource.
            // SRC_ATOP keeps the shape's alpha and swaps its colour.
            view.getBackground().mutate().setColorFilter(parsed, PorterDuff.Mode.SRC_ATOP);
        }
        if (view instanceof TextView) {
            for (Drawable drawable : ((TextView) view).getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.mutate().setColorFilter(parsed, PorterDuff.Mode.SRC_ATOP);
                }
            }
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(parsed);
        }
    }

    /**
     * Rounded shape filled with the colour (e.g. a tag chip or a chat bubble).
     */
    public static Drawable getShapeDrawableColor(Context context, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx((int) CORNER_RADIUS_DP));
        // A missing or malformed colour gives a gray chip.
        drawable.setColor(parseColor(color, Color.GRAY));
        return drawable;
    }

    public static Drawable getShapeDrawableColor(View view, String color) {
        return getShapeDrawableColor(view.getContext(), color);
    }

    /**
     * Transparent shape with a 2dp border of the colour (a selected photo frame).
     */
    public static Drawable getShapeImageViewStrokeColor(View view, String color) {
        // The default border width is 2dp.
        return getShapeImageViewStrokeColor(view, color, "2");
    }

    /**
     * Transparent ring with a border of the colour, the width in dp.
     */
    public static Drawable getShapeImageViewStrokeColor(View view, String color, String widthDp) {
        int width;
        try {
            // The width is parsed as a float and rounded, so "1.5" gives 2dp; null or non-numeric
            // text falls back to 2dp.
            width = dpToPx(Math.round(Float.parseFloat(widthDp)));
        } catch (NumberFormatException | NullPointerException e) {
            width = dpToPx(2);
        }
        GradientDrawable drawable = new GradientDrawable();
        // Image views get an oval, which suits round avatars; other views get a rectangle.
        drawable.setShape(view instanceof ImageView ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(width, parseColor(color, Color.TRANSPARENT));
        return drawable;
    }

    /**
     * Rounded button outline in the colour.
     */
    public static Drawable getDrawableBorderRadius(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx((int) CORNER_RADIUS_DP));
        drawable.setColor(Color.TRANSPARENT);
        // A 1dp stroke over a transparent fill draws only the outline.
        drawable.setStroke(dpToPx(1), color);
        return drawable;
    }

    /**
     * Circle outline in the colour.
     */
    public static Drawable getDrawableCircle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(dpToPx(1), color);
        return drawable;
    }

    /**
     * Rounded follow button filled with the colour.
     */
    public static Drawable getLayerListChannel(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(4));
        drawable.setColor(color);
        drawable.setStroke(dpToPx(1), color);
        // The shape is wrapped in a single-layer LayerDrawable.
        return new LayerDrawable(new Drawable[]{drawable});
    }

    /**
     * Progress bar drawable: the progress in colorProgress over a faded colorBackground track,
     * rounded when asked.
     */
    public static Drawable getDrawableProgressPostsCount(Context context, String colorProgress, String colorBackground,
                                                         boolean rounded) {
        float radius = rounded ? dpToPx(5) : 0;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        int backgroundColor = parseColor(colorBackground, Color.LTGRAY);
        // An alpha of 60 out of 255, about 24% opacity, keeps the track's hue but fades it.
        background.setColor(Color.argb(60, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));

        GradientDrawable progress = new GradientDrawable();
        progress.setCornerRadius(radius);
        progress.setColor(parseColor(colorProgress, Color.GRAY));
        // ClipDrawable shows a slice from the start edge sized by its level, which ProgressBar
        // sets from its progress.
        ClipDrawable clip = new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL);

        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, clip});
        // ProgressBar looks up its layers by these ids to find which layer to clip as progress.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }

    /**
     * "1 vote" / "12 votes".
     */
    public static void initValuesTextView(TextView textView, int value, String singular, String plural) {
        if (textView != null) {
            // Only exactly 1 takes the singular; 0 gives "0 votes".
            textView.setText(value + " " + (value == 1 ? singular : plural));
        }
    }

    public static void showAvatarUI(Context context, UserDBEntity user, ImageView imageView, int placeholder) {
        // With no user, the placeholder is shown without any Glide request; showPhotoAvatarUI does
        // the same for UserEntity.
        if (user == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        showAvatar(context, user.image_path, user.image_name, imageView, placeholder);
    }

    public static void showPhotoAvatarUI(Context context, UserEntity user, ImageView imageView, int placeholder) {
        if (user == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        showAvatar(context, user.image_path, user.image_name, imageView, placeholder);
    }

    private static void showAvatar(Context context, String path, String name, ImageView imageView, int placeholder) {
        // With no image name, no network request is made and the placeholder is shown.
        if (TextUtils.isEmpty(name)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // The URI comes from AWSUtils.getUri(path, name). The placeholder is also the error image,
        // and the result is circle-cropped.
        Glide.with(context)
                .load(AWSUtils.getUri(path, name))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * Returns the fallback for null or empty text and for malformed values such as "#12345". The
     * text is trimmed first, so " #FF0000 " still parses.
     */
    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            Timber.w("Invalid colour %s", color);
            return fallback;
        }
    }
}
