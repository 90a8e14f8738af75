package external

/** A Deps interface the purchase details' graph extends; nothing in the tree reads a member of it. */
interface ExternalDeps
