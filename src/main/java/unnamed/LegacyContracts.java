/*
 * Deprecated container for two marker interfaces, one extending the connection-failed listener and
 * one the connection callbacks; neither declares members of its own.
 */
package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

@Deprecated
public abstract class LegacyContracts {
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Deprecated
	public interface LegacyListener extends OnConnectionFailedListener {
	}

    @Deprecated
	public interface LegacyCallback extends ConnectionCallbacks {
	}
}
