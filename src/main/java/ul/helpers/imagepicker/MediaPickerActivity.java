package ul.helpers.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images or videos through the system picker and returns them as MediaItems.
 * <p>
 * Extras in: "max" (how many items may be returned, default 1), "type" ("IMAGE" or "VIDEO",
 * default "IMAGE"), MODE_KEY (MODE_SINGLE or MODE_MULTIPLE; single mode returns one item whatever
 * "max" says). "color_main" and "selected" are accepted for the app's own picker screen and not
 * used by the system picker.
 * <p>
 * Result: RESULT_OK with the ArrayList of MediaItem in "selectedMedia" (media store id, size,
 * rotation and file path where the media store has them), or RESULT_CANCELED.
 */
public class MediaPickerActivity extends Activity {

    public static final String MODE_KEY = "MediaPickerActivity.MODE_KEY";
    public static final String EXTRA_MAX = "max";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SELECTED_MEDIA = "selectedMedia";

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;

    private static final String TYPE_VIDEO = "VIDEO";
    private static final int REQUEST_PICK = 1;
    private static final String STATE_PICKING = "picking";

    private boolean picking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picking = savedInstanceState != null && savedInstanceState.getBoolean(STATE_PICKING);
        if (!picking) {
            startPicker();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PICKING, picking);
    }

    private boolean isVideo() {
        return TYPE_VIDEO.equalsIgnoreCase(getIntent().getStringExtra(EXTRA_TYPE));
    }

    private int maxItems() {
        if (getIntent().getIntExtra(MODE_KEY, MODE_SINGLE) == MODE_SINGLE) {
            return 1;
        }
        return Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
    }

    private void startPicker() {
        boolean multiple = maxItems() > 1;
        Intent content = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(isVideo() ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        Intent pick = new Intent(Intent.ACTION_PICK, storeUri())
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        picking = true;
        try {
            startActivityForResult(content, REQUEST_PICK);
        } catch (ActivityNotFoundException noDocumentPicker) {
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException noGallery) {
                picking = false;
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private Uri storeUri() {
        return isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        picking = false;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        for (Uri uri : uris) {
            if (items.size() >= maxItems()) {
                break;
            }
            MediaItem item = toMediaItem(uri);
            if (item != null) {
                items.add(item);
            }
        }

        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_SELECTED_MEDIA, items));
        }
        finish();
    }

    /**
     * The media store row behind a picked URI: a media store URI directly, a documents URI
     * ("image:42") through its id. Other URIs give an item with their path only.
     */
    private MediaItem toMediaItem(Uri uri) {
        if (uri == null) {
            return null;
        }
        long id = -1;
        if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            try {
                id = ContentUris.parseId(uri);
            } catch (RuntimeException e) {
                id = -1;
            }
        } else if (DocumentsContract.isDocumentUri(this, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            int colon = documentId.indexOf(':');
            try {
                id = colon >= 0 ? Long.parseLong(documentId.substring(colon + 1)) : -1;
            } catch (NumberFormatException e) {
                id = -1;
            }
        }
        if (id < 0) {
            return new MediaItem(uri.getPath());
        }

        MediaItem item = new MediaItem((int) id, 0, 0);
        String[] projection = isVideo()
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContentUris.withAppendedId(storeUri(), id), projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                item.path = cursor.getString(0);
                item.width = cursor.getInt(1);
                item.height = cursor.getInt(2);
                if (projection.length > 3) {
                    item.degrees = cursor.getInt(3);
                }
            }
        } catch (RuntimeException e) {
            // the store could not be read; the caller resolves the path from the id
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }
}
