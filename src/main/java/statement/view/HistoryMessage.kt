package statement.view

import java.util.Locale
import norvitec.history.NorviTecHistoryDataResponse

/** The entry's message in the three languages the server sends (`message_ru`, `message_uz`, `message_en`). */
val NorviTecHistoryDataResponse.lazyValue: HistoryMessage
    get() = HistoryMessage(ru = messageRu, uz = messageUz, en = messageEn)

class HistoryMessage(val ru: String?, val uz: String?, val en: String?) {
    /** The message in the locale's language; English for any other language, empty when none came. */
    fun format(locale: Locale): String = when (locale.language) {
        "ru" -> ru
        "uz" -> uz
        else -> en
    }.orEmpty()
}
