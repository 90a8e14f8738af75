/*
 * Lists the user actions the date-of-birth screen sends to its executor; only date changes and tag
 * selections carry data.
 */
package app.navigation2

sealed interface WelvaRoInputIntent {
    object DismissIntent : WelvaRoInputIntent
    object BackIntent : WelvaRoInputIntent
    class DateOfBirthChangedIntent(
        val value: String?,
    ) : WelvaRoInputIntent
    object SubmitIntent : WelvaRoInputIntent
    class TagSelectedIntent(
        val tag: String,
    ) : WelvaRoInputIntent
}
