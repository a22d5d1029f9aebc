/*
 * Adapts a jar URL connection. connect() opens the base connection and keeps it cast as a
 * JarURLConnection. getInputStream() either opens the jar file itself, when the URL ends in "!/",
 * or reads the entry through a wrapping stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Properties;

public class JarUrlConnection extends UrlConnectionBase {
   public static final Logger5 log;
   public JarURLConnection jarConnection;

   static {
      Properties properties = LogConfig.properties;
      log = LogConfig.getLogger(JarUrlConnection.class.getName());
   }

   public JarUrlConnection(URL url, boolean useCaches) {
      super(url, null);
      this.useCaches = useCaches;
   }

   @Override
   public boolean isValid() {
      // A URL ending in "!/" names the jar itself, so here validity means the jar connection could
      // be made.
      return this.urlString.endsWith("!/") ? this.connect() : super.isValid();
   }

   @Override
   public final InputStream getInputStream() throws IOException {
      this.connect();
      if (!this.urlString.endsWith("!/")) {
         FilterInputStream stream = new FilterInputStream(super.getInputStream()) {
            @Override
            public final void close() {
               // Closing swaps the delegate for EmptyInputStream.EMPTY rather than closing the
               // entry stream, so later reads come from that stream.
               this.in = EmptyInputStream.EMPTY;
            }
         };
         return stream;
      } else {
         String urlString = this.urlString;
         // Drops the first four characters and the trailing "!/", so "jar:file:/a.jar!/" becomes
         // "file:/a.jar", which is then opened directly.
         return (new URL(urlString.substring(4, urlString.length() - 2))).openStream();
      }
   }

   public void openJarConnection() throws IOException {
      this.jarConnection = (JarURLConnection) this.connection;
   }

   @Override
   public synchronized void disconnect() {
      // Cleared first, so the next connect() derives it again from the new connection.
      this.jarConnection = null;
      super.disconnect();
   }

   @Override
   public synchronized boolean connect() {
      super.connect();

      try {
         // Casts again only when the base connection has changed; the return value reports whether
         // a jar connection is held.
         if (this.jarConnection != this.connection) {
            this.openJarConnection();
         }
      } catch (IOException e) {
         log.error(e);
         this.jarConnection = null;
      }

      return this.jarConnection != null;
   }
}
