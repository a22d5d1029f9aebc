/*
 * Performs one of three delayed failure or retry actions, chosen by the integer stored with the
 * target object. Type 0 fails a load request, and type 1 times out a pending web view callback.
 * Any other type retries fetching a deferred deep link on the target service request.
 */
package unnamed;

public final class DelayedTask implements Runnable {

    public final int type;

    public Object target;

    public DelayedTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
         switch (type) {
            case 0: {
                // Reports a load failure with error code 4 and no further detail to the request's
                // listener.
                LoadListener listener = ((LoadRequest) this.target).listener;
                LoadError error = new LoadError(4, null, null);
                ((LoadListenerImpl) listener).onLoadFailed(error);
                return;
            }
            case 1: {
                AdError adError = new AdError(4, "Web view timed out.");
                // getAndSet(null) claims the callback atomically, so if it was already taken no
                // second failure is reported.
                LoadCallback callback = (LoadCallback) ((WebViewLoader)this.target).pendingCallback.getAndSet(null);
                if (callback != null) {
                    callback.onFailure(adError.toStatus());
                    return;
                }
                return;
            }
            default: {
                ServiceRequest request = (ServiceRequest)this.target;
                request.checkOnWorkerThread();
                // Stops once a link has been retrieved. Otherwise the stored counter is
                // incremented before the check: runs that read 0 to 4 schedule another attempt,
                // and the run that reads 5 logs the failure and marks the link retrieved so no
                // later run retries.
                if (request.preferences().deepLinkRetrieved.get()) {
                    request.logger().verbose.log("Deferred Deep Link already retrieved. Not fetching again.");
                    return;
                }
                long retries = request.preferences().deepLinkRetries.get();
                request.preferences().deepLinkRetries.set(1 + retries);
                if (retries < 5) {
                    // The runner is created on the first retry and reused after that.
                    if (request.deepLinkTask == null) {
                        request.deepLinkTask = new DelayedRunner(request, (ServiceHost) request.host, 0);
                    }
                    request.deepLinkTask.schedule(0L);
                    return;
                }
                request.logger().error.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                request.preferences().deepLinkRetrieved.set(true);
                return;
            }

        }
    }

}
