/*
 * Collects the app's flow operators and Base64 and pinyin helpers in FlowUtils' companion, with
 * @JvmStatic and @JvmName forms so that Java and Kotlin callers reach the same code. mapConcurrent
 * wraps the upstream in FlatMapMergeFlow, a flow of inner flows built by builder. It then flattens
 * them one after another for level 1, or hands them to ConcurrentMergeFlow for higher levels.
 * flowOnContext moves upstream collection to another context, fusing with flows that support it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import android.icu.text.Transliterator
import android.os.Build
import android.util.Base64
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow as BufferPolicy
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.internal.FusibleFlow as ContextFusibleFlow
import kotlinx.coroutines.launch
import unnamed.FlatMapMergeFlow as TransformingFlow

/**
 * The app's flow and text helpers of FlowUtils (moved here from FlowUtils.kt, whose other members
 * are copies of library internals and stay out of the build).
 */
class FlowUtils {
    companion object {
        @JvmStatic
        fun <T, R> Flow<T>.mapConcurrentDefault(
            builder: suspend (T) -> Flow<R>,
        ): Flow<R> {
            // kotlinx reads DEFAULT_CONCURRENCY from the system property
            // kotlinx.coroutines.flow.defaultConcurrency, and it is 16 when that property is
            // unset.
            return this.mapConcurrent(FlowConcurrency.DEFAULT_LEVEL, builder)
        }

        @JvmStatic
        fun <T, R> Flow<T>.mapConcurrent(
            concurrency: Int,
            builder: suspend (T) -> Flow<R>,
        ): Flow<R> {
            val mapFlow = TransformingFlow(this, builder)
            // Non-positive concurrency throws IllegalArgumentException; a level of 1 uses the
            // sequential flow.
            require(concurrency > 0) { "Expected positive concurrency level, but had $concurrency" }
            // With level 1 the inner flows run one after another, so their items keep upstream
            // order. Any higher level goes to ConcurrentMergeFlow with that level.
            return when (concurrency) {
                1 -> SingleConcurrencyFlow(mapFlow)
                else -> ConcurrentMergeFlow(mapFlow, concurrency)
            }
        }

        /**
         * launch schedules collection in iscope straight away, so the scope's dispatcher and
         * lifetime govern it, and an exception from the flow goes to the scope like any launched
         * job's.
         */
        @JvmStatic
        fun Flow<*>.launchCollect(
            iscope: CoroutineScope,
        ): Job {
            // Collects only for side effects; cancelling the returned job stops collection.
            return iscope.launch { collect() }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> Flow<T>.flowOnContext(context: CoroutineContext): Flow<T> {
            // A Job in the context is rejected; an empty context returns this same flow.
            require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
            return when {
                context == EmptyCoroutineContext -> this
                // A fusible flow merges the new context into itself instead of gaining another
                // wrapper, so chained calls do not stack layers.
                this is ContextFusibleFlow<*> -> this.fuse(context, -3, BufferPolicy.SUSPEND) as Flow<T>
                else -> ContextSwitchingFlow(this, context)
            }
        }

        /** flowOnContext and launchCollect with the flow as first argument (CatalogByThemeLoader). */
        @JvmName("flowOnContextOf")
        fun <T> flowOnContext(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOnContext(context)

        @JvmName("launchCollectIn")
        fun launchCollect(flow: Flow<*>, iscope: CoroutineScope): Job = flow.launchCollect(iscope)

        /**
         * toByteArray() encodes the text as UTF-8 before decoding.
         */
        @JvmStatic
        fun base64Decode(base64: String): ByteArray {
            // Throws IllegalArgumentException on malformed input.
            return Base64.decode(base64.toByteArray(), Base64.DEFAULT)
        }

        /**
         * String(bytes) reads the result back as UTF-8, which fits Base64's plain ASCII output.
         */
        @JvmStatic
        fun base64Encode(data: ByteArray?): String {
            // Base64.DEFAULT wraps output lines at 76 characters and appends a newline.
            return String(Base64.encode(data, Base64.DEFAULT))
        }

        /** The name's letters in pinyin (upper case), the key the site lists are sorted by. */
        @JvmStatic
        fun toPinyin(s: String?): String {
            // A null name counts as empty text.
            val text = s ?: ""
            // android.icu.text.Transliterator exists only from API 29. Older systems just
            // upper-case the text, so Han characters stay as they are; on API 29 and later, 北京
            // becomes BEI JING.
            return if (Build.VERSION.SDK_INT >= 29) hanToLatin.transliterate(text) else text.uppercase()
        }

        /**
         * Built on first use only, so older systems never create it. The chain turns Han to pinyin
         * with tone marks, strips those marks to ASCII, then upper-cases the result.
         */
        private val hanToLatin by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper") }
    }
}

/** kotlinx's default concurrency of flatMapMerge. */
@OptIn(FlowPreview::class)
private object FlowConcurrency {
    val DEFAULT_LEVEL = DEFAULT_CONCURRENCY
}

/** Inner flows collected one after another. */
@OptIn(FlowPreview::class)
private fun <R> SingleConcurrencyFlow(flows: Flow<Flow<R>>): Flow<R> = flows.flattenConcat()

/** A flow collected in the given context (kotlinx's flowOn). */
private fun <T> ContextSwitchingFlow(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

/** FlowUtils.mapConcurrentDefault as this package's Kotlin callers write it. */
fun <T, R> Flow<T>.mapConcurrentDefault(builder: suspend (T) -> Flow<R>): Flow<R> =
    with(FlowUtils) { this@mapConcurrentDefault.mapConcurrent(FlowConcurrency.DEFAULT_LEVEL, builder) }

/** The same with the flow as its first argument. */
@JvmName("mapConcurrentDefaultOf")
fun <T, R> mapConcurrentDefault(flow: Flow<T>, builder: suspend (T) -> Flow<R>): Flow<R> = flow.mapConcurrentDefault(builder)
