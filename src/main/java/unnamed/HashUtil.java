/*
 * Static helpers whose only shared state is config, one DownloadConfig made when the class loads.
 * Both download lookups defer to DownloadPaths, so they always follow its folder layout.
 */
package unnamed;

/**
 * Helpers of compiled toString and hashCode code.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** Appends value, then the closing quote, then the label of the next field. */
    public static void appendField(StringBuilder builder, String value, char quote, String next) {
        // For example, value "Tom", quote '"' and next ", age=" add Tom", age= to the builder.
        builder.append(value).append(quote).append(next);
    }

    /** The download settings the download job reads. */
    public static final DownloadConfig config = new DownloadConfig();

    /** The name of a download task's folder (the same as DownloadTask's save folder). */
    public static String hash(String taskKey) {
        return DownloadPaths.toFolderName(taskKey);
    }

    public static final class DownloadConfig {
        /** The folder that holds one folder per download task. */
        public String getCacheRoot() {
            return DownloadPaths.ROOT.dir.getPath();
        }
    }
}
