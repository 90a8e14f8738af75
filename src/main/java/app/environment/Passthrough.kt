/*
 * Wraps a string value as a distinct type that can only be created through from.
 */
package app.environment

@JvmInline
value class Passthrough private constructor(val value: String) {

  companion object {
    fun from(value: String): Passthrough = Passthrough(value)
  }
}
