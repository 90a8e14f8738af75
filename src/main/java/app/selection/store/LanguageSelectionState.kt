/*
 * Parcelable store state; locales stays null until a SetLocales message sets it.
 */
package app.selection.store

import android.os.Parcelable
import app.locale8.LocaleItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguageSelectionState(
    val locales: List<LocaleItem>? = null
) : Parcelable
