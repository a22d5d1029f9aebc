/*
 * Sample output that discards its data. Reads go into a reusable 4096-byte scratch buffer, skips
 * only advance the parsable buffer, and the format and metadata callbacks do nothing.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class SampleReader implements SampleOutput {
   public final byte[] buffer = new byte[4096];

   public final int read(InputReader input, int length, boolean allowEndOfInput) throws IOException {
      return this.readData(input, length, allowEndOfInput);
   }

   public final void setFormat(FormatInfo format) {
   }

   public final void sampleMetadata(long timeUs, int flags, int size, int offset, ByteKey key) {
   }

   public final void skip(ParsableData buffer, int length) {
      this.skipBytes(buffer, length, 0);
   }

   public final void skipBytes(ParsableData buffer, int length, int part) {
      buffer.skipBytes(length);
   }

   public final int readData(InputReader input, int length, boolean allowEndOfInput) throws IOException {
      // At most 4096 bytes are read per call. For example, a length of 10000 returns 4096 or
      // fewer, so callers must loop. At end of input, -1 is returned if allowEndOfInput is set;
      // otherwise EOFException is thrown.
      int bytesRead = input.read(this.buffer, 0, Math.min(this.buffer.length, length));
      if (bytesRead == -1) {
         if (allowEndOfInput) {
            return -1;
         } else {
            throw new EOFException();
         }
      } else {
         return bytesRead;
      }
   }
}
