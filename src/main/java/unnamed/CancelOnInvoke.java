package unnamed;

public final class CancelOnInvoke extends LambdaBase implements JsonObjectConsumer {
    public final Cancellable job;

    public CancelOnInvoke(Cancellable job) {
        super(1);
        this.job = job;
    }

    @Override
    public final Object invoke(Object it) {
        Throwable th = (Throwable) it;
        job.cancel();
        return Unit.INSTANCE;
    }
}
