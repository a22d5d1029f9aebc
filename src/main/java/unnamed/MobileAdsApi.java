/*
 * Interface extending IInterface, so it can be offered over Binder; it returns lite SDK version
 * info and an adapter creator.
 */
package unnamed;

import android.os.IInterface;

public interface MobileAdsApi extends IInterface
{
    LiteSdkVersionInfo getLiteSdkVersion();

    AdapterCreator getAdapterCreator();
}
