package zenletor

import kotlinx.serialization.SerializationException

/**
 * Adds no members, so it is told apart from other SerializationException subtypes only by its type.
 */
class InvalidInputException(message: String) : SerializationException(message)
