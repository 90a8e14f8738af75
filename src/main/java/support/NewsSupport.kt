package support

/** What NewsStore offers the screens and stores that ask for it. */
interface NewsSupport {
    fun markNewsShown(): Unit

    fun getLastNewsTime(): String?
}
