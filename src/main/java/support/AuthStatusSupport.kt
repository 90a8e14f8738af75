package support

/** What AuthStatusChecker offers the screens and stores that ask for it. */
interface AuthStatusSupport {
    fun isAuthenticated(): Boolean
}
