/*
 * Serializable request body that carries one version string, written under the key version.
 */
package app.model.updateapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.updateapp.UpdateAppRequest")
class UpdateAppRequest(
    private val version: String
)
