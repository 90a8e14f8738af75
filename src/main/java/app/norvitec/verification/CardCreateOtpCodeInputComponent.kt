package app.norvitec.verification

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the card creation's one-time code input. */
interface CardCreateOtpCodeInputComponent :
    Store<CardCreateOtpCodeInputIntent, CardCreateOtpCodeInputState, CardCreateOtpCodeInputNews>
