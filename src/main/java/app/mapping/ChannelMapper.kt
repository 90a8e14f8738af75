/*
 * Turns a ContactMethod into a TitledValue whose title is a localized label from the resource
 * manager and whose value is the constant's ordinal as text.
 */
package app.mapping

import strings.OtpStrings
import model.ContactMethod
import model.TitledValue
import core.resources.ResourceManager

/**
 * Reordering the enum changes each value, because the value is the constant's position; a constant
 * declared first yields "0".
 */
fun ContactMethod.toChannel(resourceManager: ResourceManager): TitledValue {
    return when (this) {
        ContactMethod.SMS -> TitledValue(
            title = resourceManager.getString(OtpStrings.smsChannel),
            value = this.ordinal.toString()
        )

        ContactMethod.EMAIL -> TitledValue(
            title = resourceManager.getString(OtpStrings.emailChannel),
            value = this.ordinal.toString()
        )

        ContactMethod.NONE -> TitledValue(
            title = resourceManager.getString(OtpStrings.noneChannel),
            value = this.ordinal.toString()
        )
    }
}
