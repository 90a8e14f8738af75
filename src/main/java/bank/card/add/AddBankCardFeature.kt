package bank.card.add

import com.arkivanov.mvikotlin.core.store.Store

/** The add-bank-card check as its screen takes it: intents in, the limit check's outcome as labels. */
interface AddBankCardFeature : Store<AddBankCardIntent, AddBankCardState, BankCardAction>
