package app.serializers

import profile.Gender

/** Gender as its lower-case name. */
internal object GenderSerializer : LowercaseEnumSerializer<Gender>("Gender", Gender.values())
