/*
 * Interceptor stage that attaches a live connection to a call and passes the request on to the
 * next stage. It first checks that the call still accepts exchanges and has no open body. It then
 * gets a connection from the call's exchange finder and chooses a multiplexed or serial codec.
 * Finally it wraps the codec in an exchange stored on the call, marks both bodies open and
 * proceeds with a chain copy that carries the exchange. The shared INSTANCE holds no state.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectInterceptor implements HttpInterceptor {
   public static final ConnectInterceptor INSTANCE = new ConnectInterceptor();

   public HttpResponse intercept(HttpInterceptor.Pipeline chain) throws IOException {
      ChainImpl realChain = (ChainImpl)chain;
      CallImpl call = realChain.call;
      Objects.requireNonNull(call);
      // These checks run under the call's monitor. A released call throws IllegalStateException,
      // and so does a call that still has an open request or response body, which keeps each call
      // to one exchange at a time.
      synchronized (call) {
         if (!call.expectMoreExchanges) {
            throw new IllegalStateException("released".toString());
         }
         if (call.responseBodyOpen) {
            throw new IllegalStateException("Check failed.".toString());
         }
         if (call.requestBodyOpen) {
            throw new IllegalStateException("Check failed.".toString());
         }
      }
      ConnectionFinder exchangeFinder = call.exchangeFinder;
      Intrinsics.checkNotNull(exchangeFinder);
      PooledConnection connection = exchangeFinder.findConnection();
      HttpClient client = call.client;
      Objects.requireNonNull(connection);
      Intrinsics.checkNotNullParameter(client, "client");
      Socket socket = connection.socket;
      Intrinsics.checkNotNull(socket);
      ByteSource source = connection.source;
      Intrinsics.checkNotNull(source);
      ByteSink sink = connection.sink;
      Intrinsics.checkNotNull(sink);
      MultiplexedConnection multiplexedConnection = connection.multiplexedConnection;
      StreamCodec codec;
      // A multiplexed connection gets a codec bound to it. Otherwise the socket read timeout and
      // the source and sink timeouts are set from the chain's read and write timeouts before the
      // serial codec is built.
      if (multiplexedConnection != null) {
         codec = new MultiplexedCodec(client, connection, realChain, multiplexedConnection);
      } else {
         // This is the socket-level blocking read timeout. A value of 0 means reads wait
         // indefinitely.
         socket.setSoTimeout(realChain.readTimeoutMillis);
         IoTimeout readTimeout = source.timeout();
         long timeoutMillis = realChain.readTimeoutMillis;
         TimeUnit unit = TimeUnit.MILLISECONDS;
         readTimeout.setTimeout(timeoutMillis);
         sink.timeout().setTimeout(realChain.writeTimeoutMillis);
         codec = new SerialCodec(client, connection, source, sink);
      }

      CallExchange exchange = new CallExchange(call, call.eventListener, exchangeFinder, codec);
      // The same exchange is recorded in both call fields before the body flags are set.
      call.interceptorScopedExchange = exchange;
      call.exchange = exchange;
      synchronized (call) {
         // The flags are raised only after the exchange exists. While they are true, the checks
         // above reject another pass through this interceptor for the same call.
         call.requestBodyOpen = true;
         call.responseBodyOpen = true;
      }
      // Cancellation is checked after setup. A canceled call fails with IOException and the rest
      // of the chain does not run.
      if (call.canceled) {
         throw new IOException("Canceled");
      } else {
         return ChainImpl.copyDefault(realChain, 0, exchange, null, 61).proceed(realChain.request);
      }
   }
}
