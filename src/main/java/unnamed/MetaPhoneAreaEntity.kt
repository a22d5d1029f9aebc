/*
 * A phone area record holding cn, en, phone_code and an optional country.
 */
package unnamed

data class MetaPhoneAreaEntity(
    val cn: String,
    val en: String,
    val phone_code: String,
    val country: String? = null
)
