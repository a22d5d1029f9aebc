/*
 * Grants search on the first condition that holds, recording the reason through setSearchEnable.
 * An exception, or no condition holding, yields false.
 */
package unnamed

import android.text.format.DateUtils
import java.util.Date

fun checkSearchPermission(): Boolean {
    try {
        val u = AppConfigHelper
        if (u.searchAble) return true
        if (u.getMetaAuth() == 3) {
            u.setSearchEnable("wip")
            return true
        }

        if (u.isForeverVip(true)) {
            u.setSearchEnable("fvip")
            return true
        }

        //金币
        if (u.coin > 1000) {
            if (u.remoteAppOpenCount > 10) {
                u.setSearchEnable("coins")
                return true
            }
        }
        val now = System.currentTimeMillis()
        // getVipTime is taken as seconds and scaled to milliseconds; forever-VIP uses the fixed
        // constant instead. More than 30 days must remain.
        val expire = (if (AppConfigHelper.isForeverVip()) 7258089599L else u.getVipTime()) * 1000
        if (expire - now > DateUtils.DAY_IN_MILLIS * 30) {
            u.setSearchEnable("vip")
            return true
        }

        val videoCnt = VideoDataRepository.getStatisticsVideoTimeMoreMin(30)
        if (videoCnt > 0) {
            u.setSearchEnable("local_see_time")
            return true
        }

        val createTime = u.appUser?.sysUser?.createTime
        if (createTime != null) {
            // An unparsable date makes Date.parse throw, which the catch turns into false.
            val cTime = Date.parse(createTime)
            if (now - cTime > DateUtils.DAY_IN_MILLIS * 30) {
                u.setSearchEnable("user_create_time")
                return true
            }
        }
    } catch (npe: Exception) {

    }
    return false
}
