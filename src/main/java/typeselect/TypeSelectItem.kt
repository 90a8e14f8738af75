package typeselect

/** One choice of a type-select list: the [title] shown and the [value] it stands for. */
interface TypeSelectItem {
    val title: String
    val value: String
}
