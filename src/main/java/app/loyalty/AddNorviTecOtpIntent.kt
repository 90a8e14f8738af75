package app.loyalty

/**
 * AddNorviTecOtpStore.accept passes each intent unchanged to the inner store.
 */
sealed interface AddNorviTecOtpIntent {

    class ElapsedTimeIntent(val elapsedMillis: Long) : AddNorviTecOtpIntent

    object CloseIntent : AddNorviTecOtpIntent

    class OtpCodeInputIntent(val code: String?) : AddNorviTecOtpIntent

    class SmsReceivedIntent(val smsMessage: String) : AddNorviTecOtpIntent

    object ResendCodeIntent : AddNorviTecOtpIntent
}
