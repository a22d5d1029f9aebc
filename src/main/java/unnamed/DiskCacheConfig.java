/*
 * Holds a caller's context and the fixed directory name image_manager_disk_cache, for use through
 * qo0.a_2.
 */
package unnamed;

import android.content.Context;

public final class DiskCacheConfig
        implements qo0.a_2 {
        public final String diskCacheDirName;
        public final Context context;

        public DiskCacheConfig(final Context context) {
                this.context = context;
                this.diskCacheDirName = "image_manager_disk_cache";
        }
}
