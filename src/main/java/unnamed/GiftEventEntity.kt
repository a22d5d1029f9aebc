/*
 * Room entity keyed by eventId that stores one Long value t per event.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class GiftEventEntity(
  @PrimaryKey
  var eventId: String,
  var t: Long
) {
  override fun toString(): String {
    return "GiftEventEntity(eventId=$eventId, t=$t)"
  }
}
