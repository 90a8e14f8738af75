/*
 * Wraps a phone number holder in a state source whose masked value is recomputed on each read.
 */
package app.format2

import state.StateSource
import app.otp.PhoneNumberHolder

// Formats the raw digits as "+XXX XX XXX-XX-XX".
fun PhoneNumberHolder.format(): StateSource {
    return object : StateSource {
        override val state: String get() {
            val maskedNumber = StringBuilder(this@format.phoneNumber)
            // Positions count earlier inserts, so "123456789012" becomes "+123 45 678-90-12".
            // Fewer than 10 digits make insert throw StringIndexOutOfBoundsException.
            maskedNumber.insert(0, '+')
            maskedNumber.insert(4, ' ')
            maskedNumber.insert(7, ' ')
            maskedNumber.insert(11, '-')
            maskedNumber.insert(14, '-')
            return maskedNumber.toString()
        }
    }
}
