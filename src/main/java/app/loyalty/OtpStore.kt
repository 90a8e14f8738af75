package app.loyalty

import com.arkivanov.mvikotlin.core.store.Store

/** The add-card code page's store ([AddNorviTecOtpStore]); its labels are [OtpStoreEvent]s. */
interface OtpStore : Store<AddNorviTecOtpIntent, AddNorviTecOtpState, Any>
