/*
 * startsWithKey tells whether a body carries the key as a prefix, and xor then decodes it;
 * applying xor twice restores the input. The key is read from AppInfo2 on every use, so a changed
 * setting applies at once.
 */
package unnamed

/**
 * The cache server's body coding: a body that begins with the key (the setting "cxk") is XOR-ed
 * with that key, byte by byte, after it. Without the setting every body is plain.
 */
object ByteCodec {

    private val key: ByteArray
        get() = AppInfo2.getString("cxk", "").toByteArray()

    fun startsWithKey(bytes: ByteArray): Boolean {
        val k = key
        // An empty key, or a body shorter than the key, never counts as keyed.
        if (k.isEmpty() || bytes.size < k.size) return false
        return k.indices.all { bytes[it] == k[it] }
    }

    /** [bytes] XOR-ed with the key; with [stripKey] the leading key is left out. */
    fun xor(bytes: ByteArray, stripKey: Boolean): ByteArray {
        val k = key
        if (k.isEmpty()) return bytes
        // With stripKey the body must be at least as long as the key, which startsWithKey checks.
        val start = if (stripKey) k.size else 0
        // The key repeats over the body: with a 3-byte key, output byte 4 uses key byte 1 (4 % 3).
        return ByteArray(bytes.size - start) { (bytes[start + it].toInt() xor k[it % k.size].toInt()).toByte() }
    }
}
