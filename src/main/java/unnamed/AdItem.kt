package unnamed

/** The ad slot that MovieCommonFragment's grid holds among its videos once ad number [index] has loaded (AdLoadCoroutine). */
class AdItem(@JvmField val index: Int)
