/*
 * Lets the user pick a photo, GIF or short video from the device's media store, preview it, and
 * hand copies of the chosen file to the hosting CreatePostActivity. Each time the view is created,
 * four fetchers are built around one shared cached thread pool. Each fetcher queries one
 * MediaStore collection off the main thread and reports through a LibraryCallback; the batches are
 * posted to the main looper, appended to availableMediaContent and pushed to the GalleryAdapter
 * grid. Tapping a grid item calls displayPreview, which shows the image with Glide or plays a
 * video with ExoPlayer. The next button runs onOk, which writes output files named from
 * resultPathNoExt and forwards them to the activity, while back or cancel deletes those files,
 * shuts the pool down and finishes the activity as cancelled.
 */
package com.belredex.allysian.ui.createpost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.os.HandlerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.entities.GalleryItemData;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.createpost.library.GalleryAdapter;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.altazo.common.help.FileHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.interfaces.IOnBackPressed;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The click handlers cast the host activity to CreatePostActivity without checking, while
 * onCreateView uses it only after an instanceof test, so the clicks require that host.
 */
public class LibraryFragment extends Fragment implements IOnBackPressed {

    private static final String TAG = LibraryFragment.class.getName();
    /**
     * Volume name passed to MediaStore getContentUri by the internal-storage fetchers when their
     * INTERNAL_CONTENT_URI constant is null.
     */
    private static String INTERNAL_CONTENT_LOCATION = "internal";
    /**
     * Volume name used by the static fallback lookups and the external fetchers when their
     * EXTERNAL_CONTENT_URI constant is null.
     */
    private static String EXTERNAL_CONTENT_LOCATION = MediaStore.VOLUME_EXTERNAL;

    private GalleryAdapter adapter;
    /**
     * String form of the output URI, either the caller's EXTRA_OUTPUT or a temp file URI. onOk
     * appends .jpeg, .gif or .mp4 to it and turns the result into a File through java.net.URI, so
     * it has to be a file: URI for that step to succeed.
     */
    private String resultPathNoExt;
    /**
     * Files written by the latest onOk: the main image, or the thumbnail for a video. For an .mp4
     * selection, attachedResultFile is also set and holds the copied video. deleteFiles removes
     * both before each new attempt and on cancel.
     */
    private File resultFile;
    private File attachedResultFile;
    /**
     * Last item tapped in the grid. It is kept with the retained instance, decides whether the
     * next button is shown, and is the input to onOk.
     */
    GalleryItemData selectedItem = null;
    /**
     * Handler bound to the main looper. Fetcher callbacks arrive on pool threads and use it to
     * move every list and adapter change onto the UI thread.
     */
    Handler mainThreadHandler;

    /**
     * Shared by all fetchers. onStop, onDestroy and onCancel shut it down, and onCreateView
     * replaces it when it is already shut down, because a shut-down ExecutorService rejects new
     * tasks.
     */
    private ExecutorService executorService;
    /**
     * Current set of fetchers. generateMediaContentFetchers clears and refills it, and a finished
     * fetch updates the grid only if its fetcher object is still in this list.
     */
    private final List<IMediaLibraryContentFetcher> mediaLibraryContentFetchers;

    @BindView(R.id.youtubeButton)
    protected Button youtubeButton;

    @BindView(R.id.libraryButton)
    protected Button libraryButton;

    @BindView(R.id.btn_back)
    AppCompatImageButton btnBack;

    @BindView(R.id.selectedImageView)
    protected ImageView selectedImageView;

    @BindView(R.id.vidPreview)
    protected PlayerView vidPreview;

    @BindView(R.id.grid_image_picker)
    protected RecyclerView gridImagePicker;

    @BindView(R.id.btn_next)
    protected View btnOk;

    /**
     * Running union of every fetcher's batches, in the order the batches arrived. It is cleared
     * before each reload, so a rebuilt view starts from an empty list instead of adding a second
     * copy of each item.
     */
    private List<GalleryItemData> availableMediaContent;

    /**
     * Factory for a retained instance that carries an empty argument bundle.
     */
    public static LibraryFragment newInstance() {

        Bundle args = new Bundle();

        LibraryFragment fragment = new LibraryFragment();
        fragment.setArguments(args);
        // Retaining keeps selectedItem and the output paths across configuration
        // changes, while onCreateView runs again to rebind the views.
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * The pool, both lists and the main-thread handler are created in the constructor rather than
     * in onCreateView. With setRetainInstance they are kept while the view is rebuilt, and
     * onCreateView only renews the pool when it has been shut down.
     */
    public LibraryFragment() {
        executorService = Executors.newCachedThreadPool();
        mediaLibraryContentFetchers = new ArrayList<>();
        availableMediaContent = new LinkedList<>();
        mainThreadHandler = HandlerCompat.createAsync(Looper.getMainLooper());
    }

    /**
     * Synchronous, static way to list media on the calling thread, separate from the fetcher
     * classes. It collects external images newest first, then external videos no longer than the
     * configured limit, and returns them in one list. Because both direct getters always return
     * null, each polling loop is always entered and calls the indirect getter until it returns a
     * URI or the configured number of seconds runs out. On timeout that media kind is skipped and
     * an error toast is shown.
     */
    public static ArrayList<GalleryItemData> getAllShownImagesPath(Activity activity) {
        ArrayList<GalleryItemData> paths= new ArrayList<>();
        Uri uriExternal;
        Uri uriInternal;
        String[] projection= {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        Cursor cursor;
        int column_index_data, column_index_folder_name;
        String absolutePathOfImage = null;

        uriExternal= getImageMediaContentUriDirect();

        Long startTimeInMillis = System.currentTimeMillis();

        ToastHelp.textLoadingPleaseWait();

        // Polls without sleeping. In most runs the first indirect call ends the loop; the break
        // fires only after the time limit and leaves uriExternal null.
        while (uriExternal == null) {
            if (mediaFetchTimeHasElapsed(startTimeInMillis,
                    SkylabApplication.getInstance().getResources()
                            .getInteger(R.integer.maximum_image_media_location_fetch_time_in_seconds))) {
                Log.w(TAG, "MediaStore.Images.Media.EXTERNAL_CONTENT_URI returned 'null'. Attempting 'MediaStore.Image.Media.getContentUri(\"external\")'");
                break;
            }

            uriExternal= getImageMediaContentUriIndirect();
        }

        if (uriExternal != null) {
            Log.d(TAG, "The image content URI is " + uriExternal);

            String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            // DATE_TAKEN DESC puts the newest photos first. getColumnIndexOrThrow throws
            // IllegalArgumentException when a column is absent, and nothing in this method catches
            // it, so it reaches the caller.
            cursor = activity.getContentResolver().query(uriExternal, projection, null, null, orderBy);
            column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                absolutePathOfImage = cursor.getString(column_index_data);
                // Every image row becomes an item with isVideo false. Images are added before any
                // video, so all images come first in the returned list.
                paths.add(new GalleryItemData(absolutePathOfImage, false));
            }
        } else {
            Log.w(TAG, "'MediaStore.Images.Media.getContentUri(\"external\")' returned 'null'. Images/Pictures will not be available.");
            ToastHelp.textError("Images from your Library are not available at this time.");
        }

        uriInternal = getVideoMediaContentUriDirect();
        startTimeInMillis = System.currentTimeMillis();

        ToastHelp.textLoadingPleaseWait();

        // Same polling as for images, but bounded by the video time-limit resource instead of the
        // image one.
        while (uriInternal == null) {
            if (mediaFetchTimeHasElapsed(startTimeInMillis,
                    SkylabApplication.getInstance().getResources()
                            .getInteger(R.integer.maximum_video_media_location_fetch_time_in_seconds))) {
                Log.w(TAG, "MediaStore.Video.Media.EXTERNAL_CONTENT_URI returned 'null'. Attempting 'MediaStore.Video.Media.getContentUri(\"external\")'");
                break;
            }

            uriInternal = getVideoMediaContentUriIndirect();
        }

        if (uriInternal != null) {
            Log.d(TAG, "The video content URI is " + uriInternal);

            String[] videoProjection= {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION};
            // No sort order is passed, so videos follow the provider's default order.
            cursor = activity.getContentResolver().query(uriInternal, videoProjection, null, null, null);
            column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

            while (cursor.moveToNext()) {
                absolutePathOfImage = cursor.getString(column_index_data);
                // MediaStore reports duration in milliseconds while the limit resource is in
                // seconds, so the limit is multiplied by 1000L in long arithmetic. With a limit of
                // 60, a 60000 ms clip is kept and a 60001 ms clip is skipped.
                long duration = cursor.getInt(durationColumn);
                if (duration <= SkylabApplication.getInstance().getResources().getInteger(R.integer.video_max_duration_sec) * 1000L) {
                    paths.add(new GalleryItemData(absolutePathOfImage, true));
                }
            }
        } else {
            Log.w(TAG, "'MediaStore.Video.Media.getContentUri(\"external\")' returned 'null'. Videos will not be available.");
            ToastHelp.textError("Videos from your Library are not available at this time.");
        }

        return paths;
    }

    /**
     * Asks MediaStore for the image collection URI on the external volume; used only after the
     * direct getter gives nothing.
     */
    private static Uri getImageMediaContentUriIndirect() { return MediaStore.Images.Media.getContentUri(EXTERNAL_CONTENT_LOCATION); }

    /**
     * Video counterpart of the external-volume lookup, used by the static method's video loop.
     */
    private static Uri getVideoMediaContentUriIndirect() { return MediaStore.Video.Media.getContentUri(EXTERNAL_CONTENT_LOCATION); }

    /**
     * Returns true once strictly more than targetTimeInSeconds have passed since
     * startTimeInMillis. For a target of 5 and a start of 10000 ms, a current time of 15000 gives
     * 5000 > 5000, which is false, and 15001 gives true. The seconds-to-milliseconds product is
     * computed in int arithmetic.
     */
    private static boolean mediaFetchTimeHasElapsed(Long startTimeInMillis, int targetTimeInSeconds) {
        Long currentTime = System.currentTimeMillis();
        Integer milisecondsInASecond = 1000;

        return ((currentTime - startTimeInMillis) > (targetTimeInSeconds * milisecondsInASecond));
    }

    /**
     * Always consumes the back press. Instead of popping the fragment, it goes through onCancel,
     * which deletes output files and finishes the activity with RESULT_CANCELED.
     */
    @SuppressWarnings("SameReturnValue")
    @Override
    public boolean onBackPressed() {
        onCancel();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are ignored. ButterKnife
        // then fills the @BindView fields, and this must happen before any of those views are used
        // below.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.library_fragment, null);
        ButterKnife.bind(this, v);

        Uri saveUri = null;
        // The caller can choose the destination through MediaStore.EXTRA_OUTPUT. Otherwise a temp
        // file from FileCache, named after System.currentTimeMillis(), supplies a file: URI whose
        // string becomes the base path.
        if (getActivity().getIntent().hasExtra(MediaStore.EXTRA_OUTPUT)) {
            saveUri = (Uri) getActivity().getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }

        if (saveUri == null) {
            File mediaFile = FileCache.getTempFile(getContext(), Long.toString(System.currentTimeMillis()));
            saveUri = Uri.fromFile(mediaFile);
        }
        // Stored without an extension, because onOk picks the extension from the selected file.
        resultPathNoExt = saveUri.toString();

        adapter = new GalleryAdapter(getLayoutInflater());
        gridImagePicker.setLayoutManager(new GridLayoutManager(getContext(), 4));
        gridImagePicker.setAdapter(adapter);
        // Each tap in the four-column grid goes to displayPreview, which also records the
        // selection later used by onOk.
        adapter.setListener(data -> {
            displayPreview(data);
        });

        // onStop shuts the pool down, so a rebuilt view needs a fresh pool before the new fetchers
        // receive it.
        if (executorService.isShutdown()) {
            executorService = Executors.newCachedThreadPool();
        }
        // The order matters. The accumulated list is cleared, then the fetcher list is rebuilt,
        // which makes any batch still coming from an earlier fetcher be ignored, and only then are
        // the new fetches started.
        availableMediaContent.clear();
        generateMediaContentFetchers(executorService);
        loadAllMediaContent();

        libraryButton.setBackgroundResource(R.drawable.post_menu_selector);
        // Restores the next button from a selection kept by the retained instance, so it stays
        // visible after a configuration change.
        btnOk.setVisibility(selectedItem == null || TextUtils.isEmpty(selectedItem.path) ? View.GONE : View.VISIBLE);

        // The YouTube entry shows only when the activity allows it; with any other host the
        // layout's default visibility stays.
        if (getActivity() instanceof CreatePostActivity) {
            CreatePostActivity activity = (CreatePostActivity) getActivity();
            youtubeButton.setVisibility(activity.allowYouTube() ? View.VISIBLE : View.GONE);
        }

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setColorFilterWhiteLabel(btnBack);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        // Releases the preview player and detaches it from the view so it does not outlive the
        // view. A new player is built on the next video selection.
        Player player = vidPreview.getPlayer();
        if (player != null) {
            player.release();
            vidPreview.setPlayer(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets tasks already running finish and only refuses new ones. The same shutdown
        // also happens in onStop and onCancel.
        if (!executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping also ends the pool. Fetches in progress may still finish and post results, but
        // no new fetch runs until onCreateView creates a new pool.
        if (!executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    /**
     * Starts every fetcher at once. They run in parallel on the pool, so batches reach the grid in
     * the order they complete, not in list order. Only Success results are used; an Error result
     * posts nothing and leaves the grid unchanged.
     */
    private void loadAllMediaContent() {
        ToastHelp.textLoadingPleaseWait();
        for (IMediaLibraryContentFetcher fetcher : mediaLibraryContentFetchers) {
            fetcher.getAvailableContent(new LibraryCallback<List<GalleryItemData>>() {
                @Override
                public void onComplete(Result<List<GalleryItemData>> result) {
                    if (result instanceof Result.Success) {
                        final List<GalleryItemData> items = ((Result.Success<List<GalleryItemData>>) result).data;
                        // onComplete runs on a pool thread, so the list mutation and adapter
                        // update are posted to the main thread instead of done here.
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // If the view was rebuilt in the meantime, the list now holds new
                                // fetcher objects. This old one then fails the equals check, which
                                // here is object identity, so its stale batch is dropped rather
                                // than appended a second time.
                                if (mediaLibraryContentFetchers.contains(fetcher)) {
                                    updateMediaContent(items);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Builds four fetchers in this order: external images, internal images, external video,
     * internal video. Each holds the current activity and the given pool, and the list is cleared
     * first so that earlier fetchers stop counting as current.
     */
    private void generateMediaContentFetchers(ExecutorService executorService) {
        mediaLibraryContentFetchers.clear();
        mediaLibraryContentFetchers.add(new ExternalImagesMediaLibraryContentFetcher(getActivity(), executorService));
        mediaLibraryContentFetchers.add(new InternalImagesMediaLibraryContentFetcher(getActivity(), executorService));
        mediaLibraryContentFetchers.add(new ExternalVideoMediaLibraryContentFetcher(getActivity(), executorService));
        mediaLibraryContentFetchers.add(new InternalVideoMediaLibraryContentFetcher(getActivity(), executorService));
    }

    /**
     * Called only through mainThreadHandler.post, so this runs on the main thread. The adapter
     * gets its own ArrayList copy of everything collected so far rather than the fetcher's LinkedList.
     */
    private void updateMediaContent(List<GalleryItemData> items) {
        // The adapter receives a snapshot of all batches so far. For example, after a batch of 120
        // external images and then a batch of 3 internal videos, setData is called with 123 items.
        availableMediaContent.addAll(items);
        synchronized (adapter) {
            adapter.setData(new ArrayList<>(availableMediaContent));
        }
    }

    /**
     * The tapped item is stored before it is checked, and onOk repeats the check. An item with a
     * null or empty path returns early and changes nothing on screen.
     */
    private void displayPreview(GalleryItemData data) {
        selectedItem = data;
        if (selectedItem == null || TextUtils.isEmpty(selectedItem.path)) { return; }

        btnOk.setVisibility(View.VISIBLE);

        // Glide loads the path into the image view for both kinds of item, but only when the
        // helper accepts the current context. For a video, the image view is hidden further down.
        if (GlideHelp.isValidContextForGlide(getContext())) {
            Glide.with(getContext())
                    .load(selectedItem.path)
                    .apply(new RequestOptions().placeholder(R.color.white).fitCenter().error(R.color.place_holder_gray))
                    .into(selectedImageView);
        }

        // Each video selection builds a new player. The player already on the view is released
        // before the new one is attached, so only one player stays alive.
        if (selectedItem.isVideo) {
            // Create a default TrackSelector
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), videoTrackSelectionFactory);
            trackSelector.setParameters(
                    new DefaultTrackSelector.ParametersBuilder(getContext()).build());

            // Create the player
            DefaultRenderersFactory renderersFactory =
                    new DefaultRenderersFactory(getContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            SimpleExoPlayer.Builder playerBuilder =
                    new SimpleExoPlayer.Builder(getContext(), renderersFactory);
            playerBuilder.setTrackSelector(trackSelector);
            SimpleExoPlayer player = playerBuilder.build();
            // Loops the clip and starts playback as soon as prepare completes.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.setPlayWhenReady(true);

            Player previousPlayer = vidPreview.getPlayer();
            if (previousPlayer != null) {
                previousPlayer.release();
            }
            vidPreview.setPlayer(player);

            vidPreview.setPlaybackPreparer(new PlaybackPreparer() {
                @Override
                public void preparePlayback() {
                }
            });

            // Produces DataSource instances through which media data is loaded.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                    Util.getUserAgent(getContext(), getString(R.string.app_name)));

            // This is the MediaSource representing the media to be played.
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.fromFile(new File(selectedItem.path)));

            // Prepare the player with the source.
            vidPreview.setVisibility(View.VISIBLE);
            // The image view is hidden and the player view is shown and focused before prepare is
            // called.
            selectedImageView.setVisibility(View.GONE);
            vidPreview.requestFocus();

            // Starts loading the local file at selectedItem.path through a file: URI, because the
            // items hold filesystem paths from the MediaStore DATA column.
            player.prepare(videoSource);
        } else {
            // Choosing an image stops and releases any running preview player, hides the player
            // view and shows the image view again.
            Player player = vidPreview.getPlayer();
            if (player != null) {
                player.stop(false);
                player.release();
            }
            vidPreview.setVisibility(android.view.View.GONE);
            selectedImageView.setVisibility(View.VISIBLE);

        }
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.imageButton)
    void clickCamera() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Requires a CreatePostActivity host; any other activity makes this cast throw
            // ClassCastException. Nothing happens when the fragment is detached.
            CreatePostActivity createPostActivity = (CreatePostActivity) activity;
            createPostActivity.toCamera();
        }
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.textButton)
    void textClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Same host requirement as the camera button; switches the activity to text post
            // creation.
            CreatePostActivity createPostActivity = (CreatePostActivity) activity;
            createPostActivity.toText();
        }
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.gifsButton)
    void gifsClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Same host requirement; switches the activity to the GIF picker.
            CreatePostActivity createPostActivity = (CreatePostActivity) activity;
            createPostActivity.toGif();
        }
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.youtubeButton)
    void youtubeClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Same host requirement; switches the activity to the YouTube flow, a button shown
            // only when the activity allows it.
            CreatePostActivity createPostActivity = (CreatePostActivity) activity;
            createPostActivity.toYouTube();
        }
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.btn_next)
    protected void onOk() {
        if (selectedItem == null || TextUtils.isEmpty(selectedItem.path)) { return; }

        try {
            File sourceImage = new File(selectedItem.path);

            // Removes files from an earlier attempt before their references are cleared, so
            // repeated taps do not leave old copies behind.
            deleteFiles();
            resultFile = attachedResultFile = null;
            boolean isGif = false;
            String resultPath = "";
            String attachedPresultPath = "";

            // Matching uses a case-sensitive suffix. A path ending in .JPG, .webp or any other
            // extension leaves resultPath empty, so nothing is written and no activity method is
            // called.
            if (selectedItem.path.endsWith(".jpg") || selectedItem.path.endsWith(".jpeg") || selectedItem.path.endsWith(".png")) {
                // .jpg, .jpeg and .png sources all get the same .jpeg target name.
                resultPath = resultPathNoExt + ".jpeg";
            } else if (selectedItem.path.endsWith(".gif")) {
                isGif = true;
                resultPath = resultPathNoExt + ".gif";
            } else if (selectedItem.path.endsWith(".mp4")) {
                resultPath = resultPathNoExt + ".jpeg";
                attachedPresultPath = resultPathNoExt + ".mp4";
            }

            if (!TextUtils.isEmpty(resultPath)) {
                // new File(URI) accepts only an absolute, hierarchical file: URI. A content: URI
                // from EXTRA_OUTPUT therefore throws IllegalArgumentException here and ends in the
                // catch below.
                resultFile = new File(new URI(resultPath));

                if (TextUtils.isEmpty(attachedPresultPath)) {
                    FileHelp.copyFileUsingFileUtils(sourceImage, resultFile, true);
                } else {
                    // For a video, the main result is a full-screen-size thumbnail frame written
                    // with PNG compression at quality 100. The finally block closes the stream
                    // even if compress throws.
                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(sourceImage.getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    FileOutputStream thumbOut = new FileOutputStream(resultFile);
                    try {
                        thumb.compress(Bitmap.CompressFormat.PNG, 100, thumbOut);
                    } finally {
                        thumbOut.close();
                    }
                }
            }

            // GIFs skip cropping and go directly to toFinalize with no attached file.
            if (isGif) {
                if (resultFile != null && resultFile.exists()) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        CreatePostActivity createPostActivity = (CreatePostActivity) activity;
                        createPostActivity.toFinalize(resultFile, null, null);
                    }
                }
            } else {
                // The video copy is made after the thumbnail, so attachedResultFile is set only
                // for .mp4 selections and stays null for still images.
                if (!TextUtils.isEmpty(attachedPresultPath)) {
                    attachedResultFile = new File(new URI(attachedPresultPath));
                    FileHelp.copyFileUsingFileUtils(sourceImage, attachedResultFile, true);
                }

                // Forwarding happens only when the main file really exists on disk after the
                // write.
                if (resultFile != null && resultFile.exists()) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        CreatePostActivity createPostActivity = (CreatePostActivity) activity;
                        createPostActivity.toCropImage(resultFile, attachedResultFile, null);
                    }
                }
            }

        } catch (Exception e) {
            Timber.e(e, "Error copying library item.");
        }
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.btn_back)
    protected void onCancel() {
        deleteFiles();
        if (!executorService.isShutdown()) {
            executorService.shutdown();
        }
        finishWithResult(Activity.RESULT_CANCELED);
    }

    /**
     * Does nothing for null or missing files, so it can run before any onOk. It does not clear the
     * fields; onOk resets them itself.
     */
    private void deleteFiles() {
        if (resultFile != null && resultFile.exists()) {
            resultFile.delete();
        }

        if (attachedResultFile != null && attachedResultFile.exists()) {
            attachedResultFile.delete();
        }
    }

    /**
     * Does nothing when the fragment is detached and getActivity returns null; otherwise it sets
     * the result code and finishes the host.
     */
    protected void finishWithResult(int status) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(status);
            activity.finish();
        }
    }

    /**
     * Always returns null, so getAllShownImagesPath always goes into its polling loop with the
     * external-volume lookup.
     */
    private static Uri getImageMediaContentUriDirect() { return null; }

    /**
     * Always returns null, which sends the static video listing straight into its polling loop.
     */
    private static Uri getVideoMediaContentUriDirect() { return null; }


    /**
     * Receives the Result of a fetch. BaseMediaLibraryContentFetcher calls it on the executor
     * thread, not the main thread.
     */
    interface LibraryCallback<T> {
        void onComplete(Result<T> result);
    }

    /**
     * A closed result type. The private constructor means only the nested Success and Error can
     * extend it, so callers can branch with instanceof on those two.
     */
    public abstract static class Result<T> {
        private Result() {}
        public static final class Success<T> extends Result<T> {
            public T data;
            public Success(T data) {
                this.data = data;
            }
        }

        public static final class Error<T> extends Result<T> {
            public Exception exception;

            public Error(Exception exception) {
                this.exception = exception;
            }
        }
    }

    /*
     * Base Interface Implementation
     */
    public interface IMediaLibraryContentFetcher {
        /**
         * Fetchers expose a content URI and deliver their list asynchronously through
         * getAvailableContent; the executor can be replaced after construction.
         */
        void setExecutor(Executor executor);
        Uri getContentUri();
        void getAvailableContent(LibraryCallback<List<GalleryItemData>> callback);
    }

    /**
     * Inner (non-static) class, so each fetcher keeps a reference to this fragment as well as the
     * activity. Subclasses supply only getContentUri and getContent.
     */
    public abstract class BaseMediaLibraryContentFetcher implements IMediaLibraryContentFetcher {

        protected Activity activity;
        protected Executor executor;

        public BaseMediaLibraryContentFetcher(Activity activity, Executor executor) {
            setExecutor(executor);
            setActivity(activity);
        }

        @Override
        public void setExecutor(Executor executor) {
            this.executor = executor;
        }

        private void setActivity(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void getAvailableContent(LibraryCallback<List<GalleryItemData>> callback) {
            // Runs getContent on the executor and passes its Result to the callback. An exception
            // thrown inside the try, including one from the callback itself, is turned into
            // Result.Error and delivered to the callback.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Result<List<GalleryItemData>> result =
                                BaseMediaLibraryContentFetcher.this.getContent();
                        callback.onComplete(result);
                    } catch (Exception e) {
                        callback.onComplete(new Result.Error<>(e));
                    }
                }
            });
        }

        /**
         * Runs on the executor thread and may block on content-resolver queries. The subclasses
         * shown catch their own exceptions and return Error.
         */
        protected abstract Result<List<GalleryItemData>> getContent();
    }

    /*
     * Internal Video Support Implementation
     */
    public class InternalVideoMediaLibraryContentFetcher extends BaseMediaLibraryContentFetcher{

        public InternalVideoMediaLibraryContentFetcher(Activity activity, Executor executor) {
            super(activity, executor);
        }

        /**
         * Uses the INTERNAL_CONTENT_URI constant and falls back to a lookup by the internal volume
         * name only if the constant is null.
         */
        public Uri getContentUri() {
            Uri safeContentUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            if (safeContentUri == null) {
                return MediaStore.Video.Media.getContentUri(INTERNAL_CONTENT_LOCATION);
            } else {
                return safeContentUri;
            }
        }

        /**
         * Polls for a URI up to the video time limit, then queries path, folder and duration,
         * keeps videos at or under the duration limit, and always closes the cursor. Any exception
         * becomes Result.Error. A missing URI still yields Success with an empty list, after an
         * error toast.
         */
        @Override
        protected Result<List<GalleryItemData>> getContent() {
            LinkedList<GalleryItemData> paths = new LinkedList<>();
            Uri uriEx;
            Cursor cursor;
            int column_index_folder_name, column_index_data;
            String absolutePathOfImage = null;

            try {

                uriEx = getContentUri();

                Long startTimeInMillis = System.currentTimeMillis();

                // Calls getContentUri again without pausing until it returns non-null or the
                // configured seconds have passed.
                while (uriEx == null) {
                    if (mediaFetchTimeHasElapsed(startTimeInMillis,
                            SkylabApplication.getInstance().getResources()
                                    .getInteger(R.integer.maximum_video_media_location_fetch_time_in_seconds))) {
                        Log.w(TAG, "MediaStore.Video.Media.INTERNAL_CONTENT_LOCATION returned 'null'.");
                        break;
                    }
                    uriEx = getContentUri();
                }

                if (uriEx != null) {
                    Log.d(TAG, "The video content URI is " + uriEx);

                    String[] videoProjection= {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION};
                    cursor = activity.getContentResolver().query(uriEx, videoProjection, null, null, null);
                    try {
                        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                        int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

                        // No sort order was given, so rows come in provider order. Each kept row
                        // is tagged isVideo true and logged with its path.
                        while (cursor.moveToNext()) {
                            absolutePathOfImage = cursor.getString(column_index_data);
                            long duration = cursor.getInt(durationColumn);
                            if (duration <= SkylabApplication.getInstance().getResources().getInteger(R.integer.video_max_duration_sec) * 1000L) {
                                paths.add(new GalleryItemData(absolutePathOfImage, true));
                                Log.d(TAG, "Found video at " + absolutePathOfImage + " from internal storage");
                            }
                        }
                    } finally {
                        // Closing in finally releases the cursor even when a column is missing and
                        // getColumnIndexOrThrow throws.
                        cursor.close();
                    }
                } else {
                    Log.w(TAG, "MediaStore.Video.Media.INTERNAL_CONTENT_URI returned 'null'. Videos will not be available.");
                    ToastHelp.textError("Videos from your Library (internal storage) are not available at this time.");
                }

            } catch (Exception e) {
                return new Result.Error<>(e);
            }

            return new Result.Success<>(paths);
        }
    }

    /*
     * SDCard Video Support Implementation
     */
    public class ExternalSdCardVideoMediaLibraryContentFetcher extends BaseMediaLibraryContentFetcher {

        public ExternalSdCardVideoMediaLibraryContentFetcher(Activity activity, Executor executor) {
            super(activity, executor);
        }

        /**
         * Returns the media scanner URI from MediaStore rather than a video collection URI.
         */
        public Uri getContentUri() {
            Uri safeContentUri = MediaStore.getMediaScannerUri();
            if (safeContentUri == null) {
                // Ask the media scanner a second time before giving up
                return MediaStore.getMediaScannerUri();
            } else {
                return safeContentUri;
            }
        }

        /**
         * Queries the URI from getContentUri with the same video projection and duration filter as
         * the other video fetchers. A query failure or a missing column reaches the outer catch
         * and returns Result.Error.
         */
        @Override
        protected Result<List<GalleryItemData>> getContent() {
            LinkedList<GalleryItemData> paths = new LinkedList<>();
            Uri uriEx;
            Cursor cursor;
            int column_index_folder_name, column_index_data;
            String absolutePathOfImage = null;

            try {

                uriEx = getContentUri();

                Long startTimeInMillis = System.currentTimeMillis();

                // The loop retries the scanner URI until it is non-null or the video time limit
                // passes; on timeout an empty Success follows, after an error toast.
                while (uriEx == null) {
                    if (mediaFetchTimeHasElapsed(startTimeInMillis,
                            SkylabApplication.getInstance().getResources()
                                    .getInteger(R.integer.maximum_video_media_location_fetch_time_in_seconds))) {
                        Log.w(TAG, "SD Card EXTERNAL_CONTENT_URI returned 'null'.");
                        break;
                    }
                    uriEx = getContentUri();
                }

                if (uriEx != null) {
                    Log.d(TAG, "The video content URI is " + uriEx);

                    String[] videoProjection= {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION};
                    cursor = activity.getContentResolver().query(uriEx, videoProjection, null, null, null);
                    column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                    int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

                    while (cursor.moveToNext()) {
                        absolutePathOfImage = cursor.getString(column_index_data);
                        long duration = cursor.getInt(durationColumn);
                        if (duration <= SkylabApplication.getInstance().getResources().getInteger(R.integer.video_max_duration_sec) * 1000L) {
                            paths.add(new GalleryItemData(absolutePathOfImage, true));
                            Log.d(TAG, "Found video at " + absolutePathOfImage + " from external storage");
                        }
                    }
                } else {
                    Log.w(TAG, "SD Card EXTERNAL_CONTENT_URI returned 'null'. Videos will not be available.");
                    ToastHelp.textError("Videos from your Library (external storage) are not available at this time.");
                }

            } catch (Exception e) {
                return new Result.Error<>(e);
            }

            return new Result.Success<>(paths);
        }
    }

    /*
     * External Video Support Implementation
     */
    public class ExternalVideoMediaLibraryContentFetcher extends BaseMediaLibraryContentFetcher {

        public ExternalVideoMediaLibraryContentFetcher(Activity activity, Executor executor) {
            super(activity, executor);
        }

        /**
         * Prefers EXTERNAL_CONTENT_URI and falls back to a lookup on the external volume, the same
         * collection the static method reads for videos.
         */
        public Uri getContentUri() {
            Uri safeContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            if (safeContentUri == null) {
                return MediaStore.Video.Media.getContentUri(EXTERNAL_CONTENT_LOCATION);
            } else {
                return safeContentUri;
            }
        }

        /**
         * Lists external-volume videos no longer than the configured limit, tagged isVideo true,
         * in provider order. Failures are returned as Result.Error rather than thrown.
         */
        @Override
        protected Result<List<GalleryItemData>> getContent() {
            LinkedList<GalleryItemData> paths = new LinkedList<>();
            Uri uriEx;
            Cursor cursor;
            int column_index_folder_name, column_index_data;
            String absolutePathOfImage = null;

            try {

                uriEx = getContentUri();

                Long startTimeInMillis = System.currentTimeMillis();

                while (uriEx == null) {
                    if (mediaFetchTimeHasElapsed(startTimeInMillis,
                            SkylabApplication.getInstance().getResources()
                                    .getInteger(R.integer.maximum_video_media_location_fetch_time_in_seconds))) {
                        Log.w(TAG, "MediaStore.Video.Media.EXTERNAL_CONTENT_URI returned 'null'.");
                        break;
                    }
                    uriEx = getContentUri();
                }

                if (uriEx != null) {
                    Log.d(TAG, "The video content URI is " + uriEx);

                    String[] videoProjection= {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION};
                    cursor = activity.getContentResolver().query(uriEx, videoProjection, null, null, null);
                    try {
                        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                        int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

                        while (cursor.moveToNext()) {
                            absolutePathOfImage = cursor.getString(column_index_data);
                            // cursor.getInt reads the duration in milliseconds, which is widened
                            // to long for the comparison with the long limit.
                            long duration = cursor.getInt(durationColumn);
                            if (duration <= SkylabApplication.getInstance().getResources().getInteger(R.integer.video_max_duration_sec) * 1000L) {
                                paths.add(new GalleryItemData(absolutePathOfImage, true));
                                Log.d(TAG, "Found video at " + absolutePathOfImage + " from external storage");
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                } else {
                    Log.w(TAG, "MediaStore.Video.Media.EXTERNAL_CONTENT_URI returned 'null'. Videos will not be available.");
                    ToastHelp.textError("Videos from your Library (external storage) are not available at this time.");
                }

            } catch (Exception e) {
                return new Result.Error<>(e);
            }

            return new Result.Success<>(paths);
        }
    }

    /*
     * Internal Images Support Implementation
     */
    public class InternalImagesMediaLibraryContentFetcher extends BaseMediaLibraryContentFetcher {

        public InternalImagesMediaLibraryContentFetcher(Activity activity, Executor executor) {
            super(activity, executor);
        }

        /**
         * Internal-volume image collection; the volume-name lookup is used only if the constant is
         * null.
         */
        @SuppressLint("NewApi")
        public Uri getContentUri() {
            Uri safeContentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            if (safeContentUri == null) {
                return MediaStore.Images.Media.getContentUri(INTERNAL_CONTENT_LOCATION);
            } else {
                return safeContentUri;
            }
        }

        /**
         * Lists images from the internal volume, newest DATE_TAKEN first, each tagged isVideo
         * false. Unlike video, images have no size or duration filter.
         */
        @Override
        protected Result<List<GalleryItemData>> getContent() {
            LinkedList<GalleryItemData> paths = new LinkedList<>();
            Uri uriEx;
            Cursor cursor;
            int column_index_folder_name, column_index_data;
            String absolutePathOfImage = null;

            try {

                uriEx = getContentUri();

                Long startTimeInMillis = System.currentTimeMillis();

                // Bounded by the image time-limit resource, not the video one.
                while (uriEx == null) {
                    if (mediaFetchTimeHasElapsed(startTimeInMillis,
                            SkylabApplication.getInstance().getResources()
                                    .getInteger(R.integer.maximum_image_media_location_fetch_time_in_seconds))) {
                        Log.w(TAG, "MediaStore.Images.Media.INTERNAL_CONTENT_URI returned 'null'.");
                        break;
                    }
                    uriEx = getContentUri();
                }

                if (uriEx != null) {
                    Log.d(TAG, "The image content URI is " + uriEx);

                    String[] projection= {MediaStore.MediaColumns.DATA,MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
                    String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
                    cursor = activity.getContentResolver().query(uriEx, projection, null, null, orderBy);
                    try {
                        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                        while (cursor.moveToNext()) {
                            absolutePathOfImage = cursor.getString(column_index_data);
                            paths.add(new GalleryItemData(absolutePathOfImage, false));
                            Log.d(TAG, "Found image at " + absolutePathOfImage + " from internal storage");
                        }
                    } finally {
                        cursor.close();
                    }
                } else {
                    Log.w(TAG, "MediaStore.Images.Media.INTERNAL_CONTENT_URI returned 'null'. Images/Pictures will not be available.");
                    ToastHelp.textError("Images from your Library (external storage) are not available at this time.");
                }

            } catch (Exception e) {
                return new Result.Error<>(e);
            }

            return new Result.Success<>(paths);
        }
    }

    /*
     * External Images Support Implementation
     */
    public class ExternalImagesMediaLibraryContentFetcher extends BaseMediaLibraryContentFetcher {

        public ExternalImagesMediaLibraryContentFetcher(Activity activity, Executor executor) {
            super(activity, executor);
        }

        /**
         * External-volume image collection. This fetcher is first in the list built by
         * generateMediaContentFetchers, though its batch need not be the first to arrive.
         */
        public Uri getContentUri() {
            Uri safeContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if (safeContentUri == null) {
                return MediaStore.Images.Media.getContentUri(EXTERNAL_CONTENT_LOCATION);
            } else {
                return safeContentUri;
            }
        }

        /**
         * Reads every external image row into an item. An empty collection gives Success with an
         * empty list, which still triggers a grid refresh with nothing added.
         */
        @Override
        protected Result<List<GalleryItemData>> getContent() {
            LinkedList<GalleryItemData> paths = new LinkedList<>();
            Uri uriEx;
            Cursor cursor;
            int column_index_folder_name, column_index_data;
            String absolutePathOfImage = null;

            try {

                uriEx = getContentUri();

                Long startTimeInMillis = System.currentTimeMillis();

                while (uriEx == null) {
                    if (mediaFetchTimeHasElapsed(startTimeInMillis,
                            SkylabApplication.getInstance().getResources()
                                    .getInteger(R.integer.maximum_image_media_location_fetch_time_in_seconds))) {
                        Log.w(TAG, "MediaStore.Images.Media.EXTERNAL_CONTENT_URI returned 'null'.");
                        break;
                    }
                    uriEx = getContentUri();
                }

                if (uriEx != null) {
                    Log.d(TAG, "The image content URI is " + uriEx);

                    String[] projection= {MediaStore.MediaColumns.DATA,MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
                    String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
                    cursor = activity.getContentResolver().query(uriEx, projection, null, null, orderBy);
                    try {
                        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                        while (cursor.moveToNext()) {
                            absolutePathOfImage = cursor.getString(column_index_data);
                            paths.add(new GalleryItemData(absolutePathOfImage, false));
                            Log.d(TAG, "Found image at " + absolutePathOfImage + " from external storage");
                        }
                    } finally {
                        // Closing in finally keeps the cursor from staying open when reading a row
                        // throws.
                        cursor.close();
                    }
                } else {
                    Log.w(TAG, "MediaStore.Images.Media.EXTERNAL_CONTENT_URI returned 'null'. Images/Pictures will not be available.");
                    ToastHelp.textError("Images from your Library (external storage) are not available at this time.");
                }

            } catch (Exception e) {
                return new Result.Error<>(e);
            }

            // The list is returned only after the cursor is closed. The caller then posts it to
            // the main thread, where it is appended to availableMediaContent.
            return new Result.Success<>(paths);
        }
    }
}
