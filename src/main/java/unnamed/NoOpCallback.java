/*
 * A MessageCallback that ignores every event and message it receives.
 */
package unnamed;

public final class NoOpCallback implements MessageCallback {
    @Override
    public final void onEvent(Event event) {
    }

    @Override
    public final void onMessage(Message message) {
    }
}
