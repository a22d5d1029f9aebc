/*
 * Data class wrapping a mutable list of setting items for one grid.
 */
package unnamed

data class SettingGirdItemEntity(
    var data: List<SettingItemEntity>
)
