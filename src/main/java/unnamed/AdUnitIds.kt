package unnamed

/**
 * The AdMob unit ids the Application reads from the settings (app.main.MainActivity.getAdTypeConfigs).
 */
data class AdUnitIds(
    val bannerUnitId: String,
    val nativeUnitId: String,
    val fullUnitId: String,
    val rewardUnitId: String,
    val loveUnitId: String,
    val lowUnitId: String,
    val newRewardUnitId: String,
    val removeUnitId: String,
    val adsUnitId: String,
)
