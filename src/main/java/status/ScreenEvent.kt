package status

/**
 * The payment page's result that the add bank card screen is told to show; its store cancels on
 * CANCEL, asks for a new page on ERROR and checks the card on SUCCESS.
 */
enum class ScreenEvent : event.ScreenEvent {
    CANCEL,
    ERROR,
    SUCCESS,
}
