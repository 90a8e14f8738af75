/*
 * Holds the phone number HistoryRouter passes to the phone-input screen.
 */
package app.router.component

class PhoneNumber(

    val phoneNumber: String

)
