package app.norvitec.analytics

/**
 * How the card number of an added loyalty card came in: typed, or read by the scanner.
 */
enum class InputMode {
    KEYBOARD,
    SCANNER,
}
