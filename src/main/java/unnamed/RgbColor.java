/*
 * Holds one red, green and blue triple exactly as given, with no range check, next to shared
 * option sets of style keywords.
 */
package unnamed;

import java.util.regex.Pattern;

public final class RgbColor {

    public static final Pattern pattern = Pattern.compile("");

    /**
     * In each of the four sets, the leading number equals the count of names that follow: 2, 3, 2
     * and 3.
     */
    public static final OptionSet autoNoneOptions = OptionSet.construct(
            2, "auto", "none");

    public static final OptionSet dotSesameCircleOptions = OptionSet.construct(
            3, "dot", "sesame", "circle");

    public static final OptionSet filledOrOpenOptions = OptionSet.construct(
            2, "filled", "open");

    public static final OptionSet afterBeforeOutsideOptions = OptionSet.construct(
            3, "after", "before", "outside");

    public final int red;
    public final int green;
    public final int blue;

    public RgbColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

}
