/*
 * Supplies a LocalizedText built from the owner's messageEn, messageRu and messageUz, read again
 * on each invoke.
 */
package norvitec.history

import app.localization.LocalizedText

internal class ClientProvider(private val owner: NorviTecHistoryDataResponse) :
    () -> LocalizedText {
    override fun invoke(): LocalizedText {
        return LocalizedText(owner.messageEn, owner.messageRu, owner.messageUz)
    }

}
