/*
 * A one-argument function that returns prefix followed by the given line and throws if the line is
 * null; super(1) gives the Kotlin Lambda base an arity of one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PrefixLineMapper extends Lambda implements Function1 {
    public final String prefix;

    @Override
    public final Object invoke(Object obj) {
        String line = (String) obj;
        Intrinsics.checkNotNullParameter(line, "line");
        return StringBuilders.concat(new StringBuilder(), this.prefix, line);
    }

    public PrefixLineMapper() {
        super(1);
        this.prefix = "";
    }
}
