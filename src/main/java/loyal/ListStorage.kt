package loyal

/** The order of the loyalty cards, and whether the discovery error was shown. */
interface ListStorage {
    var isActive: Boolean
    var items: List<String>
    fun clear()
}
