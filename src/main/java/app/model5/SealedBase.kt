/*
 * Defines two stateless states whose string and hash derive from their simple class name.
 */
package app.model5

sealed class SealedBase {
    object Idle : SealedBase()
    object Active : SealedBase()

    override fun toString(): String = this::class.simpleName!!
    override fun hashCode(): Int = this.toString().hashCode()
}
