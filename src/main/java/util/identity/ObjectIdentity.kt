/*
 * Returns the receiver itself, inlined, for any non-null value.
 */
package util.identity

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Any> T.identity() = this
