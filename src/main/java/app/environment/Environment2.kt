/*
 * Wraps a URL string as a distinct type that can only be created through from.
 */
package app.environment

@JvmInline
value class Environment private constructor(val url: String) {

  companion object {
    fun from(url: String): Environment = Environment(url)
  }
}
