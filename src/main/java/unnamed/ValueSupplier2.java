/*
 * Supplier interface whose single get method returns Object; T does not appear in its signature.
 */
package unnamed;

public interface ValueSupplier2<T> {
  Object get();
}
