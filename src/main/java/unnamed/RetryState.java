/*
 * Mutable retry record: parameter map, counter, tag and timestamp starting at -1.
 */
package unnamed;

import java.util.HashMap;

public final class RetryState {
    public HashMap params = new HashMap();
    public int count = 0;
    public String tag = "";
    public long timestamp = -1;
}
