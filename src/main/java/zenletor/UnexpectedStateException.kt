package zenletor

import kotlinx.serialization.SerializationException as SerialException

/**
 * Adds no members, so it is told apart from other SerialException subtypes only by its type.
 */
class UnexpectedStateException(message: String) : SerialException(message)
