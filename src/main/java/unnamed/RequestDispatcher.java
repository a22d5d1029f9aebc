/*
 * Turns a report request into a key and sends it off in the background. The request's parameter
 * map is first passed through the sanitizer and then to the key builder. dispatch then wraps the
 * key in a PingTask and runs it on the executor's thread pool, so the caller is not blocked by the
 * ping.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class RequestDispatcher implements RequestReporter {

    public final PingExecutor executor;
    public final KeyBuilder keyBuilder;
    public final ParamsSanitizer paramsSanitizer;

    public RequestDispatcher(PingExecutor executor, KeyBuilder keyBuilder, ParamsSanitizer paramsSanitizer) {
        this.executor = executor;
        this.keyBuilder = keyBuilder;
        this.paramsSanitizer = paramsSanitizer;
    }

    @Override
    public void dispatch(ReportRequest request) {
        PingExecutor executor = this.executor;
        String key = buildKey(request);
        // Fails fast with NullPointerException before any task is built when no executor was
        // supplied.
        Objects.requireNonNull(executor);
        PingTask task = new PingTask(executor, key, 5, null);
        executor.threadPool.execute(task);
    }

    @Override
    public String buildKey(ReportRequest request) {
        Map params = request.getParams();
        // The return value is not used, so the key builder receives the same map object right
        // after sanitize has run on it.
        paramsSanitizer.sanitize(params);

        return keyBuilder.build(params);
    }
}
