/*
 * Provides one class that implements several callback and parser interfaces, plus a companion of
 * static helpers for Android contexts, coroutine resumption, codec strings, audio frame lengths
 * and small conversions. The interface methods are independent: most lifecycle hooks have empty
 * bodies, release disposes the item it is given, and parseKey turns a serialized HMAC key into a
 * key object through two builders. The companion helpers share no mutable state; the only links
 * between them are the lookup tables they read, such as PROFILE_SPACE_CHARS in hevcCodecString and
 * SAMPLE_RATES, FRAME_SIZES and BITRATES in computeFrameLength.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import java.io.File
import java.security.GeneralSecurityException
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation

class AppUtils3 : LifecycleCallbacks, ItemReleaser, ConsentFormLoader.FailureListener, StateCallbacks,
    SerializedKeyParser, ConfigurationHook {
    /**
     * Has an empty body, like the other lifecycle hooks in this class, so calling it has no
     * effect.
     */
    override fun onDetach() {
    }

    override fun release(item: Any) {
        (item as DisposableResource).dispose()
    }

    override fun onResume() {
    }

    override fun onConfigure(builder: ConfigBuilder, response: HttpResponse) {

    }

    override fun onAttach() {
    }

    override fun onDestroy() {
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(key: SerializedParams): KeyWrapper {
        val protoKey: SerializedProtoKey = key as SerializedProtoKey
        val registry: ProtoRegistry = Bridge.outputPrefixRegistry
        // Rejects any key whose type URL is not the HMAC one before any bytes are parsed.
        if (protoKey.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        try {
            // Both parse failures and IllegalArgumentException from the builders below are turned
            // into GeneralSecurityException, so callers see a single checked error type.
            val proto: HmacKeyProto = HmacKeyProto.parseFrom(protoKey.value, ProtoExtensionRegistry.EMPTY_REGISTRY)
            if (proto.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val paramsBuilder: HmacKeyBuilder = HmacKeyBuilder()
            paramsBuilder.setKeySize(proto.keyData.keySize)
            paramsBuilder.setTagSize(proto.params.tagSize)
            // The proto enums are mapped through registries, and each result is cast to the type
            // the builder expects.
            paramsBuilder.hashType = Bridge.hashTypeRegistry.fromProtoEnum(proto.params.hash) as HashTypeProto
            paramsBuilder.outputPrefixType = registry.fromProtoEnum(protoKey.outputPrefixType) as OutputPrefixTypeProto
            val hmacParameters: Parameters = paramsBuilder.build()
            val keyBuilder: ParametersHolder = ParametersHolder()
            keyBuilder.key = hmacParameters
            keyBuilder.keyBytes = BytesWrapper.wrap(proto.keyData.value)
            // The id requirement is copied from the serialized wrapper, not from the proto
            // payload.
            keyBuilder.idRequirement = protoKey.idRequirement
            return keyBuilder.build()
        } catch (e: ProtoParseException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    override fun onClear() {
    }

    override fun onFormLoadFailed(error: FormLoadError) {
        // Only logs the error message under this tag; nothing is retried or rethrown.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.errorMessage)
    }

    override fun onStart() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    companion object {
        /**
         * These are four separate AppUtils3 objects, so comparing them by reference tells them
         * apart.
         */
        @JvmField
        val EMPTY_INSTANCE: AppUtils3 = AppUtils3()
        @JvmField
        val NOOP_INSTANCE: AppUtils3 = AppUtils3()
        @JvmField
        val FIXED_DISPATCHER: FixedDispatcher = FixedDispatcher(2)
        @JvmField
        val SINGLE_DISPATCHER: SingleDispatcher = SingleDispatcher(1)
        @JvmField
        val POOLED_DISPATCHER: PooledDispatcher = PooledDispatcher(2)
        @JvmField
        val CALLBACK_INSTANCE: AppUtils3 = AppUtils3()
        @JvmField
        val SHARED_INSTANCE: AppUtils3 = AppUtils3()

        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            if (context is Activity) {
                return context
            }
            return if (context is ContextWrapper) {
                findActivity(context.baseContext)
            } else null
        }

        @JvmStatic
        val START_CODE = byteArrayOf(0, 0, 0, 1)

        @JvmStatic
        val PROFILE_SPACE_CHARS = arrayOf("", "A", "B", "C")

        @JvmStatic
        val NO_OWNER_MARKER: OwnerMarker = OwnerMarker("NO_OWNER", 1)

        @JvmStatic
        val ATTRIBUTE_IDS = intArrayOf(anime.free.hd.R.attr.ex, anime.free.hd.R.attr.ac3)

        @JvmStatic
        val CHANNEL_CONFIGS = intArrayOf(1, 2, 3, 6)

        @JvmStatic
        val SAMPLE_RATES = intArrayOf(48000, 44100, 32000)

        @JvmStatic
        val LOW_SAMPLE_RATES = intArrayOf(24000, 22050, 16000)

        @JvmStatic
        val CHANNEL_COUNTS_TABLE = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

        @JvmStatic
        val BITRATES = intArrayOf(32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640)

        @JvmStatic
        val FRAME_SIZES = intArrayOf(69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393)

        @JvmStatic
        fun dispatchResume(dispatchedTask: DispatchAwaitingOwner<Any?>, receiver: Continuation<Any?>, undispatched: Boolean) {
            // The task's current state becomes a Result: a failure when exceptionOf finds a
            // Throwable, otherwise a success holding the task's value.
            val state: Any? = dispatchedTask.currentState()
            val exceptional: Throwable? = dispatchedTask.exceptionOf(state)
            val value: Result<Any?> = if (exceptional != null) {
                Result.failure(exceptional)
            } else {
                Result.success(dispatchedTask.successValue(state))
            }
            if (undispatched) {
                // Resume inside the continuation's thread context and restore it afterwards
                val dispatched: ResumableContinuation<Any?> = receiver as ResumableContinuation<Any?>
                val continuation: Continuation<Any?> = dispatched.continuation
                val threadState: Any? = dispatched.state
                val context = continuation.context
                val oldValue: Any? = ThreadContextUtils.updateThreadContext(context, threadState)
                val undispatchedScope: UndispatchedScope?
                undispatchedScope = if (oldValue !== ThreadContextUtils.NO_THREAD_ELEMENTS) {
                    UndispatchedCoroutines.createIfUndispatched(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    dispatched.continuation.resumeWith(value)
                } finally {
                    // The finally block restores the old thread context even if resumeWith throws;
                    // it is skipped when an undispatched scope exists but is no longer
                    // undispatched.
                    if (undispatchedScope == null || undispatchedScope.isUndispatched) {
                        ThreadContextUtils.restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                // When not undispatched, the continuation is resumed directly and the thread
                // context is left alone.
                receiver.resumeWith(value)
            }
        }

        @JvmStatic
        fun convert(data: ChannelTable, hdrHeight: Int): Int {
            // Searches for hdrHeight + 1. With offsets [0, 10, 20] and hdrHeight 9, the value 10
            // is found at index 1, which is returned. With hdrHeight 14, the value 15 is absent,
            // so the search returns -3 and inv() gives 2, the insertion point.
            val index = searchTable(data, hdrHeight + 1)
            return if (index < 0) index.inv() else index
        }

        // Binary search over the offsets; returns -(insertion point) - 1 when the value is absent
        private fun searchTable(table: ChannelTable, value: Int): Int {
            val offsets = table.offsets
            var low = 0
            // The upper bound comes from entries.size while values are read from offsets, so
            // offsets must hold at least as many items as entries.
            var high = table.entries.size - 1

            while (low <= high) {
                // Using ushr(1) keeps the midpoint non-negative even if low + high overflows Int.
                val mid = (low + high).ushr(1)
                val midVal = offsets[mid]

                val cmp = midVal.compareTo(value)
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun avcCodecString(profileIdc: Int, constraintsFlags: Int, levelIdc: Int): String? {
            // Each argument is printed as two uppercase hex digits. For example, 100, 0 and 31
            // give "avc1.64001F".
            return String.format("avc1.%02X%02X%02X", profileIdc, constraintsFlags, levelIdc)
        }

        @JvmStatic
        fun hevcCodecString(generalProfileSpace: Int, generalTierFlag: Boolean, generalProfileIdc: Int, generalProfileCompatibilityFlags: Int, constraintBytes: IntArray, generalLevelIdc: Int): String? {
            val builder = StringBuilder(
                    Utils.format(
                            "hvc1.%s%d.%X.%c%d",
                            PROFILE_SPACE_CHARS[generalProfileSpace],
                            generalProfileIdc,
                            generalProfileCompatibilityFlags,
                            if (generalTierFlag) 'H' else 'L',
                            generalLevelIdc)
            )

            var constraintBytesEnd = constraintBytes.size
            // Trailing zero constraint bytes are dropped before they are appended. For example,
            // [0x90, 0, 0, 0, 0, 0] adds only ".90", and an all-zero array adds nothing.
            while (constraintBytesEnd > 0 && constraintBytes[constraintBytesEnd - 1] == 0) {
                constraintBytesEnd--
            }
            for (i in 0 until constraintBytesEnd) {
                builder.append(String.format(".%02X", constraintBytes[i]))
            }
            return builder.toString()
        }

        @JvmStatic
        fun createJpegFile(context: Context, name: String): File {
            val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile creates a new empty file with a unique name between the prefix and
            // suffix. If getExternalFilesDir returns null, the file goes into the default
            // temporary directory instead.
            return File.createTempFile(
                    "JPEG_" + name + "_", /* prefix */
                    ".jpg", /* suffix */
                    externalFilesDir /* directory */
            )
        }

        @JvmStatic
        fun resolveThemeData(context: Context, attrResId: Int): Int {
            // With resolveRefs set to true, references are followed to the final value. If the
            // attribute is not in the theme, data keeps the TypedValue default of 0.
            val outValue = TypedValue()
            context.theme.resolveAttribute(attrResId, outValue, true)
            return outValue.data
        }

        @JvmStatic
        fun resolveThemeValue(context: Context?, attrResId: Int): Int {
            val outValue = TypedValue()
            // Does the same lookup as resolveThemeData but takes a nullable context; a null
            // context throws NullPointerException at the !! operator.
            context!!.getTheme().resolveAttribute(attrResId, outValue, true)
            return outValue.data
        }


        /**
         * 通过uri获取filepath
         */
        @JvmStatic
        fun getFilePathFromUri(context: Context, uri: Uri): String? {
            // The use block closes the cursor on every path. The method returns null when the
            // query returns null, when there is no first row, or when the DATA column is absent.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (!cursor.moveToFirst() || index < 0) return null
                return cursor.getString(index)
            }
            return null
        }

        @JvmStatic
        fun registerActivityResult(activity: ComponentActivity, key: String, errorCallback: JsonObjectConsumer<ActivityResult?>, callBack: JsonObjectConsumer<ActivityResult?>?): ActivityResultLauncher<String?> {

            // The launcher is registered under key in the activity's result registry, and the
            // callback is given both consumers, so each key should be unique within that activity.
            return activity.activityResultRegistry.register(key, ResultContract(), ResultCallback(callBack, errorCallback))
        }

        @JvmStatic
        fun computeFrameLength(mpegAudioVersion: Int, frameIndex: Int): Int {
            // Only versions 0 to 2 are valid, because they index the three-item SAMPLE_RATES. Any
            // negative frameIndex also returns -1.
            if (mpegAudioVersion < 0 || mpegAudioVersion >= 3 || frameIndex < 0) {
                return -1
            }
            val frameSizeIndex = frameIndex shr 1
            // FRAME_SIZES and BITRATES both have 19 items, so frameIndex shr 1 must be below 19;
            // this means frameIndex can be 0 to 37.
            if (frameSizeIndex >= 19) {
                return -1
            }
            val sampleRate = SAMPLE_RATES[mpegAudioVersion]
            if (sampleRate == 44100) {
                // Version 1 (44100) uses the frame size table, with the low bit of frameIndex
                // adding one. For example, frameIndex 5 gives index 2, so 104 + 1 = 105, and 210
                // is returned.
                val frameSize = FRAME_SIZES[frameSizeIndex] + (frameIndex and 1)
                return frameSize + frameSize
            }
            val bitrate = BITRATES[frameSizeIndex]
            // The other rates scale the bitrate instead. For example, version 0 with frameIndex 4
            // gives 48 * 4 = 192, and version 2 with the same index gives 48 * 6 = 288.
            return if (sampleRate == 32000) bitrate * 6 else bitrate * 4
        }

        @JvmStatic
        fun createDefaultStore(): ValueStore<Any?> {
            return DeferredValue<Any?>(null)
        }

        @JvmStatic
        fun createNoOpStore(): Store {
            return NoOpStore(false)
        }

        @JvmStatic
        fun toExecutor(dispatcher: Dispatcher): Executor {
            // A DispatcherWrapper hands back the executor it already holds; any other dispatcher
            // is wrapped in a new ExecutorDispatcher.
            return (dispatcher as? DispatcherWrapper)?.executor ?: ExecutorDispatcher(dispatcher)
        }

        @JvmStatic
        fun easeInOutCubic(currentTime: Float, changeInValue: Float, duration: Float): Float {
            var currentTime = currentTime
            // Cubic ease-in-out that starts from 0. Time is scaled by half the duration. Below 1
            // it gives change/2·t³; otherwise t is reduced by 2 and the result is change/2·(t³ +
            // 2). For example, with duration 2, time 0.5 gives 0.0625·change and time 1.5 gives
            // 0.9375·change.
            return if (1.0f.let { currentTime /= duration / 2; currentTime } < 1) changeInValue / 2 * currentTime * currentTime * currentTime + 0.0f else changeInValue / 2 * ((2.0f.let { currentTime -= it; currentTime } * currentTime * currentTime) + 2) + 0.0f
        }

        @JvmStatic
        fun toCoroutineDispatcher(executor: Executor): Dispatcher {
            // This is the reverse of toExecutor: an ExecutorDispatcher gives back its dispatcher,
            // and any other executor is wrapped.
            return (executor as? ExecutorDispatcher)?.dispatcher ?: ExecutorDispatcherWrapper(executor)
        }

        @JvmStatic
        fun Int.isOneOrTwo(): Boolean = this == 1 || this == 2


        @JvmStatic
        fun String?.isNullOrBlank(): Boolean {
            return this == null || this.length == 0 || isBlank()
        }


        @JvmStatic
        fun isNotGetOrHead(method: String): Boolean {
            // The comparison is case-sensitive, so "get" or "head" counts as neither GET nor HEAD.
            return method != "GET" && method != "HEAD"
        }
    }
}
