/*
 * Serializable response with a nullable message, kept from code shrinking and built through a
 * private constructor.
 */
package uz.korzinka.go.data.network.rest.korzinka.model.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
class NotificationMetricResponse private constructor(
    val message: String?
)
