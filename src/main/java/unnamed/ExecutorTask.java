/*
 * Task of a TaskScheduler whose start hands itself, wrapped by the scheduler runtime's wrapper, to
 * the runtime's executor. State changes and cancellation are ignored.
 */
package unnamed;

import java.util.List;

public final class ExecutorTask
extends BaseTask
{
	public final TaskScheduler outer;
	
    @Override
    public final void onStateChanged(TaskState state)
    {
    }

    @Override
    public final void onCancel()
    {
    }

    // Runs this task on the scheduler's executor.
    @Override
    public final void start()
    {
        // The runtime's executor holder must be an ExecutorHolder, or the cast throws.
        ExecutorHolder executorHolder=(ExecutorHolder)outer.runtime.getExecutorHolder();
        executorHolder.executor.execute(outer.runtime.getWrapper().wrap(this));
    }

    public ExecutorTask(TaskScheduler scheduler, TaskRequest taskRequest, Integer i, List list)
    {
        super(taskRequest, i);
        this.outer=scheduler;
        throw null;
    }
}
