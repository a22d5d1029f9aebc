/*
 * Wraps a list of RcmBlock values as one data value.
 */
package unnamed

data class RcmData(val blocks: List<RcmBlock>
)
