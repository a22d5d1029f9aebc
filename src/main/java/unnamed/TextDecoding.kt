package unnamed

/** The app's hidden-text decoding of this string, through StringCipher (which decodes nothing). */
fun String.decodeText(): String = StringCipher.decode(this)
