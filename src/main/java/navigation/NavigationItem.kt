package navigation

/** The tabs of the home screen's bottom navigation bar. */
enum class NavigationItem {
    CATALOG,
    MAIN,
    STORES,
    MORE,
}
