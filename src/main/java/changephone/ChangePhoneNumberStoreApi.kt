package changephone

import changephonenumber.ChangePhoneNumberState
import com.arkivanov.mvikotlin.core.store.Store

/** The add-card phone change's store as its node and its router plugin see it. */
interface ChangePhoneNumberStoreApi : Store<ChangePhoneNumberIntent, ChangePhoneNumberState, ChangePhoneNumberAction>
