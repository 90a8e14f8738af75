package deletebankcard

import com.arkivanov.mvikotlin.core.store.Store

/** The delete-card dialog's store. */
interface DeleteBankCardStoreContract : Store<DeleteBankCardIntent, DeleteBankCardState, DeleteBankCardLabel>
