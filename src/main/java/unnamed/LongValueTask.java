/*
 * Reflective task that, when a LongSource is given, captures its value at construction. On invoke
 * it passes that value to a static method and stores the long result on the builder's
 * SignalMessage.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class LongValueTask extends ReflectiveTask {
    public long value;
    public final LongSource source;

    @Override
    public final void doInvoke() throws IllegalAccessException, InvocationTargetException {
        // Without a source, doInvoke does nothing.
        if (this.source != null) {
            MessageBuilder builder = this.config;
            // A null receiver means the method is static; a null return would fail on unboxing.
            long result = (Long) this.method.invoke(null, this.value);
            // copyOnWrite is called before mutation so the change goes to the builder's own
            // message instance.
            builder.copyOnWrite();
            SignalMessage.setLongValue((SignalMessage) builder.instance, result);
        }

    }

    public LongValueTask(TaskContext context, TaskConfig config, int type, LongSource source) {
        super(context, "2ZUgS25mCfmBpvNAAnoop42ZvK9H4E17vIqHMHWBgDSruAgpJ0/PRWhyN3sqcUbC", "ZqqofhkB4+yK9ARzF+IbcECpWBtuTXlqWFDkC/AVdcM=", config, type, 53);
        this.source = source;
        if (this.source != null) {
            // The value is read once, here; later changes in the source are not seen by doInvoke.
            this.value = this.source.getValue();
        }

    }
}
