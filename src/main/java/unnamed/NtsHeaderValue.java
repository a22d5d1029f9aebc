/*
 * Wraps an NtsHeader enum constant and converts it to and from its header string.
 */
package unnamed;

public final class NtsHeaderValue extends ConvertibleValue<NtsHeader> {
    public NtsHeaderValue() {
    }

    @Override
    public final String toHeaderString() {
        return ((NtsHeader) this.value).getHeaderString();
    }

    @Override
    public final void fromHeaderString(String str) {
        NtsHeader[] values = NtsHeader.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            NtsHeader rb = values[i];
            if (str.equals(rb.getHeaderString())) {
                this.value = rb;
                break;
            }
            i++;
        }
        // Throws only if value is still null; a value set before the call survives an unmatched
        // string with no error.
        if (this.value == null) {
            throw new InvalidHeaderException(StringConcat.concat("Invalid NTS header value: ", str));
        }
    }

    public NtsHeaderValue(NtsHeader ntsHeader) {
        this.value = ntsHeader;
    }
}
