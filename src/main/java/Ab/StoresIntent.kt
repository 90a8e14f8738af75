package Ab

/** What [DatabaseEncryptor.getState] finds in the database file. */
enum class StoresIntent {
    DOES_NOT_EXIST,
    UNENCRYPTED,
    ENCRYPTED,
    CORRUPT,
}
