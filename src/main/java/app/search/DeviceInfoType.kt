package app.search

import com.google.gson.reflect.TypeToken
import unnamed.LoginSession

/**
 * This captures LoginSession as the type SyncDeviceCallback reports for parsing responses.
 */
class DeviceInfoType : TypeToken<LoginSession>()
