package unnamed;

import kotlin.coroutines.Continuation;

/** Supplies a {@link SourceResult} asynchronously. */
public interface ResultSource {

    /** Fetches this source's value. */
    public abstract Object resolve(final Continuation<? super SourceResult> continuation);


    /**
     * Creates a source for the given page state and boundary callback.
     */
    public interface Factory {
        public abstract ResultSource create(final PageState page, final BoundaryCallback boundaryCallback);
    }
}
