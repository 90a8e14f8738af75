package app.callback

/** A callback handed an int (a row's position). */
typealias IntCallback = (Int) -> Unit
