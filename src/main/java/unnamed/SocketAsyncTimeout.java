/*
 * Watchdog timeout bound to one socket. When it fires, timedOut closes the socket, and
 * newTimeoutException turns a timeout into a SocketTimeoutException with message "timeout",
 * chaining the cause when one is given.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends WatchdogTimeout {
   public final Socket socket;

   public SocketAsyncTimeout(Socket socket) {
      this.socket = socket;
   }

   @Override
   public final IOException newTimeoutException(IOException cause) {
      SocketTimeoutException timeout = new SocketTimeoutException("timeout");
      if(cause != null) {
         timeout.initCause(cause);
      }

      return timeout;
   }

   @Override
   public final void timedOut() {
      // Close failures are logged as warnings and swallowed. An AssertionError is swallowed only
      // when AppUtils2.isSocketNameFailure accepts it; otherwise it is rethrown.
      try {
         this.socket.close();
      } catch (Exception e) {
         SocketLog.LOGGER.log(Level.WARNING, StringBuilders.newBuilder("Failed to close timed out socket ").append(this.socket).toString(), e);
         return;
      } catch (AssertionError e) {
         if(AppUtils2.isSocketNameFailure(e)) {
            SocketLog.LOGGER.log(Level.WARNING, StringBuilders.newBuilder("Failed to close timed out socket ").append(this.socket).toString(), e);
            return;
         }

         throw e;
      }
   }
}
