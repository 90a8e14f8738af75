package app.messagebanner2

/** Actions of the message banner store's bootstrapper: a shown banner whose time ran out. */
sealed interface MessageAction {
    data class DismissAction(val messageId: String) : MessageAction
}
