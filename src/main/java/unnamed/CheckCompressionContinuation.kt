/*
 * Compresses the picked images off the main thread and passes the result back to the picker
 * activity. The application context and the select limit are read from the object returned by
 * activity.D() before the switch to Dispatchers.IO. The coroutine then resumes on the caller's
 * dispatcher to call activity.C with the compressed list.
 */
package unnamed

import android.app.Application
import com.app.imagepickerlibrary.ui.activity.ImagePickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkForCompression(activity: ImagePickerActivity, imagesList: List<ImageItem2>) {
    // 1. 获取ViewModel实例
    val viewModel = activity.D()

    // 2. 定义用于收集压缩后结果的列表
    val compressList = mutableListOf<ImageItem2>()

    val context = viewModel.getApplication<Application>().applicationContext
    // config.value is read once here, so a limit change during compression does not affect this
    // call.
    val selectLimit = viewModel.config.value.selectLimit

    // 3. 在IO线程执行耗时的图片处理操作(压缩)
    val processedList = withContext(Dispatchers.IO) {
        // 调用压缩方法，并收集结果
        ImagePickUtils.compressImages(
            viewModel,
            imagesList,
            compressList,
            context,
            selectLimit,
        )
    }

    // 4. 将压缩结果交给Activity
    activity.C(processedList)
}
