/*
 * An RxJava observer for ApiResponse values that routes each response by its code. A 200 hands
 * delivery to a coroutine on the IO dispatcher, while other codes and stream errors become
 * onFailure calls with a code and a localized message. Subclasses implement onSuccess and
 * onFailure and may override the type lookups, which by default resolve the generic argument the
 * subclass gives.
 */
package unnamed;

import android.os.Looper;

import anime.free.hd.R;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.util.Objects;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class ResponseObserver<Any> implements Observer<Object> {
    @Override
    public final void onNext(Object o) {
        // The cast throws ClassCastException if the stream emits anything other than an
        // ApiResponse.
        ApiResponse apiResponse = (ApiResponse) o;
        Intrinsics.checkNotNullParameter(apiResponse, "");
        Objects.requireNonNull(Timber.Forest);
        apiResponse.getCode();
        Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread());
        switch(apiResponse.getCode()) {
            case 200: {
                // Success work moves off the calling thread into a fresh IO scope, with this
                // observer passed along to the task.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeliverResultTask(apiResponse, (ResponseObserver<Object>) this, null));
                return;
            }
            // Code 999 reports a failure, falling back to the generic network message when none is
            // given, then stores the result as JSON under the key exup.
            case 0x3E7: {
                this.onFailure(apiResponse.getCode(), apiResponse.getMessage() == null ? FrameworkData.context.getString(R.string.net_error) : apiResponse.getMessage());
                KeyValueStore.INSTANCE.setStringValue("exup", new com.google.gson.Gson().toJson(apiResponse.getResult()));
                return;
            }
            // Code 423 reports a login-needed failure and then notifies the request handler; if
            // that handler was never set, the Kotlin lateinit error is thrown.
            case 0x1A7: {
                this.onFailure(apiResponse.getCode(), FrameworkData.context.getString(R.string.need_login));
                RequestHandler requestHandler = FrameworkData.sIRequestHandler;
                if(requestHandler != null) {
                    requestHandler.onLoginRequired();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sIRequestHandler");
                throw null;
            }
            default: {
                this.onFailure(apiResponse.getCode(), apiResponse.getMessage() == null ? FrameworkData.context.getString(R.string.net_error) : apiResponse.getMessage());
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable handle) {
        Intrinsics.checkNotNullParameter(handle, "");
        Objects.requireNonNull(Timber.Forest);
    }

    public abstract void onSuccess(Any result);

    public abstract void onFailure(int code, String message);

    @Override
    public final void onComplete() {
        Objects.requireNonNull(Timber.Forest);
    }

    @Override
    public final void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "");
        e.toString();
        Objects.requireNonNull(Timber.Forest);
        // ConnectException is itself an IOException, so any I/O failure maps to -100, JSON parse
        // errors map to -102, and anything else maps to -101.
        if(e instanceof ConnectException || e instanceof IOException) {
            this.onFailure(-100, FrameworkData.context.getString(R.string.net_connect_error));
            return;
        }
        if(e instanceof com.google.gson.JsonParseException) {
            this.onFailure(-102, FrameworkData.context.getString(R.string.net_json_syntax_error));
            return;
        }
        this.onFailure(-101, FrameworkData.context.getString(R.string.net_other_error));
    }

    /** The type the result is read as: by default the one getType gives. */
    public Type getType2() {
        return getResponseType();
    }

    /** The same under the name GiftPostCallback overrides. */
    public Type getResponseType() {
        return getType();
    }

    /** The same type under the name SharePopupView overrides: the type argument the subclass gives (Object when none). */
    public Type getType() {
        // Only the direct superclass is checked, so an anonymous ResponseObserver<Foo> gives Foo,
        // but a plain subclass of that class gives Object.
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
