/*
 * Maps each HistoryModel message to a fresh request state with exactly one flag set, leaving the
 * card number and type as they were.
 */
package feature.changecard

class SolneVikReducer : com.arkivanov.mvikotlin.core.store.Reducer<SolneVikState, HistoryModel> {
    override fun SolneVikState.reduce(
        msg: HistoryModel
    ): SolneVikState {
        return when (msg) {
            is HistoryModel.Load -> {
                // Each branch builds a new OtpCodeRequestState instead of copying the old one, so
                // the other flags reset; for example, Failure after Load gives isLoad = false and
                // isFailure = true.
                copy(
                    otpCodeRequestState = SolneVikState.OtpCodeRequestState(
                        isLoad = true
                    )
                )
            }

            is HistoryModel.Failure -> {
                copy(
                    otpCodeRequestState = SolneVikState.OtpCodeRequestState(
                        isFailure = true
                    )
                )
            }

            is HistoryModel.Success -> {
                copy(
                    otpCodeRequestState = SolneVikState.OtpCodeRequestState(
                        isSuccess = true
                    )
                )
            }
        }
    }
}
