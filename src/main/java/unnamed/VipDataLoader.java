/*
 * A Callable that builds request and callback modules from the stored request data, creates them
 * through the repository graph, and synchronously returns the provider's result.
 */
package unnamed;

import java.util.concurrent.Callable;
import kotlin.ResultKt;

public final class VipDataLoader implements Callable {
    public final ServiceRepository repository;
    public final RequestData requestBody;
    public final ResultHandler callback;

    @Override
    public Object call() {
        RequestModule requestModule = new RequestModule(this.requestBody, this.callback, (String) null);
        CallbackModule callbackModule = new CallbackModule(
            ((RequestInfo) this.requestBody.params.info).getValue(),
            new ResultTask(repository, this.requestBody, this.callback, 0));
        LoadResult result = (LoadResult) repository.graph.create(requestModule, callbackModule)
            .resultProvider.get();
        // Rethrows the contained exception if the object is a Kotlin Result failure; otherwise the
        // result is returned unchanged.
        ResultKt.throwOnFailure(result);
        return result;
    }

    public VipDataLoader(ServiceRepository repository, RequestData requestData,
        ResultHandler resultHandler) {
        this.repository = repository;
        this.requestBody = requestData;
        this.callback = resultHandler;
    }
}
