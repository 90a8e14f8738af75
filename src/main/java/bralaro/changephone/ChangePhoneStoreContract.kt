package bralaro.changephone

import com.arkivanov.mvikotlin.core.store.Store

/** The tax cashback change-phone store as its screen and plugins see it. */
internal interface ChangePhoneStoreContract : Store<ChangePhoneIntent, BralaRoChangePhoneState, ChangePhoneAction>
