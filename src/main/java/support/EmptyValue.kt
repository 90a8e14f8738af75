package support

/**
 * A dependency the auth component receives from its parent (auth.AppComponent) and only passes
 * on. No caller uses a member of it yet.
 */
interface EmptyValue
