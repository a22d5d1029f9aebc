/*
 * Orders image folders by folder path, in ascending natural order.
 */
package unnamed

class FolderComparator : Comparator<ImageFolder> {
    override fun compare(a: ImageFolder, b: ImageFolder): Int {
        return compareValues(a.folderPath, b.folderPath)
    }
}
