package app.serializers

import adtypes.AdLayoutType

/** AdLayoutType as its lower-case name. */
internal object AdLayoutTypeSerializer : LowercaseEnumSerializer<AdLayoutType>("AdLayoutType", AdLayoutType.values())
