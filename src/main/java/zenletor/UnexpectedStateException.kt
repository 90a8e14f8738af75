package zenletor

import kotlinx.serialization.SerializationException

/**
 * Adds no members, so it is told apart from other SerializationException subtypes only by its type.
 */
class UnexpectedStateException(message: String) : SerializationException(message)
