package app.render

/** A Boolean as the Int a Parcel stores it as: 1 or 0. */
internal val Boolean.int: Int
    get() = if (this) 1 else 0

/** An Int read from a Parcel as a Boolean: anything but 0 is true. */
internal val Int.bool: Boolean
    get() = this != 0
