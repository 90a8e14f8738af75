package altano

/** The view side of the loyalty card history list's graph; its callers ask nothing of it yet. */
interface AltaNoListView
