package io.fileobserver

/**
 * The outcome of one read of an observed file, with the flags that the read returned.
 */
open class ReadResult(val flags: Int)
