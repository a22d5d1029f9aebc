package unnamed

/** Posted on the EventBus each time a player screen adds a minute of watch time. */
class TimeTick
