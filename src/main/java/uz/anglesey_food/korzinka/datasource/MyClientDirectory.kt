/*
 * Keeps a ClientDirectory payload together with the time it was stored, so its age can be checked
 * later.
 */
package uz.anglesey_food.korzinka.datasource

class MyClientDirectory(val id: Int,
                        val refreshTime: Long,
                        var data: String = "",
                        var message_ru: String = "",
                        var message_uz: String = "",
                        var message_en: String = "") {

    /**
     * Copies the data and the three localised messages, always sets id to 0, and stores the
     * caller's time in refreshTime.
     */
    constructor(clientDirectory: ClientDirectory, currentTimeInMillis: Long) : this(
            0,
            currentTimeInMillis,
            clientDirectory.data,
            clientDirectory.message_ru,
            clientDirectory.message_uz,
            clientDirectory.message_en
    )
}
