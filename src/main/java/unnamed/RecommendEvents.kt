package unnamed

/** The recommend list's events (MovieRecommendFragment subscribes to them). */

/** Posted when the meta banners change: the recommend list shows them again. */
class BannerShowEvent

/** Posted when watch time was recorded (VideoDataRepository): the recommend list's week summary is built again. */
class WatchTimeEvent
