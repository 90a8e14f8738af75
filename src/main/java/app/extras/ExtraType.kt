package app.extras

/** The kind of an extra item the server attaches, kept as the text it sends. */
@JvmInline
value class ExtraType(val value: String)
