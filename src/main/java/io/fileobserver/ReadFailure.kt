/*
 * Holds the exception from a failed read and passes its flags to ReadResult.
 */
package io.fileobserver

class ReadFailure(val readException: Throwable, flags: Int) : ReadResult(flags)
