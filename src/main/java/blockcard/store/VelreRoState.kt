/*
 * Parcelable state of the block-card store; the reducer sets one request flag per message.
 */
package blockcard.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VelreRoState(
    val blockRequestState: BlockRequestState = BlockRequestState(),
) : Parcelable {
    @Parcelize
    data class BlockRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable
}
