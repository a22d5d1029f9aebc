/*
 * Android binder interface exposing a raw list of items and a name.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface DataService extends IInterface {

   List getItems();

   String getName();
}
