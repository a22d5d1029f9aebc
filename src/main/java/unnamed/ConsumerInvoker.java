/*
 * An event that, when invoked, casts its argument to ConnectionListener and passes the stored
 * callback info, flag and count to notifyEvent. The values are fixed at construction, so every
 * listener it is invoked on receives the same arguments. An argument that is not a
 * ConnectionListener causes a ClassCastException.
 */
package unnamed;

public final class ConsumerInvoker implements ListenerGroup.Event
{
    public final ConnectionListener.Info callback;
    public final boolean flag;
    public final int count;
    
    public ConsumerInvoker(ConnectionListener.Info callback, final boolean flag, final int count) {
        this.callback = callback;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public final void invoke(Object connectionListener) {
        ((ConnectionListener) connectionListener).notifyEvent(this.callback, this.flag, this.count);
    }
}
