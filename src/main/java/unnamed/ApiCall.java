/*
 * An Observable subclass that forwards each subscription to the Observable that Retrofit's RxJava3
 * adapter builds, so service methods can declare ApiCall<T> as their return type. The nested
 * Factory recognises that return type and asks RxJava3's adapter for an Observable of the same
 * inner type. It then wraps each adapted call, with subscriptions on the IO scheduler chosen in
 * factory().
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * What the app's API services return: the RxJava Observable of one Retrofit call, subscribed on the
 * IO scheduler. MetaRequestHelper subscribes an observer to it.
 */
public final class ApiCall<T> extends Observable<T> {
    private final Observable<T> source;

    public ApiCall(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Each subscriber subscribes to source itself; nothing is shared or cached between
        // subscribers here.
        source.subscribe(observer);
    }

    /** Retrofit call adapter for ApiCall return types (RxJava3's adapter on the IO scheduler, wrapped). */
    public static CallAdapter.Factory factory() {
        return new Factory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()));
    }

    static final class Factory extends CallAdapter.Factory {
        private final CallAdapter.Factory rx;

        Factory(CallAdapter.Factory rx) {
            this.rx = rx;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit to try the next adapter factory; a raw ApiCall without
            // a type argument is declined too.
            if (getRawType(returnType) != ApiCall.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // Example: ApiCall<ApiResponse<String>> gives the inner type ApiResponse<String>. The
            // delegate is then asked for Observable<ApiResponse<String>>, so responseType is
            // ApiResponse<String>.
            Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
            final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) rx.get(
                    TypeToken.getParameterized(Observable.class, inner).getType(), annotations, retrofit);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    return new ApiCall<>((Observable<Object>) delegate.adapt(call));
                }
            };
        }
    }
}
