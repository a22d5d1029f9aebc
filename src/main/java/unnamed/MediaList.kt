package unnamed

/** A list of media as the cache server stores it (the type Gson reads it into). */
class MediaList : ArrayList<Media>()
