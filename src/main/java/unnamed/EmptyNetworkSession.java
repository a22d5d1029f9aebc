/*
 * A NetworkSession that always reports itself open but returns null for both its headers and its
 * body.
 */
package unnamed;

public final class EmptyNetworkSession implements NetworkSession {

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final Headers getHeaders() {
        return null;
    }

    @Override
    public final Body getBody() {
        return null;
    }
}
