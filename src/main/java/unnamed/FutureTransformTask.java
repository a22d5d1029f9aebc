/*
 * Runnable that takes a source future's value, maps it, and completes a handle with the result. If
 * getting or mapping throws, it completes the handle with the failure instead.
 */
package unnamed;

public final class FutureTransformTask implements Runnable {
    public final PendingFuture source;
    public final MappingFunction mapper;
    public final CompleterHandle completer;

    public FutureTransformTask(PendingFuture pendingFuture, MappingFunction mappingFunction, CompleterHandle completerHandle) {
        this.source = pendingFuture;
        this.mapper = mappingFunction;
        this.completer = completerHandle;
    }

    @Override
    public final void run() {
        try {
            this.completer.set(this.mapper.apply(this.source.get()));
        } catch (Throwable th) {
            // One level of wrapping is peeled off: a throwable whose cause is an IOException
            // completes the handle with that IOException, while a throwable with no cause passes
            // as is.
            Throwable cause = th.getCause();
            if (cause != null) {
                th = cause;
            }
            this.completer.setException(th);
        }
    }
}
