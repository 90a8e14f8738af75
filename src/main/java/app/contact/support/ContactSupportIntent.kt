package app.contact.support

/** The contact support overlay's two buttons. */
sealed interface ContactSupportIntent {
    object OpenSupport : ContactSupportIntent

    object ClearMessage : ContactSupportIntent
}
