/*
 * Looks up a parameter value in a two-level map keyed first by URL and then by parameter name.
 */
package unnamed;

import android.net.Uri;

public final class UrlParamResolver implements ParamResolver {

  public final SimpleMap<String, SimpleMap<String, String>> paramsByUrl;

  public UrlParamResolver(SimpleMap<String, SimpleMap<String, String>> paramsByUrl) {
    super();
    this.paramsByUrl = paramsByUrl;
  }

  @Override
  public final String resolve(Uri uri, String string2, String string3, String string4) {
    SimpleMap params;
    lookup: {
      // A non-null Uri replaces the string URL. With neither present, the result is null and the
      // map is not touched.
      if (uri != null) {
        string2 = uri.toString();
      } else if (string2 == null) {
        params = null;
        break lookup;
      }
      SimpleMap<String, SimpleMap<String, String>> paramsByUrl = this.paramsByUrl;
      params = paramsByUrl != null ? paramsByUrl.getOrDefault(string2, null) : null;
    }
    // The inner key is string4 alone, or string3 and string4 joined by the concat helper when
    // string3 is present. A missing map at either level yields null.
    return params == null ? null : (String)params.getOrDefault(string3 != null ? Exoplayer.concat(string3, string4) : string4, null);
  }
}
