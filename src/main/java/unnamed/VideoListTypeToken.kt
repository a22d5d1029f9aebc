/*
 * Gson TypeToken capturing Video, so its type yields the Video class.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class VideoListTypeToken : TypeToken<Video>()
