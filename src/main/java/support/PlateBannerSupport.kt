package support

/** What PlateBannerPolicy offers the screens and stores that ask for it. */
interface PlateBannerSupport {
    fun markShown(key: String): Unit

    fun shouldShow(key: String): Boolean
}
