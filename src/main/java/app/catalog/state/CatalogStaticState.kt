/*
 * Parcelable catalog screen content (texts, color strings and image URL) that can be saved and
 * restored.
 */
package app.catalog.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CatalogStaticState(
    val title: String,
    val subtitle: String,
    val description: String,
    val backgroundColor: String,
    val textColor: String,
    val imageUrl: String
) : Parcelable {

}
