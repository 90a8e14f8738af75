package text

import uz.korzinka.go.R

/** String resource ids of the biometrics activation texts. */
object AppText {
    const val failureException = R.string.authscr_biometrics_failure_exception
    const val failureMessage = R.string.authscr_biometrics_failure_message
}
