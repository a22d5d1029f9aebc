/*
 * Holds a list of product entries; toString labels it as Data.
 */
package unnamed

data class ProductListData(
    val list:List<ProductEntry>
) {
    override fun toString(): String = "Data(list=$list)"
}
