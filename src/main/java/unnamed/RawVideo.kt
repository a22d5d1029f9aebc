/*
 * Holds one raw listing record as strings and turns it into a Video through toVideo, with the
 * given time stored as the Video's source. The conversion keeps the non-empty cover, tags and
 * summary fields. It then parses every dd entry's text into Media grouped by title, and later
 * entries with the same title become backups of the first one. Any exception during this is
 * printed, and the method returns null.
 */
package unnamed

data class RawVideo(
    val last: String,
    val id: String,
    val tid: String,
    val name: String,
    val type: String,
    val pic: String? = null,
    val lang: String? = null,
    val area: String? = null,
    val year: String? = null,
    val actor: String? = null,
    val director: String? = null,
    val des: String? = null,
    val dt: String,
    val note: String,
    val dl: DdContainer? = null,
) {
    fun toVideo(time:Long): Video? {
        try {
            // Tags keep the order type, area, year, lang, with null or empty values dropped.
            // Summary is des if it is non-empty, otherwise note, otherwise "". For example,
            // des=null and note="HD" gives "HD".
            val video = Video(id, title = name, cover = arrayOf(pic).filter { !it.isNullOrEmpty() }.map { it!! }, artists = actor ?: ""
                , tags = arrayOf(type,area,year,lang).filter { !it.isNullOrEmpty() }.map { it!! }
                , summary = arrayOf(des,note).filter { !it.isNullOrEmpty() }.let { if (it.isEmpty()) "" else it[0]!!}
                , source = time
            ).apply {
                // entries look like "episode$url", separated by '#'
                mutableMapOf<String,Media>()
                    .also {
                        // If dl or its dd list is null, nothing is parsed. The empty map is then
                        // dropped by takeIf, so medias keeps the Video's own value.
                        for (flagContainer in dl?.dd ?: emptyList()) {
                            val flag = flagContainer.text
                            // For example, "EP1$u1#EP2$u2" splits into two entries. Entries
                            // without '$' are skipped.
                            for (text in flag.split("#")) {
                                if (text.contains("$")) {
                                    // Only the parts before the first and second '$' are used, so
                                    // "a$b$c" gives ext "b". Kotlin's split(String) takes '$'
                                    // literally, not as a regex.
                                    val media = Media(title = StringCodec.toTitle(text.split("$")[0]), ext = text.split("$")[1])
                                    // Matching uses the converted title, so two raw titles that
                                    // convert alike count as the same media. The map keeps
                                    // insertion order, so medias follow the order in which each
                                    // title first appears.
                                    if (it.containsKey(media.title)) {
                                        // Another line's media of a title is a backup of the first one.
                                        val first = it[media.title]!!
                                        if (first.backup == null) {
                                            first.backup = mutableListOf()
                                        }
                                        (first.backup as MutableList<Media>).add(media)
                                    } else {
                                        it[media.title] = media
                                    }
                                }
                            }
                        }
                    }
                    .takeIf { it.isNotEmpty() }
                    ?.let { medias = it.values.toList() }
            }
            return video
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    override fun toString(): String =
        "Video(last=$last, id=$id, tid=$tid, name=$name, type=$type, pic=$pic, lang=$lang, area=$area, year=$year, actor=$actor, director=$director, des=$des, dt=$dt, note=$note, dl=$dl)"
}
