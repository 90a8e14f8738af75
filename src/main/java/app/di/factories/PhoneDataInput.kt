/*
 * Holds a phone number, an optional secondary phone and an input type.
 */
package app.di.factories

import model.DataInputType

class PhoneDataInput(

    val phoneNumber: String,

    val secondaryPhone: String? = null,

    val dataInputType: DataInputType
)
