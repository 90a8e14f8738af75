package security

/** Runs the device root checks again. */
interface RootCheckSupport {
    fun check()
}
