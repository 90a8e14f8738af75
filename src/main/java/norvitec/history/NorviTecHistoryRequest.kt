/*
 * A serializable history query whose serialized fields are token, optional from and to, page as
 * text, and action.
 */
package norvitec.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.history.loyal.NorviTecHistoryRequest")
class NorviTecHistoryRequest private constructor(
    val token: String,
    val from: String?,
    val to: String?,
    val page: String,
    val action: String,
) : StateHolder {

    /**
     * This is the only public constructor: page 2 becomes "2", and action is set to "history".
     */
    constructor(
        token: String,
        from: String?,
        to: String?,
        page: Int,
    ) : this(token, from, to, page.toString(), "history")
}
