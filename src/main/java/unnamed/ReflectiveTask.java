/*
 * Base for Callable tasks that find a method by name and signature through a ReflectionHost, let
 * the subclass invoke it in doInvoke, and report how long it took. call just runs runTimed and
 * returns null. Access and invocation exceptions are swallowed, so a failing task sends no report
 * and raises no error.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectiveTask implements Callable {
  public final ReflectionHost host;
  public final String methodName;
  public final String signature;
  public Method method;
  public final SignalsBuilder config;
  public final int eventCode;
  public final int eventType;

  public abstract void doInvoke() throws IllegalAccessException, InvocationTargetException;

  
  public void runTimed() { 
    try {
      long nanoTime = System.nanoTime();
      // The method is looked up again on every run and stored in method, which doInvoke reads, so
      // doInvoke must come after this.
      this.method = this.host.findMethod(this.methodName, this.signature);
      // If the method is not found, the task does nothing and sends no report.
      if (this.method != null) {
        doInvoke();
        LatencyReporter reporter = this.host.latencyReporter;
        // Integer.MIN_VALUE marks tasks whose latency is not reported.
        if (reporter != null && this.eventCode != Integer.MIN_VALUE)
          reporter.report(this.eventType, this.eventCode, (System.nanoTime() - nanoTime) / 1000L,
              null, null);
      } 
    } catch (IllegalAccessException | InvocationTargetException illegalAccessException) {}
  }
  
    @Override
    public Object call() {
      runTimed();
      return null;
    }

  public ReflectiveTask(ReflectionHost host, String methodName, String methodSig,
      SignalsBuilder config, int eventCode, int eventType) {
    this.host = host;
    this.methodName = methodName;
    this.signature = methodSig;
    this. config = config;
    this.eventCode = eventCode;
    this.eventType = eventType;
  }

  
}
