/*
 * Serializable wrapper whose data field holds the list of recoverable cards.
 */
package recovery.model

import kotlinx.serialization.Serializable
import recovery.RecoverableCard

@Serializable
data class RecoveryByPhoneRequestResponse(
    val data: List<RecoverableCard>
)
