/*
 * AppUtils is a singleton that forwards a few calls (language, country, today's date, URL check,
 * title normalizing, dp conversion) to one shared Utils instance held in helper. Utils gathers
 * unrelated helpers: date formatting and parsing with fixed patterns, device-info collection
 * cached through AppConfigHelper, network-type detection, turning episode titles into an update
 * label, dotted-path JSON lookup, page-number windows and URL extraction. The locale values come
 * from one lazily read default locale that every Utils instance shares. Most helpers catch
 * exceptions and fall back to the input, null, an empty string or a fixed label instead of
 * throwing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import timber.log.Timber
import java.net.URLEncoder
import java.text.FieldPosition
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object AppUtils {
    @JvmField
    val helper = Utils()

    /** The device language, country and today's date, as the helper gives them. */
    val language2: String
        get() = helper.language2

    val country2: String
        get() = helper.country2

    fun getCurrentDate(): String = helper.today()

    /** Today's date as yyyy-MM-dd (the movie detail page's analytics day). */
    fun today(): String = helper.today()

    /** Utils.isValidUrl, as the detail page's play job calls it (PlayByUrlAndHeaderCoroutine). */
    fun isValidUrl(s: String?): Boolean = helper.isValidUrl(s)

    /** The TV catalog page's date field of its events (today, as getCurrentDate). */
    fun getDay(): String = getCurrentDate()

    /** A title as the other sources are searched for it and their results compared (Utils.normalizeTitle). */
    fun getSearchName(title: String): String = helper.normalizeTitle(title)

    /** dp to whole pixels, as the list headers (DoubanListFragment, MovieCommonFragment's catalogs) call it. */
    fun dpToPx(context: Context, dp: Float): Int = helper.dpToPx(context, dp)
    /**
     * The default locale is read on first access and then kept, so a locale change while the
     * process runs is not seen by language2 or country2.
     */
    private val metaLocale = lazy { Locale.getDefault() }

    class Utils {
        /** The name of a BatteryManager health value; "Unknown" for any other. */
        fun healthName(health: Int): String = when (health) {
            android.os.BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
            android.os.BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
            android.os.BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
            android.os.BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over voltage"
            android.os.BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "Unspecified failure"
            android.os.BatteryManager.BATTERY_HEALTH_COLD -> "Cold"
            else -> "Unknown"
        }

        /**
         * Every Utils instance reads this same lazy value from AppUtils, so all of them report one
         * language and country.
         */
        val metaLocale: Locale get() = AppUtils.metaLocale.value
        val language2: String get() = metaLocale.language
        val country2: String get() = metaLocale.country

        /** The last time handed to setServerTime, in milliseconds. */
        @JvmField
        var serverTime = 0L

        fun setServerTime(time: Long) {
            serverTime = time
        }

        /** Today's date as yyyy-MM-dd, the day key of the statistics and gift tables. */
        fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

        /** A media address as the download worker uses it (hidden addresses are not decoded: see AnalyticsHub.formatUrl). */
        fun formatUrl(url: String?): String? = AnalyticsHub.formatUrl(url)

        /**
         * The key is URL-encoded as UTF-8 (a space becomes '+') and appended as-is to the base URL
         * from AppConfigHelper, so that base must end where the query value starts.
         */
        fun buildDoubanSearchUrl(key: String): String {
            return AppConfigHelper.getDoubanSearchBaseUrl() + URLEncoder.encode(key, "UTF-8")
        }

        /**
         * Fills the caller's map with device fields. The first full collection is stored in
         * AppConfigHelper.getDeviceInfoMap(), and later calls copy that stored map instead of
         * collecting again.
         */
        fun fillDeviceInfo(mDeviceMap: HashMap<String, String>) {
            try {
                var tempMap = AppConfigHelper.getDeviceInfoMap()
                // An empty stored map counts as missing, so collection runs again on each call
                // until a non-empty map has been stored.
                if (tempMap == null || tempMap.size <= 0) {
                    mDeviceMap.putAll(DeviceIds.collect())
                    mDeviceMap["language"] = language2
                    mDeviceMap["debug"] = "false"
                    mDeviceMap["country"] = country2
                    // The firstLanguage key is left out entirely when AppConfigHelper has no
                    // value, rather than stored empty.
                    val firstLanguage = AppConfigHelper.getFirstLanguage()
                    if (firstLanguage != null) {
                        mDeviceMap["firstLanguage"] = firstLanguage
                    }
                    // Each optional field sits in its own try, so a failure reading the DRM id, ad
                    // id or referrer drops only that key and the rest of the map is still stored.
                    try {
                        val wid = DrmIdUtils.getWvDrmID()
                        mDeviceMap["wid"] = wid
                    } catch (ex: Exception) {
                        Timber.Forest
                    }

                    try {
                        AdManager2.getAdIdProvider()?.getAdId(FrameworkData.context)?.let {
                            mDeviceMap["adId"] = it
                        }
                    } catch (ex: Exception) {
                        Timber.Forest
                    }

                    try {
                        // The default 'unknow' is stored when no referrer value was saved under
                        // that key.
                        mDeviceMap["refer"] = KeyValueStore.getStringValue("googlePlayReferInfo", "unknow").toString()
                    } catch (ex: Exception) {
                        Timber.Forest
                    }

                    // The caller's map is what gets stored, so any entries it held before this
                    // call become part of the cached device info.
                    AppConfigHelper.setDeviceInfoMap(mDeviceMap)
                } else {
                    Timber.Forest
                    // On the cached path the stored entries are merged into the caller's map; keys
                    // the caller already had under the same names are replaced.
                    mDeviceMap.putAll(tempMap)
                }
            } catch (e: Exception) {
                Timber.Forest
            }
        }

        fun containsMarker(url: String): Boolean {
            // The marker is rebuilt on each call by Base64-decoding a fixed string and passing the
            // result through StringDecoder; the check is a plain substring match.
            val mock = StringDecoder.decode(
                String(
                    Base64.decode(
                        "NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzAgNkMgNjEgNzkgMkUgNjcgNkYgNkYgNjcgNkMgNjUgMkUgNjMgNkYgNkQg".toByteArray(),
                        Base64.DEFAULT
                    ),
                    Charsets.UTF_8
                )
            )
            Timber.Forest
            return url.contains(mock)
        }

        // Rejects short values and static resource files.
        fun isValidUrl(s: String?): Boolean {
            // For example null, 'a.js' or any string shorter than 5 characters gives false; the
            // suffix checks are case-sensitive, so 'x.PNG' passes.
            if (s != null && s.length >= 5 && !s.endsWith(".js") && !s.endsWith(".css")
                && !s.endsWith(".png") && !s.endsWith(".html")
            ) {
                return true
            }
            Timber.Forest
            return false
        }

        /**
         * VPN is tested first, so a VPN over cellular or Wi-Fi reports 'VPN'. With no active
         * network the capabilities are null and the result is 'Other'; any exception gives
         * 'unknown'.
         */
        fun getNetworkType(context: Context): String {
            return try {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                when {
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true -> "VPN"
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "Phone"
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WiFi"
                    else -> "Other"
                }
            } catch (e: Exception) {
                Timber.Forest
                "unknown"
            }
        }

        /** The label of a video's entry in the TV catalog page's source list (UpdateVideoSourceCoroutine): its update status. */
        fun encodeSources(medias: List<Media>): String = getUpdateStatus(medias)

        /**
         * Each title is reduced to its digits and the largest number found is kept; a title with
         * no digits, or too many to fit an Int, is kept as text instead. Titles '第1集', '第3集',
         * '第2集' give '更至第3集'. If any title is text, the last such title wins: with '预告' among them
         * the result is '更至预告'. An empty list gives just '更至'.
         */
        fun getUpdateStatus(medias: List<Media>): String {
            var firstSecond = ""
            var latestTwo = -1
            for (ll in medias) {
                val title = ll.title
                var kotlinHack: Any = title
                try {
                    val digits = Pattern.compile("[^0-9]").matcher(title).replaceAll("")
                    kotlinHack = Integer.parseInt(digits.trim())
                } catch (e: Exception) {
                    Timber.Forest
                }
                if (kotlinHack is Int) {
                    // A number not larger than the best so far is skipped, so out-of-order
                    // episodes never lower the count.
                    if (latestTwo != -1 && latestTwo >= kotlinHack) continue
                    latestTwo = kotlinHack
                } else if (kotlinHack is String) {
                    firstSecond = kotlinHack
                }
            }
            // The episode form is used only when no text title was seen; otherwise firstSecond is
            // used, which is empty when no title was text and no number was found.
            return "更至" + (if (latestTwo > -1 && firstSecond.isBlank()) "第${latestTwo}集" else firstSecond)
        }

        /**
         * s is a dot-separated path: 'data.user.name' walks the objects 'data' and 'user' and
         * returns 'name' as a string. Invalid JSON, a non-object root, a null path, a missing key
         * or an intermediate value that is not an object all end in the catch and give null.
         */
        fun getJsonValue(jsonstr: String, s: String?): String? {
            return try {
                var json = JsonParser.parseString(jsonstr).asJsonObject
                val strings = s?.split(".")?.toTypedArray()
                if (strings!!.size == 1) {
                    return json.get(strings[0]).asString
                }
                for (i in 0 until strings.size - 1) {
                    json = json.get(strings[i]) as JsonObject
                }
                json.get(strings[strings.size - 1]).asString
            } catch (e: Exception) {
                Timber.Forest
                null
            }
        }


        /**
         * Unlike healthName, the labels are upper case, and BATTERY_HEALTH_COLD is not listed, so
         * it maps to 'UNKNOWN' along with any unlisted value.
         */
        fun getBatteryHealthName(health: Int): String {
            return when (health) {
                BatteryManager.BATTERY_HEALTH_DEAD -> "DEAD"
                BatteryManager.BATTERY_HEALTH_GOOD -> "GOOD"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "OVER_HEAT"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "OVER_VOLTAGE"
                BatteryManager.BATTERY_HEALTH_UNKNOWN -> "UNKNOWN"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "UNSPECIFIED_FAILURE"
                else -> "UNKNOWN"
            }
        }

        /**
         * Same pattern and locale as today(), built afresh on each read.
         */
        val currentDate: String
            get() {
                val date = Date()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                return simpleDateFormat.format(date)
            }

        /**
         * Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
         * density 2.625 gives 26.25 + 0.5, which truncates to 26.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }

        fun extractRealUrl(url: String): String {
            try {
                if (url.contains("/dplayer/?url")) {
                    Timber.Forest
                    if (url.contains("##")) {
                        val splits = url.split("##")
                        return splits.get(splits.lastIndex)
                    } else {
                        return url.substring(url.indexOf("?url=") + "?url=".length)
                    }
                } else {
                    return url
                }
            } catch (e: Exception) {
                Timber.Forest
            }
            return url
        }

        // Compares the input against the encoded markers; 0 when none matches.
        fun resolveLevel(s: String?): Int {
            try {
                // The three encoded markers are decoded afresh on each call and tested in order,
                // returning 2, 1 or 3; a null input matches none of them and gives 0.
                if (s == StringDecoder.decode(String(Base64.decode("N0IgN0Qg".toByteArray(), Base64.DEFAULT), Charsets.UTF_8))) return 2
                else if (s == StringDecoder.decode(String(Base64.decode("NUIgNUQg".toByteArray(), Base64.DEFAULT), Charsets.UTF_8))) return 1
                else if (s == StringDecoder.decode(String(Base64.decode("NUIgMzAgNUQg".toByteArray(), Base64.DEFAULT), Charsets.UTF_8))) return 3
            } catch (e: Exception) {
                Timber.Forest
            }
            return 0
        }

        /**
         * The episodes of a list of [size] that need VIP (the detail pages gate them with an ad or
         * the VIP check, and the drawers mark them) when the config sets playIndexNeedVip: the
         * later half, so the first half stays free (for 5 episodes: indexes 3 and 4).
         */
        fun getVipIndexes(size: Int): List<Int> = ArrayList(((size + 1) / 2 until size).toList())

        /**
         * Same list as getVipIndexes; for a size of 0 or 1 the range is empty, so no episode is
         * locked.
         */
        fun getVipLockedItems(size: Int): List<Int> = getVipIndexes(size)

        /** A title without punctuation and spaces, so that titles from different sources compare equal. */
        fun normalizeTitle(title: String): String = removePunctuation(title)

        /** The episodes of [latest] past the end of [current] (the new ones a source's update appends); null when there are none. */
        fun getAddMediaList(current: List<Media>, latest: List<Media>): List<Media>? =
            if (latest.size > current.size) latest.subList(current.size, latest.size).toList() else null

        /**
         * \p{P} removes Unicode punctuation, full-width marks included, and then runs of ordinary
         * spaces are removed; tabs and symbols such as '+' stay. 'Hello, World!' becomes
         * 'HelloWorld'.
         */
        fun removePunctuation(title: String): String {
            return try {
                var str = Pattern.compile("\\p{P}").matcher(title).replaceAll("")
                str = Pattern.compile(" +").matcher(str).replaceAll("")
                str
            } catch (e: Exception) {
                Timber.Forest
                title
            }
        }

        /**
         * The timestamp is in milliseconds and is formatted in the device's default time zone.
         */
        fun formatFullTimestamp(timestamp: Long): String {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            return simpleDateFormat.format(timestamp)
        }

        /**
         * Unlike formatFullTimestamp, this takes seconds and multiplies by 1000 before formatting.
         */
        fun formatMinuteTimestamp(timestamp: Long): String {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            return simpleDateFormat.format(timestamp * 1000)
        }

        /**
         * SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
         * failing, and text after the date is ignored; only an unparsable start gives null.
         */
        fun parseDate(timeStr: String): Date? {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            var d: Date? = null
            try {
                d = simpleDateFormat.parse(timeStr)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return d
        }

        /**
         * No locale is passed, so the default locale's digits are used; the timestamp is in
         * milliseconds.
         */
        fun formatHourMinute(timestamp: Long): String {
            val simpleDateFormat = SimpleDateFormat("HH:mm")
            return simpleDateFormat.format(timestamp)
        }

        fun formatParsedDate(time: String): String {
            try {
                // Date.parse accepts several textual date forms and returns milliseconds; if it
                // rejects the string, the input is returned unchanged.
                return formatFullTimestamp(Date.parse(time))
            } catch (ex: Exception) {
                Timber.Forest
            }
            return time
        }

        fun toJsonString(mDeviceMap: HashMap<String, String>): String {
            return try {
                // Gson writes the map as a flat JSON object of string pairs; on failure the empty
                // string is returned.
                val result = com.google.gson.Gson().toJson(mDeviceMap)
                Timber.Forest
                result
            } catch (ex: Exception) {
                Timber.Forest
                ""
            }
        }

        fun formatDateTimeString(publishDateString: String?): String? {
            return try {
                val tf = TimeFormatter()
                tf.flag = true
                val dateFromServer = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                var date: Date? = null
                try {
                    // An unparsable string leaves date null, so the !! below throws and the outer
                    // catch returns the input. A null input throws something other than
                    // ParseException here and also returns null.
                    date = dateFromServer.parse(publishDateString)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                tf.format(date!!, StringBuffer(""), FieldPosition(0)).toString()
            } catch (ex: Exception) {
                Timber.Forest
                publishDateString
            }
        }

        /**
         * Returns the run of pages ending at currentPage, and an empty list up to page 4. For 10:
         * (6 / 3) + 4 = 6, giving 7..10. For 13: 7, giving 8..13, six pages. For 14 the start 7 is
         * more than 6 back, so it becomes 9, giving 10..14; past that point, five pages are
         * returned.
         */
        fun buildPageNumbers(currentPage: Int): List<Int> {
            val allPages: MutableList<Int> = arrayListOf()
            if (currentPage > 4) {
                var elasticPage = (currentPage - 4) / 3 + 4
                if (currentPage - elasticPage > 6) {
                    elasticPage = currentPage - 5
                }
                for (i in (elasticPage + 1)..currentPage) {
                    allPages.add(i)
                }
            }
            return allPages
        }

        fun extractInstances(data: List<Any?>): List<DataItem> {
            val selectedItems: MutableList<DataItem> = ArrayList()
            // Order is kept; nulls and objects of any other type are dropped.
            for (obj in data) {
                if (obj is DataItem) {
                    selectedItems.add(obj)
                }
            }
            return selectedItems
        }

        fun formatDuration(duration: Long): String? {
            return if (duration > 0) {
                val minutes: Long = 60
                try {
                    // The first field is duration / 60 and the second duration % 60: 125 gives
                    // '02:05', and 6000 gives '100:00'. Zero or negative input gives null.
                    val second = duration / minutes
                    String.format("%02d:%02d", second, duration % minutes)
                } catch (e: Exception) {
                    Timber.Forest
                    null
                }
            } else null
        }

        fun openUrlInBrowser(context: Context, url: String) {
            Timber.Forest
            // No package is set, so any app that handles the URI may open it; if none does,
            // startActivity's exception is not caught here and reaches the caller.
            val webIntent = Intent()
            webIntent.action = Intent.ACTION_VIEW
            webIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val newUrl = Uri.parse(url)
            webIntent.data = newUrl
            context.startActivity(webIntent)
        }

        /** An own ad's click (the short-drama page's ad rows): its link opens in the browser; with no link nothing opens. */
        fun show(context: Context, url: String?) {
            if (!url.isNullOrBlank()) openUrlInBrowser(context, url)
        }
    }
}
