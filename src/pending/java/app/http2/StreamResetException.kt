package app.http2

import java.io.IOException

/**
 * The error code is also put into the message, so it shows in logs and stack traces.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
