/*
 * Room entity for one row of the card table, keyed by card_code. Every other field is mutable and
 * holds a default until it is set, and status starts as Active.
 */
package uz.anglesey_food.korzinka.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "card")
class CardDb(
    @PrimaryKey @ColumnInfo(name = "card_code") val cardCode: String
) {
    var token: String = ""
    @ColumnInfo(name = "phone_num") var phoneNum: String = ""
    var name: String? = ""
    var accrued: String? = null
    var debited: String? = null
    @ColumnInfo(name = "end_balance") var endBalance: String? = null
    @ColumnInfo(name = "turnover_month") var turnoverMonth: String? = null
    @ColumnInfo(name = "turnover_quarter") var turnoverQuarter: String? = null
    @ColumnInfo(name = "upt_monthly_bonus") var uptMonthlyBonus: String? = null
    @ColumnInfo(name = "upt_quarter_bonus") var uptQuarterBonus: String? = null
    var x: Long = 0
    var y: Long = 0
    var z: Long = 0
    @ColumnInfo(name = "created_on") var createOn: Long = 0
    /**
     * This field is kept in the optional_m_bonus column, so SQL must use that column name, not
     * qrId.
     */
    @ColumnInfo(name = "optional_m_bonus") var qrId: Long = 0
    var status: CardStatus = CardStatus.Active
}
