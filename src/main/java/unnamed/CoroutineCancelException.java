/*
 * A CancellationException that carries the Job it concerns. The field is transient, so Java
 * serialization of the exception leaves the job out.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class CoroutineCancelException extends CancellationException {
   public final transient Job reason;

   public CoroutineCancelException(String message, Job job) {
      super(message);
      this.reason = job;
   }
}
