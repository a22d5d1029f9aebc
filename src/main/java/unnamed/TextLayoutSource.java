/*
 * Exposes the text length, per-line start and end offsets, conversion between indexes and
 * positions, and the paragraph layout.
 */
package unnamed;

public interface TextLayoutSource {
    public int length();

    public int getLineEnd(int line);

    public int getLineStart(int line);

    public TextPosition getPositionAt(int index);

    public int indexOfPosition(TextPosition position);

    public TextLayoutResult getParagraphs();
}
