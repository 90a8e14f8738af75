/*
 * Holds the display data for one story, and is Parcelable through @Parcelize so it can be passed
 * in Bundles.
 */
package app.story2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoryViewRenderer(
    val id: Int,
    val isSpecial: Boolean,
    val title: String,
    val subtitle: String,
    val description: String,
    val textColor: String,
    val backgroundColor: String,
    val smallImageUrl: String,
    val bigImageUrl: String
) : Parcelable
