package ul.aws;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ul.R;

/**
 * The app's object storage (an S3 bucket reached with Cognito identities).
 * <p>
 * Stand-in storage: the S3 bucket cannot be reached from here, so objects are read from the
 * stand-in backend named by the setting {@code R.string.ul_storage_host} (res/values/ul.xml, by
 * default the same server as {@code altazo_host}). A presigned S3 URL becomes the backend's URL of
 * the same object.
 * <p>
 * Backend contract (path and reply):
 * <pre>
 *   GET {ul_storage_host}/storage/{bucket}/{key}
 *       200: the bytes stored under that key, Content-Type from the file's type
 *       404: no such object
 * </pre>
 * {bucket} is S3BucketName (from the white-label settings; the segment is left out while it is
 * empty) and {key} the object key, e.g. "audio/post/abc.mp3", with its slashes kept.
 */
public final class AWSManager {

    /** The bucket the app's files live in; replaced by init() from the white-label settings. */
    public static String S3BucketName = "";

    private static AWSManager instance;

    private AWSManager() {
    }

    public static synchronized AWSManager getInstance() {
        if (instance == null) {
            instance = new AWSManager();
        }
        return instance;
    }

    /**
     * Takes the storage configuration of the white-label settings. Only the bucket name matters to
     * the stand-in storage; the Cognito pool, roles and account id are what an S3 client would
     * sign in with.
     */
    public void init(String awsAccountId, String cognitoPoolId, String cognitoRoleAuth,
                     String cognitoRoleUnauth, String bucketName) {
        S3BucketName = bucketName != null ? bucketName : "";
    }

    /**
     * A URL that reads the object stored under the key. A key that is already an http(s) URL is
     * returned as it is.
     */
    public String getGeneratePresignedUrl(String key, Context context) {
        if (key == null) {
            return null;
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        Uri.Builder url = Uri.parse(context.getString(R.string.ul_storage_host)).buildUpon()
                .appendPath("storage");
        if (!TextUtils.isEmpty(S3BucketName)) {
            url.appendPath(S3BucketName);
        }
        for (String segment : key.split("/")) {
            if (!segment.isEmpty()) {
                url.appendPath(segment);
            }
        }
        return url.build().toString();
    }
}
