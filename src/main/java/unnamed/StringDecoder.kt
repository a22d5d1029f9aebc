package unnamed

/** The hidden-string decoder is StringCipher (it hands the text back undecoded). */
typealias StringDecoder = StringCipher
