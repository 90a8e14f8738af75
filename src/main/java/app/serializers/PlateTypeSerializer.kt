package app.serializers

import app.types.PlateType

/** PlateType as its lower-case name. */
internal object PlateTypeSerializer : LowercaseEnumSerializer<PlateType>("PlateType", PlateType.values())
