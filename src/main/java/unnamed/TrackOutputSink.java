/*
 * Track output that discards everything it receives. Format and metadata calls are ignored,
 * parsable data is skipped past, and input reads land in a reusable 4096-byte scratch buffer whose
 * contents are never kept.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class TrackOutputSink implements TrackOutput {

  public final byte[] buffer = new byte[4096];

  @Override
  public void format(TextPosition textPosition) {
    // Do nothing.
  }

  @Override
  public int readSampleData(DataReader input, int length, boolean allowEndOfInput)
      throws IOException {
    return readFromInput(input, length, allowEndOfInput);
  }

  @Override
  public void sampleData(ParsableByteArray data, int length) {
    data.skipBytes(length);
  }

  @Override
  public void sampleDataChunk(ParsableByteArray data, int length) {
    data.skipBytes(length);
  }

  @Override
  public void sampleMetadata(
      long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData) {
    // Do nothing.
  }

  public final int readFromInput(
      DataReader input, int length, boolean allowEndOfInput) throws IOException {
    // Each call reads at most the buffer size. For example, a length of 10000 reads up to 4096
    // bytes, so callers rely on the returned count and call again for the rest.
    int bytesRead = Math.min(buffer.length, length);
    int numBytesRead = input.read(buffer, 0, bytesRead);
    // -1 marks the end of input. It is returned only when the caller allows end of input;
    // otherwise an EOFException is thrown.
    if (numBytesRead == -1) {
      if (!allowEndOfInput) {
        throw new EOFException();
      }
      return -1;
    }
    return numBytesRead;
  }
}
