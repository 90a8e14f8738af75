package app.serializers

import app.display.BankCardType

/** BankCardType as its lower-case name. */
internal object PlateDataResponseSerializer : LowercaseEnumSerializer<BankCardType>("BankCardType", BankCardType.values())
