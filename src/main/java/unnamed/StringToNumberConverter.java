/*
 * Converts text to a NumberValue, and empty text yields null. A NumberFormatException is rethrown
 * as a ConversionException whose message ends with the text. Null text throws a
 * NullPointerException from equals.
 */
package unnamed;

public final class StringToNumberConverter extends TypedValidator {
  @Override
  public final Object parse(final String text) {
    final NumberValue numberValue;
    if (text.equals("")) {
      numberValue = null;
    }
    else {
      try {
        numberValue = new NumberValue(text);
      }
      catch (final NumberFormatException ex) {
        throw new ConversionException(SqlSelectionHelper.concat("Can't convert string to number or not in range: ", text), ex);
      }
    }
    return numberValue;
  }
}
