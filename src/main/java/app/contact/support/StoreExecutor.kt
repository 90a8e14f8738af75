package app.contact.support

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the contact support overlay. */
interface StoreExecutor : Store<ContactSupportIntent, ContactSupportState, ContactSupportAction>
