/*
 * Card number, expiry, phone, enabled flag and title, held as state.
 */
package cardverification

import state.StateHolder

class CardDetails(
    val cardNumber: String,
    val expirationDate: String,
    val phoneNumber: String,
    val enabled: Boolean,
    val title: String,
) : StateHolder
