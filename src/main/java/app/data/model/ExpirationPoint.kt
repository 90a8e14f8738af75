/*
 * Serializable pair of a date string and a BigDecimal value, the value encoded as a string by
 * BigDecimalSerializer.
 */
package app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
@SerialName("uz.korzinka.go.data.database.api.state.ExpirationPoint")
data class ExpirationPoint(
    val date: String,
    @Serializable(with = BigDecimalSerializer::class)
    val value: BigDecimal
)
