/*
 * Per-request callback told when its request finishes, made by a Factory whose default is
 * DefaultListener.Factory.
 */
package unnamed;

public interface Listener {

    public interface Factory {

        public static final DefaultListener.Factory DEFAULT_INSTANCE = new DefaultListener.Factory();

        Listener create(Request request, EventListener eventListener);
    }

    void onFinished();
}
