/*
 * Writes the tag into a Bundle under "gct" on every call. It adds "de"="1" only when debug logging
 * is enabled.
 */
package unnamed;

import android.os.Bundle;

public final class ParamsBundleWriter implements BundleWriter {

  public final String tag;
  public final boolean enableDebugLogging;

  public ParamsBundleWriter(String tag, boolean enableDebugLogging) {
    this.tag = tag;
    this.enableDebugLogging = enableDebugLogging;
  }

  @Override
  public final void write(Object container) {
    // The container must be a Bundle, or the cast throws.
    Bundle extras = (Bundle) container;
    extras.putString("gct", tag);
    if (enableDebugLogging) {
      extras.putString("de", "1");
    }
  }
}
