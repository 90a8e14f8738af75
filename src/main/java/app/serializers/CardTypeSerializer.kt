package app.serializers

import app.cardtype.CardType

/** CardType as its lower-case name. */
internal object CardTypeSerializer : LowercaseEnumSerializer<CardType>("CardType", CardType.values())
