package unnamed

class FolderGroupingFlow(
    val images: List<ImageItem2>,
    val viewModel: ImagePickerViewModel
) {
    // Groups the images by bucket and publishes the folders ordered by the comparator.
    suspend fun invokeSuspend() {
        // groupBy only builds non-empty lists, so first() always finds an image to name the
        // folder.
        val folders = images.groupBy { it.bucketId }.filterValues { it.isNotEmpty() }.map { (bucketId, imageList) ->
            ImageFolder(
                bucketId = bucketId,
                bucketName = imageList.first().bucketName,
                folderPath = imageList.first().folderPath,
                images = imageList
            )
        }.sortedWith(FolderComparator())

        viewModel._folders.emit(folders)
    }
}
