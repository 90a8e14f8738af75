package support

/** What LogoutAction offers the screens and stores that ask for it. */
interface LogoutSupport {
    fun logout(): Unit
}
