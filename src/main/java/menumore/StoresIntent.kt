/*
 * Every case is a data-free singleton object, so intents compare by identity and a when over this
 * sealed type can be checked for exhaustiveness.
 */
package menumore

/**
 * What the user picks on the "more" menu.
 */
sealed interface StoresIntent {
    object OpenView : StoresIntent
    object OpenFeedback : StoresIntent
    object OpenVelveVel : StoresIntent
    object OpenHelp : StoresIntent
    object OpenTopUp : StoresIntent
    object OpenVoucher : StoresIntent
    object OpenCardInput : StoresIntent
    object OpenBrowser : StoresIntent
    object Close : StoresIntent
    object OpenSettings : StoresIntent
    object ShowError : StoresIntent
}
