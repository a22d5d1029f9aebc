// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: not its code. It loads nothing from a network; every ad request ends in "no fill" through the callbacks.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State {
        NOT_READY, READY
    }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
