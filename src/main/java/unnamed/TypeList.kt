/*
 * Holds a type's numeric id, name and optional string extension map; toString labels it TList.
 */
package unnamed

import java.util.HashMap

data class TypeList(
    val type_extend: HashMap<String,String>?,
    val type_id: Int,
    val type_name: String
) {
    override fun toString(): String =
        "TList(type_extend=$type_extend, type_id=$type_id, type_name=$type_name)"
}
