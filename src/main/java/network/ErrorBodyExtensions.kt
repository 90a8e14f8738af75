/*
 * Exposes a DetailedException's detail only when it is a RestError.
 */
package network

import app.error.DetailedException
import app.network.model.RestError

internal fun DetailedException.asErrorBody(): RestError? = detail as? RestError
