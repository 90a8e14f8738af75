package requests

import kotlinx.serialization.Serializable

/** Body of the logout call: the bearer header names the session, so it carries no fields. */
@Serializable
class LogoutRequest
