package app.search

import unnamed.GenericType
import unnamed.LoginSession

/**
 * This captures LoginSession as the type SyncDeviceCallback reports for parsing responses.
 */
class DeviceInfoType : GenericType<LoginSession>()
