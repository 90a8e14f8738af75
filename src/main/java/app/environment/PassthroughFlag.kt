package app.environment

/**
 * Holds a non-null Boolean; build it through from, not the constructor.
 */
@JvmInline
value class PassthroughFlag private constructor(val value: Boolean) {

  companion object {
    // A missing flag counts as false.
    fun from(value: Boolean?): PassthroughFlag = PassthroughFlag(value ?: false)
  }
}
