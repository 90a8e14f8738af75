package textutil

/** The last [count] characters of this text (all of it when shorter). */
fun String.lastChars(count: Int): String = takeLast(count)
