package unnamed

/**
 * What a detail screen hands to VideoDataRepository.addHistoryVideo: the video, its total and
 * watched duration as text, and the episode index.
 */
data class PlayRecord(
    val video: Video,
    val duration: String,
    val seeDuration: String,
    val index: Int
)
