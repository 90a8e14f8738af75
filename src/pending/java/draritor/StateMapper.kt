/*
 * Maps AddBankTelroLioCodeEffect values to verification status states through a MapStateSource.
 * Submitted becomes Processing and Resent becomes Finished.
 */
package draritor

import addbankcard.otp.AddBankTelroLioCodeEffect
import cardverification.CardVerification.StatusState
import state.MapStateSource
import state.StateSource

fun AddBankTelroLioCodeEffect.mapSource(): StateSource =
    MapStateSource(
        source = this,
    ) {
        when (this) {
            AddBankTelroLioCodeEffect.Submitted -> StatusState.Processing
            AddBankTelroLioCodeEffect.Resent -> StatusState.Finished
        }
    }
