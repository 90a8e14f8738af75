package app.serializers

import app.status.FormStatus

/** FormStatus as its lower-case name. */
internal object FormStatusSerializer : LowercaseEnumSerializer<FormStatus>("FormStatus", FormStatus.values())
