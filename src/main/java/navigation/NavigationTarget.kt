package navigation

/**
 * The blocks of the home dashboard that the list view reports as shown or hidden (its title and
 * navigation taps); the promotion dashboard tracks each one it is told of.
 */
enum class NavigationTarget {
    TEXT,
    SPACE,
    IMAGE,
}
