/*
 * Builds a new DependencyPair on each get by asking both providers. The second provider must be a
 * SecondDependencyProvider, or the cast throws ClassCastException.
 */
package unnamed;

public final class PairFactory implements AdLoaderTypeSource {
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;

    public PairFactory(DependencyProvider firstProvider, DependencyProvider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final DependencyPair get() {
        FirstDependency first = (FirstDependency) this.firstProvider.get();
        SecondDependency second = ((SecondDependencyProvider) this.secondProvider).get();
        return new DependencyPair(first, second);
    }
}
