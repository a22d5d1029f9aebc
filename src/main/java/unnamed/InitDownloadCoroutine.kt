package unnamed

suspend
fun initDownloadCoroutine(downloadingTaskFragment: DownloadingTaskFragment) {
    // The repository is initialised before the helper starts; requireContext throws if the
    // fragment is detached.
    VideoDataRepository.initStartDownloadVideoToInit()
    MetaAccessHelper.start(downloadingTaskFragment.requireContext())
}
