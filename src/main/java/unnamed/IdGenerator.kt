/*
 * The id is StringCodec.hash of the link alone, with nothing else mixed in.
 */
package unnamed

/** Ids of media made from a link: the same link gives the same id. */
object IdGenerator {
    fun fromUrl(url: String): String = StringCodec.hash(url)
}
