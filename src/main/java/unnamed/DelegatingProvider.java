/*
 * Supplies a Dependency by asking the wrapped provider for a DependencyContainer on every call and
 * returning that container's dependency field.
 */
package unnamed;

public final class DelegatingProvider implements AdLoaderTypeSource {
   public final DependencyProvider source;

   @Override
   public final Dependency get() {
      DependencyContainer container = (DependencyContainer) this.source.get();
      return container.dependency;
   }

   public DelegatingProvider(DependencyProvider source) {
      this.source = source;
   }
}
