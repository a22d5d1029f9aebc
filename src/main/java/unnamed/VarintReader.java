/*
 * Reads variable-length integers whose first byte gives the total length through the position of
 * its highest set bit. 0x80 means one byte and 0x01 means eight. readVarint returns -1 at an
 * allowed end of input and -2 when the length exceeds maxLength. It throws when no length bit is
 * set. readState records that the first byte has been consumed, so a call can resume after the
 * remaining bytes failed to arrive.
 */
package unnamed;

import java.io.IOException;

public final class VarintReader {
  /**
   * Index n holds the bit that marks a length of n + 1 bytes, checked from the top bit down.
   */
  public static final long[] VARINT_MASKS =
      new long[] {
        0x80,
        0x40,
        0x20,
        0x10,
        0x08,
        0x04,
        0x02,
        0x01,
      };

  /**
   * Holds the bytes of the value being read; eight bytes covers the longest allowed length.
   */
  public final byte[] buffer = new byte[8];
  /**
   * 0 means the next call starts with a fresh first byte. 1 means the first byte and varintLength
   * are already stored.
   */
  public int readState;
  public int varintLength;

  public final long readVarint(MediaInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength)
      throws IOException {
    int lengthFromMask;
    if (readState == 0) {
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
        return -1;
      }
      // For example, a first byte of 0x40 has no 0x80 bit but has 0x40, so the length is 2.
      lengthFromMask = lengthFromMask(buffer[0] & 0xFF);
      this.varintLength = lengthFromMask;
      if (lengthFromMask == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      readState = 1;
    }
    if (varintLength > maxLength) {
      readState = 0;
      // The state is reset, so the next call reads a new first byte, while the oversized value's
      // remaining bytes stay unread.
      return -2;
    }
    if (varintLength != 1) {
      // If this read throws, readState stays 1, so a retry reuses the stored first byte.
      input.readFully(buffer, 1, varintLength - 1);
    }
    readState = 0;
    return readVarintValue(buffer, varintLength, removeLengthMask);
  }

  public static long readVarintValue(
      byte[] bytes, int length, boolean removeMask) {
    long value = bytes[0] & 0xFF;
    if (removeMask) {
      // Clears only the length marker. For example, bytes 0x40 0x05 become 0x00 and then 0x0005,
      // which is 5. Without removal the result would be 0x4005.
      value &= ~VARINT_MASKS[length - 1];
    }
    for (int i = 1; i < length; i++) {
      value = (value << 8) | (bytes[i] & 0xFF);
    }
    return value;
  }

  public static int lengthFromMask(int mask) {
    for (int l = 0; l < 8; l++) {
      if ((mask & VARINT_MASKS[l]) != 0) {
        return l + 1;
      }
    }
    // Only a first byte of zero has no set bit among the eight masks.
    return -1;
  }
}
