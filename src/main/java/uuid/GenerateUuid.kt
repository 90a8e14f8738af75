package uuid

import java.util.UUID

/** A new random (version 4) uuid. */
fun generateUuid(): UUID = UUID.randomUUID()
