package unnamed;

/** A ResponseObserver whose type argument is the type the result is read as; onSuccess takes it as Object. */
public abstract class SimpleResponseObserver<T> extends ResponseObserver<Object> {
}
