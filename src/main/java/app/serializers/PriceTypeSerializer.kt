package app.serializers

import adtypes.PriceType

/** PriceType as its lower-case name. */
internal object PriceTypeSerializer : LowercaseEnumSerializer<PriceType>("PriceType", PriceType.values())
