/*
 * Lists the intents the QR executor accepts. PhoneEntered is the only one that carries data, the
 * entered phone number; every other case is a singleton object.
 */
package qr.main

sealed interface QrIntent {
    object ScanStart : QrIntent

    object ScanStop : QrIntent

    object ScanRetry : QrIntent

    object ManualEntry : QrIntent

    object CardSelect : QrIntent

    object OpenHelp : QrIntent

    object OpenSettings : QrIntent

    class PhoneEntered(val phoneNumber: String) : QrIntent

    object Confirm : QrIntent

    object Flashlight : QrIntent

    object Close : QrIntent
}
