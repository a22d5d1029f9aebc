/*
 * Binder interface that reports a version number and logs named events with a bundle and a long
 * value.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface AnalyticsService extends IInterface {
    int getVersion();

    void logEvent(String str, String str2, Bundle bundle, long j);
}
