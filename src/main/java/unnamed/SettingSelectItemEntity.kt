/*
 * Wraps a replaceable list of setting item entities.
 */
package unnamed

data class SettingSelectItemEntity(
    var data: List<SettingItemEntity>,
)
