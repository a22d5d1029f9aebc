package unnamed;

import java.util.Arrays;

/** Collects bytes of a unit whose type matches the expected id. */
public final class ByteStreamBuffer {

  public final int expectedId;

  public byte[] buffer;
  public boolean started;
  public boolean discarded;
  public int position;

  public ByteStreamBuffer(final int expectedId) {
    this.expectedId = expectedId;
    // Starts at 131 bytes and grows on demand. Collection begins at position 3, so bytes 0 to 2
    // are kept ahead of the data.
    this.buffer = new byte[131];
    buffer[2] = 1;
  }

  /** Starts collecting if the given type matches the expected id. */
  public final void setSequence(final int sequence) {
    // Must not be called while collecting; call discard or reset first.
    StateChecks.check(!started);
    started = sequence == expectedId;
    if (started) {
      position = 3;
      discarded = false;
    }
  }

  /** Resets the buffer for reuse. */
  public final void reset() {
    // Only the flags are cleared; buffer contents and position stay until the next match.
    started = false;
    discarded = false;
  }

  /** Stops collecting and drops the given number of trailing bytes; returns whether it was collecting. */
  public final boolean discard(final int i) {
    if (!started) {
      return false;
    }
    // Callers must not drop more bytes than were appended.
    position -= i;
    started = false;
    discarded = true;
    return true;
  }

  /** Appends the bytes from {@code offset} up to {@code offset2} while collecting. */
  public final void appendBytes(final byte[] bytes, final int offset, final int offset2) {
    if (!started) {
      return;
    }
    final int i = offset2 - offset;
    final byte[] buffer = this.buffer;
    final int length = buffer.length;
    final int n = position;
    if (length < n + i) {
      // Grows to twice the needed size; position 131 plus 20 bytes gives 302.
      this.buffer = Arrays.copyOf(buffer, (n + i) * 2);
    }
    System.arraycopy(bytes, offset, this.buffer, position, i);
    this.position += i;
  }

}
