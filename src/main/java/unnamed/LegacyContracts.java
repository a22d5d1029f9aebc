package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class LegacyContracts {
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Deprecated
	public interface LegacyListener extends ConnectionFailedListener {
	}

    @Deprecated
	public interface LegacyCallback extends ConnectionCallbacks {
	}
}
