package support

/** What the resource policy offers the screens and stores that ask for it; no caller reads a member yet. */
interface ResourceSupport
