package app.selriren.otp2

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the card phone's one-time code input. */
interface ExportTarget : Store<MelneVexTelroLioInputIntent, MelneVexTelroLioInputState, OtpEffect>
