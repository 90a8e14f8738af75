/*
 * Applies each NorviTecMsg to ChangePhoneNumberOtpState by returning a copy, so the reducer never
 * changes the old state. Messages for the request states replace the whole nested object with a
 * new one that sets just one flag, and every other field falls back to its constructor default.
 * Analytics and countdown messages copy their nested objects, so untouched fields there carry
 * over.
 */
package app.loyalty.enrol

import com.arkivanov.mvikotlin.core.store.Reducer

class NorviTecReducer : Reducer<ChangePhoneNumberOtpState, NorviTecMsg> {

    override fun ChangePhoneNumberOtpState.reduce(
        msg: NorviTecMsg
    ) = when (msg) {
        is NorviTecMsg.AnalyticsSent -> {
            // Once set, this makes the middleware stop adding time and stop sending the timing
            // event again.
            copy(
                analyticsState = analyticsState.copy(
                    isSent = true
                )
            )
        }

        is NorviTecMsg.ChangePhoneRequestFailed -> {
            // Also clears isOtpCodeFilled, and because the new request state is built without
            // isLoading, code entry is accepted again.
            copy(
                changePhoneRequestState = ChangePhoneNumberOtpState.ChangePhoneRequestState(
                    isFailure = true
                ),
                isOtpCodeFilled = false
            )
        }

        is NorviTecMsg.ChangePhoneRequestLoading -> {
            // This flag is the one the middleware checks before accepting CodeEntered or
            // SmsReceived.
            copy(
                changePhoneRequestState = ChangePhoneNumberOtpState.ChangePhoneRequestState(
                    isLoading = true
                )
            )
        }

        is NorviTecMsg.ChangePhoneRequestSucceeded -> {
            copy(
                changePhoneRequestState = ChangePhoneNumberOtpState.ChangePhoneRequestState(
                    isSuccess = true
                )
            )
        }

        is NorviTecMsg.TimeSpentUpdated -> {
            // Replaces the stored value, because the middleware has already added the new interval
            // to it.
            copy(
                analyticsState = analyticsState.copy(
                    timeSpent = msg.elapsedMillis
                )
            )
        }

        is NorviTecMsg.CodeExpirationUpdated -> {
            // Only isFinished and time change, and any other countdown fields are kept.
            copy(
                codeExpirationCountdown = codeExpirationCountdown.copy(
                    isFinished = msg.finished,
                    time = msg.time
                )
            )
        }

        is NorviTecMsg.OtpCodeUpdated -> {
            copy(
                isOtpCodeFilled = msg.isFilled,
                otpCode = msg.code
            )
        }

        is NorviTecMsg.ResendOtpCodeFailed -> {
            copy(
                resendOtpCodeRequestState = ChangePhoneNumberOtpState.ResendOtpCodeRequestState(
                    isFailure = true
                )
            )
        }

        is NorviTecMsg.ResendOtpCodeLoading -> {
            // The middleware checks this flag to skip a Dismissed intent while a resend is
            // running.
            copy(
                resendOtpCodeRequestState = ChangePhoneNumberOtpState.ResendOtpCodeRequestState(
                    isLoading = true
                )
            )
        }

        is NorviTecMsg.ResendOtpCodeSucceeded -> {
            copy(
                resendOtpCodeRequestState = ChangePhoneNumberOtpState.ResendOtpCodeRequestState(
                    isSuccess = true
                )
            )
        }

        is NorviTecMsg.SendOtpCountUpdated -> {
            // Overwrites the count with whatever the middleware computed: 0 after a finished
            // countdown, the limit when it is reached, or the incremented count after a successful
            // send.
            copy(
                sendOtpCount = msg.count
            )
        }
    }
}
