package model

/** Why personal data is entered: to create a new loyalty card or to activate one already issued. */
enum class DataInputType {
    CREATE,
    ACTIVATE,
}
