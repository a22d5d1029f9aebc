/*
 * Builds a new ComponentBundle on each get call from four dependency providers. get pulls one
 * value from each provider in order, casting the third and fourth providers to their concrete
 * supplier types, and then hands the four values to the bundle constructor.
 */
package unnamed;

public final class ComponentProvider implements AdLoaderTypeSource {
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;
    public final DependencyProvider thirdProvider;
    public final DependencyProvider fourthProvider;

    @Override
    public final Object get() {
        FirstValue firstValue = (FirstValue) this.firstProvider.get();
        SecondValue secondValue = (SecondValue) this.secondProvider.get();
        // The third and fourth providers must be a ThirdValueSupplier and an RtbAdapterSupplier,
        // or these casts throw ClassCastException.
        ThirdValue thirdValue = ((ThirdValueSupplier) this.thirdProvider).get();
        RtbAdapterCreator rtbAdapterCreator = ((RtbAdapterSupplier) this.fourthProvider).get();
        // Argument order differs from fetch order: the RTB adapter creator goes third and the
        // third value goes last.
        return new ComponentBundle(firstValue, secondValue, rtbAdapterCreator, thirdValue);
    }

    public ComponentProvider(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }
}
