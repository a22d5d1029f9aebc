/*
 * Declares two abstract operations over F: a test of whether a value is accepted and creation of
 * Unit continuations.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SampleProvider<F> {
   public abstract Continuation<Unit>[] createContinuations(F normalFile);

   public abstract boolean accepts(F value);
}
