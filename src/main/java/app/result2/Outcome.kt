/*
 * Four outcome cases; the error and code cases each carry a string code.
 */
package app.result2

sealed interface Outcome {
    class ErrorOutcome(val code: String) : Outcome
    object CancelOutcome : Outcome
    object RetryOutcome : Outcome
    class CodeOutcome(val code: String) : Outcome
}
