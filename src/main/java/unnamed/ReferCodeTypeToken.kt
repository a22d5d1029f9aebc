package unnamed

/**
 * Gives the refer-code observer its String response type at runtime.
 */
class ReferCodeTypeToken : TypeHolder<String>()
