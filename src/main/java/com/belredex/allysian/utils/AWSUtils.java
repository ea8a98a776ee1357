/*
 * Static helpers that turn stored image paths into URIs, load them into views with Glide or
 * Picasso, and scale or blur bitmaps. getUri(path, imageName) picks a full URL, a configured CDN
 * base or an S3 bucket host. The display methods pass that result, or a raw URL, to a loader with
 * placeholder, error and scale options. Every Glide load is preceded by
 * GlideHelp.isValidContextForGlide, and nothing happens when that check fails. The blur helpers
 * downscale before blurring, and several of them recycle or overwrite the bitmap they are given.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.renderscript.RSRuntimeException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.utils.listener.GlideListener;
import com.belredex.allysian.utils.listener.PicassoListener;
import com.altazo.common.help.GlideHelp;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import jp.wasabeef.picasso.transformations.internal.RSBlur;

import timber.log.Timber;

import ul.aws.AWSManager;

public class AWSUtils {
    /**
     * SCHEME and AUTHORITY build the bucket host as "<bucket>.<authority>" in getUri when no CDN
     * base is set.
     */
    private static final String SCHEME = "http";
    private static final String AUTHORITY = "s3.amazonaws.com";
    public static final String QUERY_PARAM_HASH_KEY = "hash_key";
    public static final String QUERY_PARAM_PATH = "path";
    public static List<String> PRIVATE_PATHS =  Arrays.asList("users/");
    public static final String S3_ADDRESS = "http://s3.amazonaws.com/";
    /**
     * MAX_RADIUS and DEFAULT_DOWN_SAMPLING feed transform, which shrinks the source by 8 in each
     * dimension and blurs it with radius 25.
     */
    private static int MAX_RADIUS = 25;
    private static int DEFAULT_DOWN_SAMPLING = 8;

    /**
     * A path starting with "http" is taken as a full URL and imageName is ignored. An empty or
     * null path sends imageName alone to getUri(String). Otherwise path and imageName are joined
     * with no separator and appended to the CDN base if one is set, or used as the path on the
     * bucket host. For example, path "users/7/" and name "a.jpg" give "users/7/a.jpg" under either
     * base. The result can be null when the URL branch fails to parse.
     */
    public static Uri getUri(String path, String imageName) {
        Uri uri;

        if(!TextUtils.isEmpty(path) && path.startsWith("http")) {
            uri = getUri(path);
        } else if (TextUtils.isEmpty(path)) {
            uri = getUri(imageName);
        } else {
            // The CDN base is concatenated directly, so a path without a leading slash needs a
            // base that ends in one.
            if (!TextUtils.isEmpty(SkylabApplication.getCdnRepository().getCDNurl())) {
                String imagePath = path + imageName;
                uri = Uri.parse(String.format("%s%s", SkylabApplication.getCdnRepository().getCDNurl(), imagePath));
            } else {
                uri = new Uri.Builder()
                        .scheme(SCHEME)
                        .authority(String.format("%s.%s", AWSManager.S3BucketName, AUTHORITY))
                        .path(path + imageName)
                        .build();
            }
        }

        return uri;
    }

    /**
     * Empty or null input yields a URI holding only the http scheme, not null. A string containing
     * "cloudfront" anywhere first has its host rewritten, and if that rewrite throws the original
     * string is kept. The string is then round-tripped through URL and URI, and null is returned
     * when either step rejects it, such as an unknown protocol or an unescaped space.
     */
    public static Uri getUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return new Uri.Builder().scheme(SCHEME).build();
        } else {

            if(url.contains("cloudfront")) {
                try {
                    url = replaceHostInUrl(url, "storage-bucket.example");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            try {
                return Uri.parse(new URL(url).toURI().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Applies the same cloudfront host rewrite as getUri(String) but returns a String. Empty or
     * null input comes back as is, and a failed rewrite leaves the input unchanged.
     */
    public static String replaceCloudFrontUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;

        if(url.contains("cloudfront")) {
            try {
                url = replaceHostInUrl(url, "storage-bucket.example");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * The original port and user info are dropped. The new URI is built from the lowercased
     * scheme, newHost as the whole authority, and the old path, query and fragment, so any port
     * now comes only from newHost. url must be absolute, since a null scheme cannot be lowercased.
     * The five-argument URI constructor quotes illegal characters in those parts.
     */
    public static String replaceHostInUrl(String url, String newHost) throws URISyntaxException, MalformedURLException {
        URI uri = new URI(url);
        String hostName = newHost;
        URI newURI = new URI(uri.getScheme().toLowerCase(Locale.US), hostName, uri.getPath(), uri.getQuery(), uri.getFragment());
        // remove default port
        int port = newURI.getPort();
        // Only a port equal to the scheme's default is removed, so newHost "host:443" under https
        // becomes "host". toURL can throw MalformedURLException for a scheme with no handler.
        if (port > 0) {
            if (port == newURI.toURL().getDefaultPort()) {
                newURI = new URI(newURI.getScheme(), newURI.getUserInfo(), newURI.getHost(), -1, newURI.getPath(), newURI.getQuery(), newURI.getFragment());
            }
        }
        return newURI.toString();
    }

    /**
     * Loads the resolved path with fitCenter and a white placeholder. GlideListener gets the
     * progress bar, but this overload does not make the bar visible first, unlike the overload
     * that takes the bar as its third argument.
     */
    public static void displayImage(final Context context, final ImageView imageView, String path, String imageName, ProgressBar progressBar) {
        if (!GlideHelp.isValidContextForGlide(context)) return;
        Glide.with(context)
                .load(getUri(path, imageName))
                .listener(new GlideListener(progressBar))
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .fitCenter()
                        .error(R.color.place_holder_gray)
                ).into(imageView);
    }

    /**
     * override fixes the decoded size to width x height pixels before centerCrop, so the request
     * does not wait for the view's measured size.
     */
    public static void displayImageWithSize(final Context context, final ImageView imageView, String url, int width, int height) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                            .placeholder(R.color.white)
                            .centerCrop()
                            .error(R.color.place_holder_gray)
                            .override(width, height))

                .into(imageView);
    }

    /**
     * Makes the same request as the overload without a progress bar, with GlideListener attached.
     */
    public static void displayImageWithSize(final Context context, final ProgressBar progressBar, final ImageView imageView, String url, int width, int height) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        Glide.with(context)
                .load(url)
                .listener(new GlideListener(progressBar))
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .centerCrop()
                        .error(R.color.place_holder_gray)
                        .override(width, height))

                .into(imageView);
    }

    public static void displayImage(final Context context, final ImageView imageView, String url) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .centerCrop()
                        .error(R.color.place_holder_gray)
                )
                .into(imageView);
    }

    /**
     * centerInside only scales down, so an image smaller than the view keeps its size.
     */
    public static void displayImageCenterInside(final Context context, final ImageView imageView, String url) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .centerInside()
                        .error(R.color.place_holder_gray)
                )
                .into(imageView);
    }

    /**
     * A Picasso path for callers that need completion events. fit() waits until the view is
     * measured, and centerInside keeps the whole image visible. callback may be null. The Glide
     * context check also guards this Picasso request.
     */
    private static void loadImage(final Context context, final ImageView imageView, String path, String imageName, final AWSCallback callback) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        Picasso picasso = Picasso.with(context);
        picasso.load(getUri(path, imageName))
                .placeholder(android.R.color.transparent)
                .error(R.color.place_holder_gray)
                .fit()
                .centerInside()
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) callback.onImageLoaded();
                    }

                    @Override
                    public void onError() {
                        if (callback != null) callback.onImageLoadError();
                    }
                });
    }

    /**
     * Loads into the Button's left compound drawable rather than into an ImageView.
     */
    public static void displayImage(final Context context, final Button button, String url) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        Glide.with(context)
                .load(url)
                .into(new CustomViewTarget<Button, Drawable>(button) {
                    // A failed load leaves whatever drawable the button already had.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // Clearing the request removes all compound drawables, so a released
                        // drawable is never drawn.
                        button.setCompoundDrawables(null, null, null, null);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        // The icon is tinted solid white over its own alpha and given square
                        // bounds from navigation_img_height. setCompoundDrawables only draws with
                        // bounds already set.
                        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        int size = context.getResources().getDimensionPixelSize(R.dimen.navigation_img_height);
                        drawable.setBounds(0, 0, size, size);
                        button.setCompoundDrawables(drawable, null, null, null);
                    }
                });
    }

    /**
     * Shows the bar before loading. It differs from the overload that takes the bar third only in
     * using fitCenter instead of centerInside.
     */
    public static void displayImageFitCenter(final Context context, final ImageView imageView, final ProgressBar progressBar, String path, String imageName) {
        if (!GlideHelp.isValidContextForGlide(context)) return;


        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(getUri(path, imageName))
                .listener(new GlideListener(progressBar))
                .apply(new RequestOptions()
                        .placeholder(android.R.color.transparent)
                        .fitCenter()
                        .error(R.color.place_holder_gray)
                ).into(imageView);

    }

    /**
     * Uses a transparent placeholder and centerInside. The four-argument displayImage also ends up
     * here, passing a null bar.
     */
    public static void displayImage(final Context context, final ImageView imageView, final ProgressBar progressBar, String path, String imageName) {
        if (!GlideHelp.isValidContextForGlide(context)) return;


        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(getUri(path, imageName))
                .listener(new GlideListener(progressBar))
                .apply(new RequestOptions()
                        .placeholder(android.R.color.transparent)
                        .centerInside()
                        .error(R.color.place_holder_gray)
                )
                .into(imageView);
    }

    /**
     * BlurTransformation blurs with radius 25 at sampling 1, so the blur runs at full size after
     * fit and centerInside. PicassoListener receives both the view and the bar.
     */
    public static void displayImageWithBlur(final Context context, final ImageView imageView, final ProgressBar progressBar, String path, String imageName) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        Picasso picasso = Picasso.with(context);
        picasso.load(getUri(path, imageName))
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray)
                .fit()
                .centerInside()
                .transform(new BlurTransformation(context, 25, 1))
                .into(imageView, new PicassoListener(imageView, progressBar));
    }

    /**
     * Loads from the app's assets under whitelabel/ by joining path and imageName. On error it
     * hides the bar and loads the imgDefault resource instead.
     */
    public static void displayImageFromWhiteLabel(final Context context, final ImageView imageView, final ProgressBar progressBar,
                                               String path, String imageName, final int imgDefault) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        Picasso picasso = Picasso.with(context);
        picasso.load(String.format("file:///android_asset/whitelabel/%s%s", path, imageName))
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray)
                .into(imageView, new Callback() {

                    @Override
                    public void onSuccess() {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        // The fallback request has no error drawable, so a bad imgDefault leaves
                        // the white placeholder showing.
                        Picasso.with(context).load(imgDefault)
                                .placeholder(R.color.white)
                                .into(imageView);
                    }
                });
    }

    /**
     * The Glide version of the asset load has no fallback resource and shows the error color
     * instead. The inner context check repeats the guard above.
     */
    public static void displayImageFromWhiteLabel(final Context context, final ImageView imageView, final ProgressBar progressBar,
                                                  String path, String imageName) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        if (GlideHelp.isValidContextForGlide(context)) {
        Glide.with(context)
                .load(String.format("file:///android_asset/whitelabel/%s%s", path, imageName))
                .listener(new GlideListener(progressBar))
                .apply(new RequestOptions()
                                .placeholder(R.color.white)
                                .error(R.color.place_holder_gray))
                .into(imageView);
        }
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
     * image. radius is in pixels.
     */
    public static void displayImage(final Context context, final ImageView imageView, int radius,
                                          RoundedCornersTransformation.CornerType type,
                                          final ProgressBar progressBar,
                                          String path, String imageName) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(getUri(path, imageName))
                .listener(new GlideListener(progressBar))
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .error(R.color.place_holder_gray)
                        .transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * user_image stands in while loading and on failure, and circleCropTransform is merged into
     * the options.
     */
    public static void displayCircularImage(final Context context, final ImageView imageView, final ProgressBar progressBar, String path, String imageName) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(getUri(path, imageName))
                .listener(new GlideListener(progressBar))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user_image)
                        .fitCenter()
                        .error(R.drawable.user_image)
                        .apply(RequestOptions.circleCropTransform())
                )
                .into(imageView);
    }

    /**
     * No placeholder, error or scale options are set, so Glide's defaults apply.
     */
    public static void loadingImageWithFile(final Context context, final ImageView imageView, File file) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        Glide.with(context)
                .load(file)
                .into(imageView);
    }

    /**
     * Delegates with a null progress bar to the centerInside overload.
     */
    public static void displayImage(final Context context, final ImageView imageView, String path, String imageName) {
        displayImage(context, imageView, null, path, imageName);
    }

    /**
     * Routes to the private Picasso loader so the callback is notified.
     */
    public static void displayImage(final Context context, final ImageView imageView, String path, String imageName, final AWSCallback callback) {
        loadImage(context, imageView, path, imageName, callback);
    }

    public static void displayCircularImage(final Context context, final ImageView imageView, String path, String imageName) {
        displayCircularImage(context, imageView, null, path, imageName);
    }

    public static void displayCircularImage(final Context context, final ImageView imageView, String url) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user_image)
                        .fitCenter()
                        .error(R.drawable.user_image)
                        .apply(RequestOptions.circleCropTransform())
                )
                .into(imageView);
    }

    /**
     * Uses the same request options as the url overload of displayCircularImage.
     */
    public static void displayCircularImageGif(final Context context, final ImageView imageView, String url) {
        if (!GlideHelp.isValidContextForGlide(context)) return;

        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user_image)
                        .fitCenter()
                        .error(R.drawable.user_image)
                        .apply(RequestOptions.circleCropTransform())
                )
                .into(imageView);
    }

    /**
     * Resolves the small image URI only to log it, then passes the path and name on, where they
     * are resolved again. user must be non-null.
     */
    public static void displayUserThumbnail(final Context context, final ImageView imageView, UserEntity user) {
        Uri uri = AWSUtils.getUri(user.image_path, user.image_name_small);
        if (uri!=null) {
            Timber.d(uri.toString());
        }
        displayCircularImage(context, imageView, null, user.image_path, user.image_name_small);
    }

    /**
     * The parameters arrive as name then path and are passed on as path then name.
     */
    public static void displayUserAvatar(final Context context, final ImageView imageView, String imageName, String imagePath, String fullName) {
        displayCircularImage(context, imageView,null, imagePath, imageName);
    }

    public static void displayUserThumbnailFromString(final Context context, final ImageView imageView, String path, String imageName) {
        displayCircularImage(context, imageView, null, path, imageName);
    }

    public static void displayUserThumbnailFromString(final Context context, final ImageView imageView, String url) {
        displayCircularImage(context, imageView, url);
    }

    /**
     * A Picasso transformation that scales the longer side to its limit and keeps the aspect
     * ratio. 2000x1000 with maxWidth 1024 gives 1024x512, and 600x900 with maxHeight 768 gives
     * 512x768. Squares take the height branch, and the int cast truncates.
     */
    private static class BitmapTransform implements Transformation {

        int maxWidth;
        int maxHeight;

        private static final int MAX_WIDTH = 1024;
        private static final int MAX_HEIGHT = 768;

        BitmapTransform(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int targetWidth, targetHeight;
            double aspectRatio;

            if (source.getWidth() > source.getHeight()) {
                targetWidth = maxWidth;
                aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                targetHeight = (int) (targetWidth * aspectRatio);
            } else {
                targetHeight = maxHeight;
                aspectRatio = (double) source.getWidth() / (double) source.getHeight();
                targetWidth = (int) (targetHeight * aspectRatio);
            }

            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
            // The source is recycled only when a new bitmap was made, because Picasso expects a
            // transformation to release a source it has replaced.
            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key for caching, so instances with equal limits share cached
            // results.
            return maxWidth + "x" + maxHeight;
        }
    }

    /**
     * Gives the side of a square with the same pixel count as 1024x768. sqrt(786432) is about
     * 886.8, which rounds up to 887.
     */
    public static int getSize() {
        int width = 1024;
        int height = 768;
        return (int) Math.ceil(Math.sqrt(width * height));
    }

    public static class FastBlur {
        private static final float BITMAP_SCALE = 0.0625f;   // 1/16

        /**
         * Draw the view into a bitmap.
         */
        public static Bitmap drawViewToBitmap(Bitmap mBitmap, View view) throws Exception {
            // The view must already be measured. A 1080x1920 view gives a 68x120 bitmap, because
            // 67.5 rounds up. A zero measured size makes createBitmap throw. The given bitmap is
            // reused only when it already has the target size, so callers must keep the returned
            // one.
            float scale = FastBlur.BITMAP_SCALE;

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            int scaleWidth = Math.round(width * scale);
            int scaleHeight = Math.round(height * scale);

            if (mBitmap == null || mBitmap.getWidth() != scaleWidth || mBitmap.getHeight() != scaleHeight) {
                mBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(mBitmap);
            // Scaling the canvas shrinks the view's full-size drawing into the small bitmap.
            canvas.scale(scale, scale);
            view.draw(canvas);

            return mBitmap;
        }

        public static Bitmap blur(Context context, int radius, Bitmap mBitmap) throws Exception {
            // Uses the RenderScript intrinsic blur. The radius must be in (0, 25] or setRadius
            // throws. The bitmap should be ARGB_8888 to match the U8_4 element, which is what
            // drawViewToBitmap makes. Output goes to a second allocation because the intrinsic
            // cannot blur in place.
            RenderScript rs = RenderScript.create(context);
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, mBitmap);
            Allocation blurInput = overlayAlloc;
            Allocation blurOutput = Allocation.createTyped(rs, blurInput.getType());

            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            blur.setRadius(radius);

            blur.setInput(blurInput);

            blur.forEach(blurOutput);
            // The blurred result overwrites the source bitmap
            blurOutput.copyTo(mBitmap);

            // Native RenderScript resources are released here, and a new context is created on
            // every call.
            blurInput.destroy();
            blurOutput.destroy();
            blur.destroy();
            rs.destroy();

            return mBitmap;
        }

    }

    /**
     * Does the same as displayUserThumbnail for a post author. postUser must be non-null.
     */
    public static void displayAuthorThumbnail(final Context context, final ImageView imageView, Post2.User postUser) {
        Uri uri = AWSUtils.getUri(postUser.image_path, postUser.image_name_small);
        if (uri != null) {
            Timber.d(uri.toString());
        }
        displayCircularImage(context, imageView, null, postUser.image_path, postUser.image_name_small);
    }

    /**
     * Shrinks source by 8 in each dimension into RGB_565, so 800x600 becomes 100x75, then blurs it
     * with radius 25. A source under 8 pixels on a side gives a zero dimension and createBitmap
     * throws. source is recycled, so callers must not use it afterwards.
     */
    public static Bitmap transform(final Bitmap source, final Context context) {
        final Bitmap scaledBitmap = Bitmap.createBitmap(
                source.getWidth() / DEFAULT_DOWN_SAMPLING,
                source.getHeight() / DEFAULT_DOWN_SAMPLING, Bitmap.Config.RGB_565);

        final Canvas canvas = new Canvas(scaledBitmap);
        canvas.scale(1 / (float) DEFAULT_DOWN_SAMPLING, 1 / (float) DEFAULT_DOWN_SAMPLING);
        final Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of simply dropping pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        Bitmap srcBitmap;
        // The RenderScript blur needs API 17. On older versions, or when RenderScript fails at
        // runtime, the Java FastBlur from the same library is used, with true letting it reuse the
        // scaled bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                srcBitmap = RSBlur.blur(context, scaledBitmap, MAX_RADIUS);
            } catch (final RSRuntimeException e) {
                srcBitmap = jp.wasabeef.picasso.transformations.internal.FastBlur.blur(scaledBitmap, MAX_RADIUS, true);
            }
        } else {
            srcBitmap = jp.wasabeef.picasso.transformations.internal.FastBlur.blur(scaledBitmap, MAX_RADIUS, true);
        }

        source.recycle();
        return srcBitmap;
    }

    /**
     * Notified by loadImage on Picasso success or error, via displayImage's callback overload.
     */
    public interface AWSCallback {
        void onImageLoaded();

        void onImageLoadError();
    }
}
