/*
 * Socket adapter that defers to a delegate created lazily from a factory. The first socket the
 * factory matches creates the delegate, and configureTls and getSelectedProtocol then forward
 * every socket to that same delegate. Until a match happens, configuring does nothing and
 * getSelectedProtocol returns null.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSocketProvider implements SocketAdapter {
    /**
     * Null until getOrInitDelegate sees a matching socket; after that it never changes.
     */
    public SocketAdapter delegate;
    public final SocketAdapterFactory socketAdapterFactory;

    public interface SocketAdapterFactory {
        SocketAdapter create(SSLSocket sSLSocket) throws NoSuchMethodException;

        boolean matches(SSLSocket sSLSocket);
    }

    public DelegatingSocketProvider(SocketAdapterFactory socketAdapterFactory2) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory2, "socketAdapterFactory");
        this.socketAdapterFactory = socketAdapterFactory2;
    }

    @Override
    public boolean isSupported() {
        // Reports support unconditionally; whether a socket is handled is decided per socket by
        // matchesSocket.
        return true;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return this.socketAdapterFactory.matches(sslSocket);
    }

    /**
     * Synchronized so that concurrent first calls create only one delegate. A later socket that
     * does not match still receives the existing delegate.
     */
    public final synchronized SocketAdapter getOrInitDelegate(SSLSocket sSLSocket) throws NoSuchMethodException {
        if (this.delegate == null) {
            if (this.socketAdapterFactory.matches(sSLSocket)) {
                // Any NoSuchMethodException from the factory reaches the caller, and the delegate
                // stays null, so the next call tries again.
                this.delegate = this.socketAdapterFactory.create(sSLSocket);
            }
        }
        return this.delegate;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String str, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter orInitDelegate = getOrInitDelegate(sslSocket);
        // Without a delegate, TLS setup is skipped and no error is raised.
        if (orInitDelegate != null) {
            orInitDelegate.configureTls(sslSocket, str, protocols);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        SocketAdapter orInitDelegate = getOrInitDelegate(sslSocket);
        if (orInitDelegate != null) {
            return orInitDelegate.getSelectedProtocol(sslSocket);
        }
        // Null also results when no socket has matched yet.
        return null;
    }
}
