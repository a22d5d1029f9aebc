/*
 * Adapts a ValueSource: get and getValueString both fetch the delegate's current value on each
 * call and pass it through AnalyticsHelper.checkNotNull before returning it.
 */
package unnamed;

public final class ValueWrapper implements AdLoaderTypeSource {
    public final ValueSource delegate;

    public ValueWrapper(final ValueSource valueSource) {
        this.delegate = valueSource;
    }

    @Override
    public final Object get() {
        final String value;
        value = this.delegate.getValue();
        AnalyticsHelper.checkNotNull(value);
        return value;
    }

    public final String getValueString() {
        final String value;
        value = this.delegate.getValue();
        AnalyticsHelper.checkNotNull(value);
        return value;
    }
}
