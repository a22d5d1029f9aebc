/*
 * Task whose run sends message code 1008 with a new MessageData to the proxy reached from owner
 * through serviceOwner, addressed to the proxy's own id.
 */
package unnamed;

import java.util.Objects;

public final class ReportRunnable implements Runnable {
   public final String tag;
   public final long timeoutMs;
   public final ResponseHolder owner;
   public final long delayMs;

   public ReportRunnable(ResponseHolder owner, String tag, long delayMs, long timeoutMs) {
      this.owner = owner;
      this.tag = tag;
      this.delayMs = delayMs;
      this.timeoutMs = timeoutMs;
   }

   @Override
   public final void run() {
      ResponseHolder holder = this.owner;
      Objects.requireNonNull(holder);
      int level = ReportConstants.LEVEL;
      // The casts throw ClassCastException if these objects are of other types.
      ServiceProxy proxy = (ServiceProxy)((ServiceOwner)holder.serviceOwner).owner.proxy;
      proxy.sendMessage(proxy.getId(), 1008, new MessageData());
   }
}
