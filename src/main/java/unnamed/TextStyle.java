/*
 * Mutable holder for text appearance. The full constructor delegates to setValues, so both set the
 * same eleven fields, while the no-arg constructor leaves them null, zero or false. hashCode mixes
 * text, font name, size, alignment, color, line spacing and maxLines; letter spacing, gravity,
 * padding and bold do not affect it.
 */
package unnamed;

public final class TextStyle {
    public enum TextAlignment {
        LEFT_ALIGN,
        RIGHT_ALIGN,
        CENTER
    }

    public String text;
    public String fontName;
    public float textSize;
    public TextStyle.TextAlignment alignment;
    public int color;
    public float lineSpacing;
    public float letterSpacing;
    public int maxLines;
    public int gravity;
    public float padding;
    public boolean bold;

    public final void setValues(String text, String fontName, float textSize, TextStyle.TextAlignment alignment, int color, float lineSpacing, float letterSpacing, int nLines, int gravity, float padding, boolean bold){
        this.text = text;
        this.fontName = fontName;
        this.textSize = textSize;
        this.alignment = alignment;
        this.color = color;
        this.lineSpacing = lineSpacing;
        this.letterSpacing = letterSpacing;
        this.maxLines = nLines;
        this.gravity = gravity;
        this.padding = padding;
        this.bold = bold;
    }

    public TextStyle(String text, String fontName, float textSize, TextStyle.TextAlignment alignment, int color, float lineSpacing, float letterSpacing, int nLines, int gravity, float padding, boolean bold){
        setValues(text, fontName, textSize,alignment,color, lineSpacing,letterSpacing,nLines,gravity,padding, bold);
    }
    public TextStyle(){

    }
    @Override
    public final int hashCode()
    {
        // Needs text and alignment to be non-null; on a no-arg instance this throws
        // NullPointerException.
        int hash = 31 * text.hashCode();

        // The float size is added and the sum truncated to int: a combined 100 plus 12.5f gives
        // 112.
        hash = 31 * (int)(HashUtils.combine(fontName, hash, 31) + textSize);

        hash = 31 * (hash + alignment.ordinal()) + color;

        // The int bits are sign-extended into the long, so for a non-negative float the xor adds
        // nothing, e.g. 1.0f gives 0x3F800000; a negative float gives the bitwise NOT of its bits.
        long lineSpacingBits = Float.floatToRawIntBits(lineSpacing);

        hash = 31 * (31 * hash + (int)(lineSpacingBits ^ (lineSpacingBits >>> 32))) + maxLines;

        return hash;
    }
}
