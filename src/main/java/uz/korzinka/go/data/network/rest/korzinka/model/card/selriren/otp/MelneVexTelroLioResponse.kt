/*
 * Serializable response with an optional message that defaults to null when the field is absent.
 */
package uz.korzinka.go.data.network.rest.korzinka.model.card.selriren.otp

import kotlinx.serialization.Serializable

@Serializable
class MelneVexTelroLioResponse(
    private val message: String? = null,
)
