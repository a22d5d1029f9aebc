/*
 * Subscribes an API call with its results moved to the main thread and, when an owner is given,
 * tied to that owner's lifecycle. requestData, execute and subscribe are the same call under other
 * names.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Runs one API call: the answer is delivered on the main thread to the observer, and when an owner
 * (activity, fragment, popup) is given the call is dropped once the owner is destroyed.
 */
public final class MetaRequestHelper {
    private MetaRequestHelper() {
    }

    public static <T> void request(LifecycleOwner owner, Observable<T> call, Observer<? super T> observer) {
        // observeOn only moves delivery to the main thread; the thread the call itself runs on is
        // whatever the given Observable sets.
        Observable<T> observable = call.observeOn(AndroidSchedulers.mainThread());
        // With a null owner there is no binding, and the call runs until it finishes whatever
        // happens to the screen.
        if (owner != null) {
            observable = observable.compose(AndroidLifecycle.createLifecycleProvider(owner).<T>bindToLifecycle());
        }
        // Subscribing here starts the call; no Disposable is returned, so the owner's lifecycle is
        // the only way to stop it.
        observable.subscribe((Observer) observer);
    }

    public static <T> void requestData(LifecycleOwner owner, Observable<T> call, Observer<? super T> observer) {
        request(owner, call, observer);
    }

    public static <T> void execute(LifecycleOwner owner, Observable<T> call, Observer<? super T> observer) {
        request(owner, call, observer);
    }

    public static <T> void subscribe(LifecycleOwner owner, Observable<T> call, Observer<? super T> observer) {
        request(owner, call, observer);
    }
}
