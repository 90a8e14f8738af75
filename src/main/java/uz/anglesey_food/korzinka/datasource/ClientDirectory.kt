/*
 * Holds an id, a data string and three message translations, with Room column annotations.
 */
package uz.anglesey_food.korzinka.datasource

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * Every field has a default, so a no-argument constructor exists.
 */
class ClientDirectory(
    @PrimaryKey var id : Int = 0,
    @ColumnInfo(name = "data") var data: String = "",
    @ColumnInfo(name = "message_ru") var message_ru: String = "",
    @ColumnInfo(name = "message_uz") var message_uz: String = "",
    @ColumnInfo(name = "message_en") var message_en: String = "",
)
