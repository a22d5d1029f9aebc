/*
 * Resolves an ad adapter by name: from rtbFactory when the RTB_ENABLED flag is on, from adapterMap
 * otherwise. It wraps the adapter with a new AdapterListener and the name in an AdapterResponse. A
 * name that resolves to nothing gives null instead of a response.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONObject;

public final class RtbAdapterCreator implements AdapterCreator {
   public final AdapterMap adapterMap;
   public final RtbFactory rtbFactory;

   public RtbAdapterCreator(AdapterMap adapterMap, RtbFactory rtbFactory) {
      this.adapterMap = adapterMap;
      this.rtbFactory = rtbFactory;
   }

   @Override
   public final AdapterResponse createAdapter(String name, JSONObject config) {
      Adapter adapter;
      // The flag value is unboxed from the settings map, so a missing entry throws
      // NullPointerException.
      if((Boolean)ConfigManager.settings.flags.get(FeatureFlags.RTB_ENABLED)) {
         try {
            // lets the catch below compile for the checked RemoteException
            if(false) {
               throw (RemoteException)null;
            }
            adapter = this.rtbFactory.create(name);
         } catch (RemoteException e) {
            AdLog.e("Coundn't create RTB adapter: ", e);
            adapter = null;
         }
      } else {
         AdapterMap map = this.adapterMap;
         if(map.adapters.containsKey(name)) {
            adapter = (Adapter)map.adapters.get(name);
         } else {
            adapter = null;
         }
      }

      if(adapter == null) {
         return null;
      } else {
         AdapterListener listener = new AdapterListener();
         return new AdapterResponse(adapter, listener, name);
      }
   }
}
