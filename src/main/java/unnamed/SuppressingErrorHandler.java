/*
 * Records the second throwable as suppressed on the first, using the standard Throwable method.
 */
package unnamed;

public final class SuppressingErrorHandler extends SuppressionSupport {


  @Override
  public final void addSuppressed(Throwable throwable, Throwable throwable2) {
    throwable.addSuppressed(throwable2);
  }
}
