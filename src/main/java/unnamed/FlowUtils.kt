/*
 * Collects unrelated helpers in one class. FlowUtils implements four interfaces: map creation,
 * media extractor sets, item release and parsing Tink KMS envelope parameters. Its companion
 * object holds shared instances, style attribute arrays and static utilities. The Flow helpers
 * drive a Flow through collect; those that stop early throw a FlowAbortedException tagged with
 * their own collector, and nullSentinel marks "nothing seen yet" so that null elements are kept.
 * The pinyin helpers chain stringToPinyin, charToPinyin, pinyinIndex and decodeGlyph, which read
 * 9-bit indices from three packed tables. The only mutable shared field is instance, which no
 * helper here reads.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.workers.ConstraintTrackingWorker
import anime.free.hd.R
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FlowUtils() : MapFactory, ExtractorSetFactory, ItemReleaser, KeyParametersParser {

    /**
     * The builder's options are passed to Settings in this exact order: thirdOption goes in as the
     * tenth argument, after eleventhOption, so reorder with care.
     */
    constructor(builder: SettingsBuilder) : this() {
        Settings(
            builder.firstOption,
            builder.secondOption,
            builder.fifthOption,
            builder.sixthOption,
            builder.seventhOption,
            builder.eighthOption,
            builder.ninthOption,
            builder.tenthOption,
            builder.eleventhOption,
            builder.thirdOption,
            builder.twelfthOption,
            builder.thirteenthOption
        )
    }

    /**
     * Ignores the uri and headers and returns a new two-element array on each call, with the order
     * fixed as LeadingExtractor then TrailingExtractor.
     */
    override fun createExtractors(uri: Uri, responseHeaders: Map<*, *>): Array<MediaExtractor> {
        return arrayOf<MediaExtractor>(LeadingExtractor(), TrailingExtractor())
    }

    /**
     * A parameters object that is not a ProtoKeyFormatSerialization fails the cast before any
     * check runs.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseLegacyKmsParams(parameters: KeySerialization): KeyParameters {
        val serialization = parameters as ProtoKeyFormatSerialization
        // A wrong type URL raises IllegalArgumentException rather than GeneralSecurityException,
        // so callers that catch only the declared exception will not see it.
        if (serialization.keyTemplate.typeUrl() != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: "
                        + serialization.keyTemplate.typeUrl()
            )
        }
        // Only a proto parse failure is wrapped as GeneralSecurityException, and the original
        // exception is kept as its cause.
        val format: KmsEnvelopeKeyFormat = try {
            KmsEnvelopeKeyFormat.parse(serialization.keyTemplate.value(), ProtoExtensions.EMPTY_REGISTRY)
        } catch (e: InvalidProtoException) {
            throw GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e)
        }
        return KmsEnvelopeParametersFactory.fromFormat(format)
    }

    /**
     * A null item or one that is not Releasable fails the cast and is not released.
     */
    override fun releaseItem(item: Any?) {
        (item as Releasable).release()
    }

    /**
     * A fresh ConcurrentHashMap on each call; like any ConcurrentHashMap, it rejects null keys and
     * values.
     */
    override fun createMap(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    companion object {
        /**
         * Mutable, nullable shared slot that any caller may overwrite.
         */
        @JvmField
        var instance: SharedComponent? = null

        /**
         * Marks "no element seen yet" in firstElement, firstMatching and lastElement, so that a
         * flow emitting null is told apart from an empty flow.
         */
        @JvmField
        val nullSentinel = NamedMarker("NULL", 1)

        @JvmField
        val styleAttrs = intArrayOf(R.attr.ac4, R.attr.ac5, R.attr.ac6)

        @JvmField
        val extendedStyleAttrs = intArrayOf(
            R.attr.ac7, R.attr.ac8, R.attr.ac9, R.attr.ac_, R.attr.aca, R.attr.acb, R.attr.acc,
            R.attr.acd, R.attr.ace, R.attr.acf, R.attr.acg, R.attr.ach, R.attr.aci
        )

        /**
         * INSTANCE, SECOND_INSTANCE and THIRD_INSTANCE are three distinct objects, so identity
         * comparisons between them fail.
         */
        @JvmField
        val INSTANCE = FlowUtils()

        @JvmField
        val indexedAction = IndexedAction(1)

        @JvmField
        val SECOND_INSTANCE = FlowUtils()

        @JvmField
        val NAL_START_CODE = byteArrayOf(0, 0, 0, 1)

        /**
         * Indexed by the HEVC profileSpace argument; index 0 adds no prefix to the codec string.
         */
        @JvmField
        val profileSpaces = arrayOf<String>("", "A", "B", "C")

        @JvmField
        val indexedCallback = IndexedCallback(2)

        @JvmField
        val THIRD_INSTANCE = FlowUtils()

        /**
         * Returns the lowercase hex MD5 digest of [str], or an empty string on failure.
         */
        @JvmStatic
        fun md5Hex(str: String): String {
            // Hex digits are appended one byte at a time. If getInstance or digest throws, no byte
            // has been appended yet and the string stays empty.
            var hex = ""
            try {
                val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray())
                for (value in digest) {
                    // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes "ff"
                    // instead of a negative hex value.
                    val f = value.toInt() and 0xFF
                    var hexStr = Integer.toHexString(f)
                    // Pads single digits so that each byte yields exactly two characters: byte 10
                    // gives "a", which is padded to "0a".
                    if (hexStr.length == 1) {
                        hexStr = "0$hexStr"
                    }
                    hex += hexStr
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return hex
        }

        @JvmStatic
        fun subscribeOnce(
            reference: AtomicReference<Disposable?>,
            next: Disposable?,
            c: Class<*>,
        ): Boolean {
            // A null next throws at once, before the reference is touched.
            if (next == null) throw NullPointerException("next is null")
            // Only the first subscriber wins the empty slot. Any later call disposes its own next
            // and returns false.
            if (reference.compareAndSet(null, next)) {
                return true
            }
            next.dispose()
            // A slot already set to DISPOSED means the holder was disposed, so the rejection is
            // silent. Any other occupant means a second subscription, which is reported through
            // ErrorHooks instead of being thrown.
            if (reference.get() !== DisposableState.DISPOSED) {
                val name = c.name
                ErrorHooks.onError(ProtocolViolationException(
                    "It is not allowed to subscribe with a(n) $name multiple times. " +
                            "Please create a fresh instance of $name and subscribe that to the target source instead."))
            }
            return false
        }

        @JvmStatic
        fun copyResponseWithBody(headersOnlyResponse: HttpResponse): HttpResponse {
            // Copies every field of the original, then replaces only the body with a
            // StrippedResponseBody that carries just the content type and length.
            val builder = HttpResponse.Builder(headersOnlyResponse)
            builder.body = StrippedResponseBody(headersOnlyResponse.body.contentType(), headersOnlyResponse.body.contentLength())
            return builder.build()
        }

        @JvmStatic
        suspend fun <T, C : MutableCollection<in T>>
                toCollection(flow: Flow<T>, destination: C): C {
            // Values are added in emission order, and the same destination instance is returned,
            // so a caller's collection is filled in place.
            flow.collect { value -> destination.add(value) }
            return destination
        }

        @JvmStatic
        suspend fun <T> toList(flow: Flow<T>): List<T> {
            return toCollection(flow, ArrayList<T>())
        }

        // 〇 is not in the CJK block but still maps to "LING".
        @JvmStatic
        fun charToPinyin(c: Char): String {
            // The range check runs first, so pinyinIndex is only called for code points
            // 0x4E00..0x9FA5. An index of 0 is treated as "no pinyin", and the character is
            // returned as itself.
            return if (((c.code in 0x4E00..0x9FA5 && pinyinIndex(c) > 0) || '\u3007' == c)) {
                if (c == '\u3007') "LING" else PinyinTables.PINYINS[pinyinIndex(c)]
            } else {
                c.toString()
            }
        }

        // 这是我们对外的方法：
        @JvmStatic
        fun stringToPinyin(s: String?): String? {
            var str = s
            // Null or empty input is returned unchanged. Otherwise each character's result is
            // joined with commas, so "〇a" becomes "LING,a".
            if (!(str.isNullOrEmpty())) {
                val sb = StringBuffer()
                for (i in 0..<str.length) {
                    sb.append(charToPinyin(str[i]))
                    if (i != (str.length - 1)) sb.append(",")
                }
                str = sb.toString()
            }
            return str
        }

        @JvmStatic
        fun applyWorkerWrap(
            schedulers: List<*>,
            work: WorkerSpec,
        ): WorkerSpec {
            // Below API 26 the work may be rerouted through ConstraintTrackingWorker. From API 26
            // on it is returned as is.
            return if (Build.VERSION.SDK_INT < 26) wrapForConstraintTracking(work) else work
        }

        @JvmStatic
        fun wrapForConstraintTracking(work: WorkerSpec): WorkerSpec {
            val constraints: WorkConstraints = work.constraints
            // Work already using ConstraintTrackingWorker, or requiring neither battery-not-low
            // nor storage-not-low, is left alone, so wrapping twice does not nest.
            return if (work.workerClassName == ConstraintTrackingWorker::class.java.getName() ||
                (!constraints.requiresBatteryNotLow && !constraints.requiresStorageNotLow)
            ) {
                work
            } else {
                // Builds new input from all of the original input entries together with the
                // original worker class name.
                val data = androidx.work.Data.Builder()
                    .putAll(work.input.a)
                    .c(work.workerClassName)
                    .build()
                // copy keeps every other field of the spec and swaps only the worker class and its
                // input.
                work.copy(workerClassName = ConstraintTrackingWorker::class.java.getName(), input = data)
            }
        }

        /**
         * Returns an AVC codec string such as `avc1.PPCCLL`.
         *
         * @param profile The profile byte.
         * @param constraints The constraint flags byte.
         * @param level The level byte.
         */
        @JvmStatic
        fun avcCodecString(profile: Int, constraints: Int, level: Int): String {
            // Each byte is printed as two uppercase hex digits: profile 100, constraints 0 and
            // level 31 give "avc1.64001F".
            return String.format("avc1.%02X%02X%02X", profile, constraints, level)
        }

        @JvmStatic
        fun logDebug(message: String) {
            // The flag value is cast to Boolean on each call, so a non-Boolean value throws here.
            if (SafeBrowsingFlags.SAFE_BROWSING_DEBUG.get() as Boolean) {
                DebugLogger.log(message)
            }
        }

        /**
         * Returns an HEVC codec string.
         *
         * @param profileSpace Index into [profileSpaces].
         * @param tierFlag Whether the high tier ('H') is used instead of the main tier ('L').
         * @param profileIndex The profile index.
         * @param profileCompatibilityFlags The profile compatibility flags, written in hex.
         * @param constraintsFlagsAndReservedZero6Bits Six constraint bytes; trailing zero bytes are omitted.
         * @param levelIndex The level index.
         */
        @JvmStatic
        fun hevcCodecString(
            profileSpace: Int,
            tierFlag: Boolean,
            profileIndex: Int,
            profileCompatibilityFlags: Int,
            constraintsFlagsAndReservedZero6Bits: IntArray,
            levelIndex: Int,
        ): String {
            // profileSpace must be 0..3 to index profileSpaces. For example profileSpace 0,
            // profileIndex 1, flags 6, tierFlag false and level 93 give "hvc1.1.6.L93".
            val builder = StringBuilder(
                String.format(
                    Locale.US,
                    "hvc1.%s%d.%X.%c%d",
                    profileSpaces[profileSpace],
                    profileIndex,
                    profileCompatibilityFlags,
                    if (tierFlag) 'H' else 'L',
                    levelIndex
                )
            )

            // Scans back from the sixth byte to drop trailing zeros. With [0xB0,0,0,0,0,0],
            // zeroByteIndex ends at 1 and ".B0" is appended; all zeros append nothing. The array
            // must have at least six entries.
            var zeroByteIndex = 6
            while (zeroByteIndex > 0 && constraintsFlagsAndReservedZero6Bits[zeroByteIndex - 1] == 0) {
                zeroByteIndex--
            }
            for (i in 0..<zeroByteIndex) {
                builder.append(String.format(".%02X", constraintsFlagsAndReservedZero6Bits[i]))
            }
            return builder.toString()
        }

        @JvmStatic
        fun <T> Flow<T>.asSafeFlow(): Flow<T> {
            // A flow that is already a CancellableMarker is returned itself, so repeated calls do
            // not stack wrappers.
            return when (this) {
                is CancellableMarker<*> -> this
                else -> CancellableWrapper(this)
            }
        }

        /**
         * Collects this flow into [collector]. Returns the upstream exception, or null when
         * collection finished normally; exceptions thrown by [collector] are rethrown.
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> Flow<T>.collectSafely(collector: FlowCollector<T>): Throwable? {
            // Records which exception came from the downstream collector, so the catch below can
            // tell it apart from an upstream failure.
            var downstreamError: Throwable? = null
            try {
                collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        downstreamError = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                // The recorded downstream error is rethrown as is. So is an exception equal to the
                // current job's cancellation cause, so that cancellation is not reported as a
                // result.
                val real = downstreamError
                if (real == null || real != e) {
                    val currentJob = coroutineContext[Job]
                    val cancelledWithSameCause = currentJob != null && currentJob.isCancelled &&
                            currentJob.getCancellationException() == e
                    if (!cancelledWithSameCause) {
                        // With no downstream error, the exception came from upstream and is
                        // returned rather than thrown.
                        if (real == null) {
                            return e
                        }
                        // When both failed, a cancellation is attached as suppressed to the
                        // downstream error, which is thrown. Any other upstream exception is
                        // thrown with the downstream error attached to it.
                        if (e is CancellationException) {
                            real.addSuppressed(e)
                            throw real
                        }
                        e.addSuppressed(real)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        @JvmStatic
        suspend fun <T> Flow<T>.countElements(): Int {
            var count = 0
            collect { count++ }
            return count
        }

        @JvmStatic
        fun createDiskCache(
            cacheStorageType: CacheStorageType,
            directory: Context?,
            onBitmapLoaded: BitmapDiskCache.LoadListener,
        ): BitmapDiskCache {
            // A null context throws here. mkdirs is called on every creation and its result is not
            // checked.
            val cacheDirectory = directory!!.cacheDir
            cacheDirectory.mkdirs()
            return FileBitmapDiskCache(cacheStorageType, cacheDirectory, onBitmapLoaded)
        }

        // Reads a 9-bit value: the low byte from data, the high bit from the bit mask.
        @JvmStatic
        fun decodeGlyph(mask: ByteArray, data: ByteArray, index: Int): Short {
            // For example, index 10 reads data[10] and bit slot 2 of mask[1]. If data[10] is 5 and
            // mask[1] ANDed with BIT_MASKS[2] is nonzero, the result is 5 or 256, which is 261.
            val maskIndex = index / 8
            val bitOffset = index % 8
            val base = data[index].toInt() and 0xFF
            return if ((mask[maskIndex].toInt() and PinyinTables.BIT_MASKS[bitOffset]) != 0)
                (base or 256).toShort()
            else
                base.toShort()
        }

        // The index table is split into three blocks of 7000 characters each.
        @JvmStatic
        fun pinyinIndex(ch: Char): Int {
            // Character 0x4E00 gives pos 0, which maps to entry 0 of the low block. Character
            // 0x4E00 + 7005 maps to entry 5 of the mid block. Any pos of 14000 or more is offset
            // into the high block.
            val pos = ch.code - 0x4E00
            return if (pos in 0..6999)
                decodeGlyph(PinyinIndexLow.MASKS, PinyinIndexLow.CODES, pos).toInt()
            else if (pos in 7000..13999)
                decodeGlyph(PinyinIndexMid.MASKS, PinyinIndexMid.CODES, pos - 7000).toInt()
            else
                decodeGlyph(PinyinIndexHigh.MASKS, PinyinIndexHigh.CODES, pos - 14000).toInt()
        }

        @JvmStatic
        suspend fun <T> FlowCollector<T>.emitAllFrom(flow: Flow<T>) {
            // A FailedCollector stops the emission with its stored error before the source flow is
            // collected.
            if (this is FailedCollector) {
                throw this.error
            }
            flow.collect(this)
        }

        @JvmStatic
        fun findViewByIdDeep(itemView: View?, id: Int): View? {
            // Only the subtrees of itemView's children are searched, in child order, and the first
            // match wins. itemView itself is never checked, and a view that is not a ViewGroup
            // gives null.
            when (itemView) {
                // 如果是布局类型，就在它包含的子视图中查找
                is ViewGroup -> {
                    for (i in 0..<itemView.childCount) {
                        val view = itemView.getChildAt(i).findViewById<View>(id)
                        if (view != null) {
                            return view
                        }
                    }
                }

                else -> return null
            }

            return null
        }

        @JvmStatic
        suspend fun <T> Flow<T>.firstElement(): T {
            var result: Any? = nullSentinel
            // The first emission stores the value and aborts the upstream with an exception tagged
            // with this collector.
            val collector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    result = value
                    throw FlowAbortedException(this)
                }
            }
            try {
                this.collect(collector)
            } catch (ex: FlowAbortedException) {
                // An abort raised by some other collector, such as a nested first call, is passed
                // on rather than swallowed.
                if (ex.owner !== collector) {
                    throw ex
                }
            }
            // The sentinel is still in place only when nothing was emitted, so a null first
            // element is still returned.
            if (result === nullSentinel) {
                throw NoSuchElementException("Expected at least one element")
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        @JvmStatic
        suspend fun <T> Flow<T>.firstMatching(predicate: suspend (T) -> Boolean): T {
            var result: Any? = nullSentinel
            val collector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    // Values failing the predicate are skipped, so the whole flow may be collected
                    // before a match appears.
                    if (predicate(value)) {
                        result = value
                        throw FlowAbortedException(this)
                    }
                }
            }
            try {
                this.collect(collector)
            } catch (ex: FlowAbortedException) {
                if (ex.owner !== collector) {
                    throw ex
                }
            }
            if (result === nullSentinel) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        @JvmStatic
        suspend fun <T> Flow<T>.lastElement(): T {
            var result: Any? = nullSentinel
            // Collects the whole flow, overwriting result each time, so it only returns after the
            // upstream completes.
            collect { value -> result = value }
            if (result === nullSentinel) {
                throw NoSuchElementException("Expected at least one element")
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        @JvmStatic
        suspend fun <T> Flow<T>.lastElementOrNull(): T? {
            // Returns null both for an empty flow and for a flow whose last element is null; use
            // lastElement to tell these apart.
            var result: T? = null
            collect { value -> result = value }
            return result
        }

        @JvmStatic
        fun createStateFlow(initialValue: StateSnapshot): MutableValueFlow {
            return ValueFlowImpl(initialValue)
        }

        @JvmStatic
        fun parseLongOrDefault(properties: Map<String?, String?>, key: String): Long {
            // A missing key or a non-numeric value both fall through to Long.MIN_VALUE + 1, so
            // callers compare against that value instead of catching.
            try {
                val longStr = properties[key]
                if (longStr != null) {
                    return longStr.toLong()
                }
            }
            catch (_: NumberFormatException) {
            }
            return Long.MIN_VALUE + 1
        }

        @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
        @JvmStatic
        fun loadKeyStore(inputStream: InputStream?, storeType: String): KeyStore? {
            var inputStream = inputStream
            var keyStore: KeyStore? = null
            // A null stream skips loading and returns null. Otherwise the store is loaded with a
            // null password, and any load exception propagates.
            if (inputStream != null) {
                try {
                    inputStream = inputStream
                        ?: ResourceStreams.open(null).stream()
                    keyStore = KeyStore.getInstance(storeType)
                    keyStore.load(inputStream, null)
                }
                finally {
                    // The stream is closed even when getInstance or load throws.
                    inputStream?.close()
                }
            }
            return keyStore
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Double): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest pixel: 10.3 dp at density 2.0
            // gives 20.6 + 0.5 = 21.1, which becomes 21.
            return (dp * scale + 0.5).toInt()
        }

        @JvmStatic
        fun checkResponseFields(name: String, response: HttpResponse?) {
            // A null response passes. Otherwise any set network, cache or prior response throws
            // IllegalArgumentException naming the offending field.
            if (response != null) {
                require(response.networkResponse == null) { "$name.networkResponse != null" }
                require(response.cacheResponse == null) { "$name.cacheResponse != null" }
                require(response.priorResponse == null) { "$name.priorResponse != null" }
            }
        }
    }

}
