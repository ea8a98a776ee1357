package ul.aws.util;

/**
 * Helpers for storage object paths and URLs.
 */
public final class Util {

    private Util() {
    }

    /**
     * The file name at the end of a path or URL, without query or fragment:
     * "http://host/a/b/photo.jpg?x=1" gives "photo.jpg". Null stays null.
     */
    public static String getFileName(String pathOrUrl) {
        if (pathOrUrl == null) {
            return null;
        }
        String path = pathOrUrl;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
