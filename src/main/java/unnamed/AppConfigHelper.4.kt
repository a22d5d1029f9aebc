package unnamed

import anime.free.hd.R
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.Locale

object AppConfigHelper {
	/**
	 * 我们的其他产品
	 */
	fun getOurProducts(): List<SettingItem>? {
		try {
			val temp = KeyValueStore.getStringOriginalValue("meta_products_n", null)
			temp?.run {
				val type = object : TypeToken<List<SettingItem>>() {}.type
				val list: List<SettingItem>? = JsonHelper.getGson().fromJson(this, type)
				return list
			}
			return null
		} catch (e: Exception) {
			e.toString()
		}
		return null
	}

	private var mPwd: String? = null
	fun getPasswd(): String? {
		// The password is read and passed through CryptoUtil.encrypt only until one call succeeds.
		// After that the cached result is returned. While nothing is stored or encryption fails,
		// this returns null and tries again on the next call.
		if (mPwd.isNullOrBlank()) {
			val temp = KeyValueStore.getStringValue("user_pwd", "")
			if (temp != null && !temp.isBlank()) {
				try {
					val username = getUserName()
					var pwd = temp
					mPwd = CryptoUtil.encrypt(username, pwd)
				} catch (e: Exception) {
					e.toString()
				}
			}
		}
		return mPwd
	}

	private var mDefaultArea: MetaPhoneAreaEntity? = null

	fun getPhoneAreaEntity(): MetaPhoneAreaEntity? {
		try {
			val temp = KeyValueStore.getStringValue("meta_phone_area", null)
			if (temp != null && !temp.isBlank()) {
				val gson = GsonHelper()
				val result = gson.fromJson(temp, MetaPhoneAreaEntity::class.java)
				// Reading a field makes a null parse result throw here, so the catch returns the
				// fallback.
				result.cn
				return result
			}
		} catch (e: Exception) {
			Timber.e(e)
		}
		return mDefaultArea
	}

	private var mPlaySpeed: Float? = null

	/**
	 * 视频播放速度
	 */
	fun getPlaySpeed(): Float {
		if (mPlaySpeed == null) {
			val temp = KeyValueStore.getStringValue("PlaySpeed", "1.0f")
			val gson = GsonHelper()
			// Parsed only on the first call and then cached. If parsing yields null, the `!!`
			// below throws.
			mPlaySpeed = gson.fromJson(temp, (object : TypeToken<Float>() {}).type)
		}
		return mPlaySpeed!!
	}

	fun getPushInfo(): List<String> {
		val ret = ArrayList<String>()
		val temp = KeyValueStore.getStringValue("push_info", null)
		if (temp != null && !temp.isBlank()) {
			try {
				val gson = GsonHelper()
				val tmpList =
					gson.fromJson<List<String>>(temp, (object : TypeToken<List<String>>() {}).type)
				// Returns a new list, which is empty if the value is missing or cannot be parsed.
				ret.addAll(tmpList)
			} catch (e: Exception) {
			}

		}
		return ret
	}

	fun getRecommendSource(): Long {
		try {
			val str = KeyValueStore.getStringOriginalValue(
				"movie_rm_id_180",
				null
			)
			str?.run {
				// Returns -1 when the value is missing or not a whole number.
				return str.toLong()
			}
		} catch (e: Exception) {
			e.toString()
		}

		return -1
	}

	fun getSearchMovieTypeList(lang: String?): List<Long> {
		return queryMovieSourceList(
			lang ?: (getSourceLanguage() ?: Locale.CHINESE.language),
			6
		)
	}

	fun getSensorProgress(): Boolean {
		try {
			return KeyValueStore.getBooleanValue(
				"play_sensor",
				true
			)
		} catch (e: Exception) {
			// A read failure hides the option, even though its default is true.
			return false
		}

	}

	fun getSettingTitle(index: Int): String {
		when (index) {
			0 -> return FrameworkData.context.resources.getStringArray(R.array.s)[0]
			1 -> return FrameworkData.context.resources.getStringArray(R.array.s)[1]
			2 -> return FrameworkData.context.resources.getStringArray(R.array.s)[2]
			3 -> return FrameworkData.context.resources.getStringArray(R.array.s)[3]
			4 -> return FrameworkData.context.resources.getStringArray(R.array.s)[4]
			5 -> return FrameworkData.context.resources.getStringArray(R.array.s)[5]
			6 -> return FrameworkData.context.resources.getStringArray(R.array.s)[6]
			7 -> return FrameworkData.context.resources.getStringArray(R.array.s)[7]
			8 ->
				return FrameworkData.context.resources.getStringArray(R.array.s)[8]
			9 ->
				return FrameworkData.context.resources.getStringArray(R.array.s)[9]
			10 -> return FrameworkData.context.resources.getString(R.string.website)
			11 -> return FrameworkData.context.resources.getString(R.string.input_invitation_code)
			12 -> return FrameworkData.context.resources.getString(R.string.restore_coins_text)
			13 -> return FrameworkData.context.resources.getString(R.string.remove) + FrameworkData.context.resources.getString(
				R.string.ad
			)
			14 -> return FrameworkData.context.getString(R.string.rate_us)
			15 -> return FrameworkData.context.getString(R.string.earn_coins)
			16 -> return FrameworkData.context.getString(R.string.ad_upm)
			else -> return FrameworkData.context.getString(R.string.unknow_text)
		}
	}

	fun getShareInfoString(): String? {
		try {

			return getBaseConfigString(
				"app_share_info",
				FrameworkData.context.getString(R.string.new_share_info)
			)
		} catch (e: Exception) {
			return null
		}

	}

	fun getShareTitleString(): String? {
		try {
			return getBaseConfigString(
				"app_share_title",
				FrameworkData.context.getString(R.string.new_share_title)
			)
		} catch (e: Exception) {
			return null
		}

	}

	fun getShortsSourceList(lang: String?): List<Long> {
		return querySourceList(
			lang ?: (getSourceLanguage() ?: Locale.CHINESE.language),
			3
		)
	}

	private var showAdWhenLoveUs: Boolean = false
	fun getShowAdWhenLoveUs(): Boolean {
		if (showAdWhenLoveUs) {
			return true
		}

		try {
			// Only "true", in any letter case, gives true. Other text gives false.
			return getStringValueByVersion("is_show_ad_when_love_us", "true").toBoolean()
		} catch (e: Exception) {
			return false
		}

	}

	fun getShowBottomProgress(): Boolean {
		try {
			return KeyValueStore.getBooleanValue(
				"show_play_progress",
				false
			)
		} catch (e: Exception) {
			return false
		}

	}

	fun getShowVip(): Boolean {
		val original = KeyValueStore.getStringOriginalValue("exv2001", null)
		// Without an original exv2001 value, exv2002 decides
		if (original.isNullOrEmpty()) {
			return KeyValueStore.getStringOriginalValue("exv2002", "0") == "1"
		}
		return KeyValueStore.getStringValue("exv2001", "0") == "1"
	}

	fun getSource(id: Long): DataSource3? {
		return try {
			mSourceConfigListener.getSourceById(id)
		} catch (e: Exception) {
			e.toString()
			// If the lookup fails, source 100 is returned instead. This call is outside the try,
			// so if the listener is not yet set, it throws again and the exception reaches the
			// caller.
			mSourceConfigListener.getSourceById(100L)
		}
	}

	fun getSourceIgnore(): List<Long> {
		val ret = ArrayList<Long>()
		try {
			val ignoreSource = KeyValueStore.getStringOriginalValue("s_i_n_01", null)
			ignoreSource?.run {
				// Ids are "#"-separated. The first entry that fails toLong stops parsing and keeps
				// only the ids before it: "3#x#5" gives [3], and an empty value gives [].
				val array = ignoreSource.split("#")
				for (a in array) {
					ret.add(a.toLong())
				}
			}
		} catch (e: Exception) {
		}

		return ret
	}

	fun getSourceLanguage(): String? {
		try {
			val temp = KeyValueStore.getStringValue("source_locale_language", "")
			// A blank value counts as unset, so callers use their own fallback.
			return if (temp != null && !temp.isBlank()) {
				temp
			} else {
				null
			}
		} catch (e: Exception) {
			e.toString()
		}

		return null
	}

	fun getSourceMainText(id: Long): String {
		try {
			if (id == 8L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[4]
			}
			if (id == 10L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[5]
			}
			if (id == 22L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[5]

			}
			if (id == 9L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[1]
			}
			if (id == 5L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[3]
			}
			if (id == 12L || id == 19L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[7]
			}

			if (id == 13L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[8]
			}


			if (id == 16L) {
				return FrameworkData.context.resources.getStringArray(R.array.v)[0]
			}
			if (id == 17L) {
				return FrameworkData.context.resources.getStringArray(R.array.v)[1]
			}
			if (id == 18L) {
				return FrameworkData.context.resources.getStringArray(R.array.v)[2]
			}

			if (id == 20L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[9]
			}

			if (id == 21L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[10]
			}
			if (id == 9000L) {
				return FrameworkData.context.resources.getString(R.string.source_from)

			}

			if (id == 15L || id == 14L) {
				return FrameworkData.context.resources.getString(R.string.quick_see)
			}

			// Id 9000 lies in the 1000..9999 range but is matched above, so it gets the plain
			// source label. Id 101 and every other id in that range share one label.
			if (id == 101L || id >= 1000 && id < 10000) {
				return FrameworkData.context.resources.getStringArray(R.array.a0)[2]
			}


			// Any id not matched above and not in the map gets the generic "other source" label.
			if (mConfigSourceNameMap.containsKey(id)) {
				try {
					// A key mapped to null makes `!!` throw, which yields the source label
					// followed by the id.
					return mConfigSourceNameMap[id]!!
				} catch (e: Exception) {
					return FrameworkData.context.getString(R.string.source_from) + id

				}

			} else {
				return FrameworkData.context.getString(R.string.source_from_other)
			}
		} catch (e: Exception) {
			return FrameworkData.context.getString(R.string.source_from) + id
		}
	}

	private var mConfigSourceNameMap = HashMap<Long, String>()

	private lateinit var mSourceConfigListener: SourceConfigListener//回调符合接口要求的对象

}
