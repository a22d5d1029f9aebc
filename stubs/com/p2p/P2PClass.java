// Stand-in for the native P2P streaming engine (com.p2p.P2PClass), which no registry serves: not its code. It loads no native library and starts no peer connection.
package com.p2p;

/** The engine handle; touching the instance is how the app brings the engine up, which does nothing here. */
public final class P2PClass {
    public static final P2PClass instance = new P2PClass();

    private P2PClass() {
    }

    /** The engine is never running in this build. */
    public boolean isRunning() {
        return false;
    }
}
