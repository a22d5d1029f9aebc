package unnamed;

public abstract class ErrorHandler implements JsonObjectConsumer<Throwable, Unit> {

    public abstract void onError(Throwable param); 
    
}
