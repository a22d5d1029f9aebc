/*
 * Runnable whose run calls compute and stores in result either the value or any Throwable that
 * compute throws, Errors included. Nothing is rethrown.
 */
package unnamed;

public abstract class ResultTask<T>
    implements Runnable
{
    public final ResultHolder<T> result = new ResultHolder<>();

    public abstract T compute();

    @Override
    public final void run()
    {
        try
        {
            T value = this.compute();
            this.result.set(value);
        }
        catch (Throwable e)
        {
            this.result.setException(e);
        }

    }
}
