package tags

/** The tag of a page the settings menu opens, as its label carries it (the tag the child gave). */
fun String.toTaggedState(): String = this
