/*
 * Key identifying an HTTP request by method, host, url and path, compared field by field. The
 * constructor always ends with HTTP_GET as the method, the request's toString text as url, and "*"
 * for host and path.
 */
package unnamed;

public final class RequestKey {
   public HttpMethod method;
   public String host;
   public String path;
   public String url;

   /**
    * Wildcards are set first, then only method and url are replaced. The fields are public and
    * mutable, so changing one after use as a map key changes its hash.
    */
   public RequestKey(HttpRequest request) {
      this.method = HttpMethod.ALL;
      this.host = "*";
      this.url = "*";
      this.path = "*";
      this.method = HttpMethod.HTTP_GET;
      this.url = request.toString();
   }

   @Override
   public final boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(obj != null && RequestKey.class == obj.getClass()) {
         RequestKey other = (RequestKey)obj;
         return this.path.equals(other.path) && this.url.equals(other.url) && this.host.equals(other.host) && this.method == other.method;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Method hash times 31, with host and url folded in by HashUtils.combine, then the path hash
      // added.
      int hash = this.method.hashCode() * 31;
      int withHost = HashUtils.combine(this.host, hash, 31);
      int withUrl = HashUtils.combine(this.url, withHost, 31);
      return this.path.hashCode() + withUrl;
   }

   @Override
   public final String toString() {
      // Joins method, host, url and path with colons, e.g. method:*:requestText:*.
      StringBuilder builder = new StringBuilder();
      builder.append(this.method.toString());
      builder.append(":");
      builder.append(this.host);
      builder.append(":");
      builder.append(this.url);
      builder.append(":");
      builder.append(this.path);
      return builder.toString();
   }
}
