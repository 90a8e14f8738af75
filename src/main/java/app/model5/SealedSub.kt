/*
 * Adds four stateless branches that inherit the name-based string and hash from the base.
 */
package app.model5

sealed class SealedSub : SealedBase() {
    object Branch1 : SealedSub()
    object Branch2 : SealedSub()
    object Branch3 : SealedSub()
    object Branch4 : SealedSub()
}
