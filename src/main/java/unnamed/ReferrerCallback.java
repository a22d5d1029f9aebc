/*
 * Hands the referrer connection result back to WelcomeActivity. Every code leads to the same
 * startCheckMetaAuth call, so no result can hold up the splash.
 */
package unnamed;

import app.search.WelcomeActivity;

/**
 * Result of the install-referrer setup (0 connected, 1 blocked, 2 unavailable, 3 busy or closed, 4 no permission).
 * Whatever the result, the splash goes on to its auth check.
 */
public final class ReferrerCallback {
    private final WelcomeActivity owner;

    public ReferrerCallback(WelcomeActivity owner) {
        this.owner = owner;
    }

    public final void onResult(int code) {
        owner.startCheckMetaAuth();
    }
}
