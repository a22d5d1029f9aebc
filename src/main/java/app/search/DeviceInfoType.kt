package app.search

import com.google.gson.reflect.TypeToken
import unnamed.LoginedEntity

/**
 * This captures LoginedEntity as the type SyncDeviceCallback reports for parsing responses.
 */
class DeviceInfoType : TypeToken<LoginedEntity>()
