package state

/** Reads [StateSource.state] once: the mapping behind the source runs now. */
fun StateSource.value(): Any? = state
