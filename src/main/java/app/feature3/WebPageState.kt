/*
 * Parcelable and serializable so the StateKeeper can save and restore it. A new state starts
 * loading with no result, and the URL must always be given.
 */
package app.feature3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class WebPageState(
    val webPageRequestState: WebPageRequestState = WebPageRequestState(isLoad = true),
    val webPageUrl: String,
) : Parcelable {
    @Parcelize
    @Serializable
    data class WebPageRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable
}
