package unnamed

/** Posted when a watched video's record changed (history saved, video info refreshed). */
class VideoUpdatedEvent
