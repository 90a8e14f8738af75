package app.pincode3

import com.arkivanov.mvikotlin.core.store.Store

/** The pin code creation store: digits in, the code and its confirmation as state. */
interface PinCodeCreationComponent : Store<PinCodeCreationIntent, PinCodeCreationState, ExportTarget>
