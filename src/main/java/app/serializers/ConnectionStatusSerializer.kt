package app.serializers

import status.ConnectionStatus

/** ConnectionStatus as its lower-case name. */
internal object ConnectionStatusSerializer : LowercaseEnumSerializer<ConnectionStatus>("ConnectionStatus", ConnectionStatus.values(), ConnectionStatus.UNKNOWN)
