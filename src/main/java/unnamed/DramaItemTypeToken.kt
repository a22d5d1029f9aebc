/*
 * Captures the Video type so that Gson can deserialize a single Video.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class DramaItemTypeToken : TypeToken<Video>()
