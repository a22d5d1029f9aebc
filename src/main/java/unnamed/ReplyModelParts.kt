package unnamed

// Parts of reply models that only those models name (Right, UserInfo, SystemMsgOther, SeaerchData,
// ProductListData, Response3, PagedItems): nothing reads their fields, so they carry none.

/** Right's data. */
class RightData

/** UserInfo's extension block. */
class UserExtension

/** SystemMsgOther's type. */
class SystemMsgType

/** One movie of SeaerchData's list. */
class MovieSummary

/** One product of ProductListData's list. */
class ProductEntry

/** Response3's data. */
class VideoResponse

/** PagedItems (the "RLData" of ListResponse, "RespList") holds the short-video feed's items. */
typealias ListItem = RVItem
