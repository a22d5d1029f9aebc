/*
 * Forwards one fixed payload to the object it is given: type 0 treats that object as an
 * EventReceiver, and every other type treats it as an EventSink.
 */
package unnamed;

public final class ConsumerAdapter implements EventConsumer, ListenerCallback {

    public final EventPayload payload;
    public final int type;

    public ConsumerAdapter(EventPayload payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
      switch (this.type) {
            case 0: ((EventReceiver)obj).receive(this.payload); return;
            default: ((EventSink) obj).deliver(this.payload); return;
      }
    }
}
