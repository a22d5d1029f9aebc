/*
 * Adapts a Call into an Observable that emits the Response and then completes. The call is cloned
 * per subscriber and executed synchronously on the subscribing thread. The DisposableCancel handed
 * to the observer both flags disposal and cancels that clone, and each delivery checks the flag
 * first.
 */
package unnamed;

public final class SingleValueSource<T> extends Observable<Response<T>> {
    public final Call<T> source;

    public SingleValueSource(Call<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super Response<T>> observer) {
        // Each subscriber works on its own clone, so disposing one subscription cancels only that
        // clone.
        Call<T> call = this.source.clone();
        DisposableCancel disposableCancel = new DisposableCancel(call);
        observer.onSubscribe(disposableCancel);
        // If the observer disposes inside onSubscribe, the request is never executed.
        if (disposableCancel.disposed) {
            return;
        }
        // terminated records that onComplete has been reached, so an exception from onComplete
        // goes to RxJavaPlugins.onError instead of reaching the observer a second time.
        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!disposableCancel.disposed) {
                observer.onNext(response);
            }
            if (!disposableCancel.disposed) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable error) {
            CoroutineLauncher.throwIfFatal(error);
            if (terminated) {
                RxJavaPlugins.onError(error);
            } else if (!disposableCancel.disposed) {
                try {
                    observer.onError(error);
                } catch (Throwable callbackError) {
                    CoroutineLauncher.throwIfFatal(callbackError);
                    RxJavaPlugins.onError(new CompositeException(error, callbackError));
                }
            }
        }
    }

    public static final class DisposableCancel implements Disposable {
        /**
         * The flag is volatile because dispose may run on a different thread from the one
         * executing the call.
         */
        public volatile boolean disposed;
        public final Call<?> source;

        public DisposableCancel(Call<?> call) {
            this.source = call;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            this.source.cancel();
        }
    }
}
