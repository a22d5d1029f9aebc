/*
 * Ties one font request to its FontOwner by holding the family and style. A failure is reported
 * through reportFailure, using a status derived from the writer plus the style. A result is cast
 * to FontResult and delivered with both the family and the style.
 */
package unnamed;

public final class FontRequestCallback extends FontCallbackBase {
  public final String fontFamily;
  public final String fontStyle;

  public final FontOwner owner;

  public FontRequestCallback(final FontOwner owner, final String fontFamily, final String fontStyle) {
    this.fontFamily = fontFamily;
    this.fontStyle = fontStyle;
    this.owner = owner;
  }

  @Override
  public final void applyTo(final FontWriter jsonWriter) {
    owner.reportFailure(FontOwner.toStatus(jsonWriter), fontStyle);
  }

  @Override
  public final void deliverResult(final Object o) {
    final FontResult result = (FontResult) o;
    final String style = fontStyle;
    owner.deliverFont(fontFamily, result, style);
  }

}
