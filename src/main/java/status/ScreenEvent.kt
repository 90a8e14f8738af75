package status

/**
 * The payment page's status that the add bank card screen is told to show (ACTIVE when the page's
 * message names none); its store cancels on CANCEL, asks for a new page on ERROR and checks the
 * card on SUCCESS.
 */
enum class ScreenEvent : event.ScreenEvent {
    ACTIVE,
    CANCEL,
    ERROR,
    SUCCESS,
}
