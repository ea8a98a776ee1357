// Stands in for the Branch SDK (io.branch.sdk.android:library, not served), plain stand-in (no Branch service):
// the shared object and its link. With no Branch service there are no short links: generateShortUrl answers with
// Branch's long-link form (link domain + the app's Branch key from the manifest, the object's data as a parameter),
// or with an error when the manifest has no Branch key.
package io.branch.indexing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

/**
 * generateShortUrl calls the listener before it returns and never contacts a server, where the
 * library requests the link from Branch's service and answers later; linkProperties is ignored.
 * The data parameter is the Base64 (no line wraps) of a JSON object holding the title,
 * description, image URL, the indexable flag and then every custom metadata pair, which can
 * overwrite those keys, all URL-encoded.
 */
public class BranchUniversalObject {

    public enum CONTENT_INDEX_MODE {
        PUBLIC, PRIVATE
    }

    private static final String LINK_DOMAIN = "https://bnc.lt/a/";

    private String title;
    private String description;
    private String imageUrl;
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    private ContentMetadata metadata = new ContentMetadata();

    public BranchUniversalObject() {
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    public BranchUniversalObject addContentMetadata(String key, String value) {
        metadata.addCustomMetadata(key, value);
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties,
                                 Branch.BranchLinkCreateListener callback) {
        String key = branchKey(context);
        if (key == null) {
            callback.onLinkCreate(null, new BranchError("Trouble creating a URL: no Branch key in the manifest",
                    BranchError.ERR_BRANCH_KEY_INVALID));
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("$og_title", title);
            data.put("$og_description", description);
            data.put("$og_image_url", imageUrl);
            data.put("$publicly_indexable", indexMode == CONTENT_INDEX_MODE.PUBLIC);
            for (Map.Entry<String, String> entry : metadata.getCustomMetadata().entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
        } catch (org.json.JSONException e) {
            callback.onLinkCreate(null, new BranchError(e.getMessage(), BranchError.ERR_BRANCH_KEY_INVALID));
            return;
        }
        String encoded = Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String url = LINK_DOMAIN + key + "?source=android&data=" + Uri.encode(encoded);
        callback.onLinkCreate(url, null);
    }

    private static String branchKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("io.branch.sdk.BranchKey");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
