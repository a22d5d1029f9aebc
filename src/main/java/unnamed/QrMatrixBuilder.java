/*
 * Fills a width-by-height grid of modules with bits taken from the characters of data. modules
 * starts at -1 for unset; setModule stores 0 or 1 and isSet tests for non-negative. placeByte
 * writes the eight bits of one character into an eight-module shape ending at (row, col), most
 * significant bit first, and placeBit wraps negative coordinates to the far edge.
 */
package unnamed;

import java.util.Arrays;

public final class QrMatrixBuilder {
  public final CharSequence data;
  public final int width;
  public final int height;
  public final byte[] modules;

  public void placeBit(int row, int col, int value, int offset) {
    // Negative coordinates wrap around to the opposite edge.
    if (row < 0) {
      // With height 10, row -1 becomes 9 and col shifts by 4 - 14 % 8 = -2; a column that goes
      // negative is then wrapped by the next check.
      row += height;
      col += 4 - (height + 4) % 8;
    }
    if (col < 0) {
      col += width;
      row += 4 - (width + 4) % 8;
    }
    // Shift binds looser than minus, so offset 1 tests 1 << 7 (0x80) and offset 8 tests 1 << 0;
    // note setModule takes col before row.
    setModule(col, row, (data.charAt(value) & 1 << 8 - offset) != 0);
  }

  public void placeByte(int row, int col, int value) {
    this.placeBit(row - 2, col - 2, value, 1);
    this.placeBit(row - 2, col - 1, value, 2);
    this.placeBit(row - 1, col - 2, value, 3);
    this.placeBit(row - 1, col - 1, value, 4);
    this.placeBit(row - 1, col, value, 5);
    this.placeBit(row, col - 2, value, 6);
    this.placeBit(row, col - 1, value, 7);
    this.placeBit(row, col, value, 8);
  }

  public QrMatrixBuilder(CharSequence data, int width, int height) {
    this.data = data;
    this.width = width;
    this.height = height;
    modules = new byte[width * height];
    // -1 marks unset so isSet can tell it apart from a written 0.
    Arrays.fill(modules, (byte)-1);
  }

  public boolean isSet(int col, int row) {
    // Row-major index: col + row * width.
    return modules[col + row * width] >= 0;
  }

  public void setModule(int col, int row, boolean value) {
    byte bit = (byte)(value ? 1 : 0);
    modules[col + row * width] = bit;
  }
}
