/*
 * Wraps login response data; its wire format comes from AuthPayloadSerializer, not generated code.
 */
package app.auth4

import app.serializers.AuthPayloadSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AuthPayloadSerializer::class)
class AuthPayload(
  val data: AuthLoginDataResponse
)
