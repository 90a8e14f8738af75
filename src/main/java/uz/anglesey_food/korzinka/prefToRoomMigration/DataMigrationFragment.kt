/*
 * Moves legacy data held as Gson JSON strings in a SharedPreferences file into the Room database,
 * then sends the user on to the intro screen. When the activity is created, it checks the card,
 * history and order keys. If any of them holds data, it builds CardDb and OrderDb rows on a
 * main-thread coroutine scope and writes them through async DAO calls. It waits for all writes,
 * replaces the content with IntroFragment, and then clears the keys on a separate IO scope. The
 * migration flag is set at once when nothing old exists, or after the cleared keys read back
 * empty.
 */
package uz.anglesey_food.korzinka.prefToRoomMigration

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.CreateOrderData
import uz.anglesey_food.korzinka.datasource.History
import uz.anglesey_food.korzinka.datasource.Token
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus
import uz.anglesey_food.korzinka.room.entity.OrderDb
import uz.anglesey_food.korzinka.room.entity.getCardStatusByInt
import uz.anglesey_food.korzinka.ui.intro.IntroFragment
import uz.anglesey_food.korzinka.util.MyDebugUtils

class DataMigrationFragment : MoldFragment() {

    /**
     * Parent of every coroutine launched in uiScope, including the async DAO writes. Cancelling it
     * in onDestroy stops a migration that has not yet reached navigation.
     */
    private val uiJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)

    /**
     * Lazy, so the preferences file is opened on the first getter call. If the three keys are
     * absent here, every getter returns an empty list and the fragment goes straight to letUserIn.
     */
    private val sp: SharedPreferences
            by lazy {
                App.instance.getSharedPreferences(
                    "korzinka_pref_v6",
                    Context.MODE_PRIVATE
                )
            }

    private val USER_ORDERS = "api:user_order_infos"
    /**
     * The TypeToken keeps the generic List element type, so Gson builds CreateOrderData objects
     * instead of untyped maps. The same applies to cardType and historyType.
     */
    private val orderInfo =
        object : TypeToken<List<CreateOrderData>>() {}.type

    private val CARDS = "api:cards"
    private val cardType =
        object : TypeToken<List<OldCard>>() {}.type

    private val HISTORY = "api:history"
    private val historyType =
        object : TypeToken<List<History>>() {}.type

    companion object {
        fun newInstance(): DataMigrationFragment {
            return DataMigrationFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_data_migration, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each getter re-reads and re-parses its JSON, so this check can parse up to three strings
        // before migration parses them again.
        if (isAnyOldDataPresent()){
            launchMigration(MyRoomDb.getInstance(requireActivity()))
        } else {
            Pref.setDataMigrationFlag(true)
            letUserIn()
        }
    }

    private fun isAnyOldDataPresent(): Boolean {
        return getOldCards().isNotEmpty()
                || getOldHistories().isNotEmpty()
                || getOldOrders().isNotEmpty()
    }

    private fun launchMigration(roomDbInstance: MyRoomDb){
        uiScope.launch {
            // Collects the Deferred writes so they can be awaited together. Because async runs
            // inside uiScope, each write is a child of uiJob.
            val jobs = mutableListOf<Deferred<Any?>>()

            // Object Cards
            if (getOldCards().isNotEmpty()) {

                //get old card cache
                val favouriteCardCacheList = getOldCards()

                // get old history cache
                val allCardHistoryCacheList = getOldHistories()

                // get all old cards as Map<card number, card data>
                // and filter all histories where card numbers are registered in this map
                val cardNumberCardCacheMap = favouriteCardCacheList.associateBy { it.cardNumber }
                // Pairs each history entry with the card whose cardNumber equals its code_card.
                // Example: with cards A and B and histories for A and C, one pair (A, historyA)
                // results and C is dropped. If A had two history entries, two pairs and so two
                // CardDb rows for A would be built.
                val migrationData = allCardHistoryCacheList
                    .filter { cardNumberCardCacheMap[it.code_card] != null }
                    .map { OldCardHistory(cardNumberCardCacheMap[it.code_card]!!, it) }

                // all favourite cards, which has no history
                val cardNumbersWithHistory = migrationData.map { it.oldCard.cardNumber }.toSet()
                // Cards with no matching history, such as B above, get only their own card fields
                // and keep CardDb's default status and balances.
                val allNewCards = getOldCards()
                    .filter { it.cardNumber !in cardNumbersWithHistory }
                    .map {
                        constructNewCardByOldCard(it)
                    }
                if (allNewCards.isNotEmpty()) {
                    jobs.add(
                        async {
                            roomDbInstance.cardDao().updateOrInsertIfNotExist(allNewCards)
                        }
                    )
                }

                if (migrationData.isNotEmpty()) {
                    // Save all favourite cards with history
                    val cardJobs = migrationData
                        .filterNotNull()
                        .map {
                            constructNewCardByPair(it)
                        }
                    if (cardJobs.isNotEmpty()) {
                        jobs.add(
                            async {
                                roomDbInstance.cardDao().updateOrInsertIfNotExist(cardJobs)
                            }
                        )
                    }
                }

            }

            // Order
            if (getOldOrders().isNotEmpty()) {
                // Each old order becomes an OrderDb that carries only its id, token and phone.
                val newOrders = getOldOrders().map {
                    constructNewOrderByOldOrder(it)
                }
                try {
                    jobs.add(
                        async {
                            roomDbInstance.orderDao().updateOrInsertIfNotExist(newOrders)
                        }
                    )
                } catch (e: NullPointerException) {
                    FirebaseCrashlytics.getInstance().log("DataMigrationFragment: order is null")
                }
            }

            // After getting data from preference, remove them from prefs
            if (jobs.isEmpty()) {
                letUserIn()
                deleteOldData()
            } else {
                // Suspends until every write completes. If any write throws, the exception
                // propagates here, and navigation and deletion are not reached, so the preference
                // data stays in place.
                jobs.awaitAll()  // getting data from pref and saving them into Room DB
                letUserIn()
                deleteOldData()
            }
        }
    }

    internal fun deleteOldData() {
        // Uses its own Job rather than uiJob, so deletion keeps running after this fragment is
        // destroyed.
        val scopeIO = CoroutineScope(Dispatchers.IO + Job())
        scopeIO.launch {
            // Old cards data deletion
            deleteAllCards()

            // Old history data deletion
            deleteAllHistory()

            // Old order data deletion
            deleteAllOrders()

            // Reads the keys back after removal. Because save uses apply(), the in-memory
            // preferences already reflect the removals, so the getters return empty lists and the
            // flag gets set.
            if (getOldCards().isEmpty() && getOldHistories().isEmpty() && getOldOrders().isEmpty()) {
                Pref.setDataMigrationFlag(true)
            }
        }
    }

    internal fun letUserIn() {
        // A detached fragment has no activity; that case throws here instead of navigating.
        val mActivity = activity
            ?: throw NullPointerException("null cannot be cast to non-null type uz.anglesey_food.korzinka.MainActivity")
        (mActivity as MainActivity)?.let {
            uiScope.launch {
                var cards: List<CardDb>? = null
                // The Room query runs on the IO dispatcher, and navigation happens only after it
                // returns.
                withContext(Dispatchers.IO) {
                    cards = MyRoomDb.getInstance(requireActivity()).cardDao().getAllCards()
                }
                MoldUtil.replaceContent(requireActivity(), IntroFragment.newInstance())
            }
        }
    }

    /**
     * The card is first built from the old card fields, then the same instance is filled with the
     * history fields and returned.
     */
    internal fun constructNewCardByPair(pair: OldCardHistory): CardDb {
        // add new card
        val newCard = constructNewCardByOldCard(pair.oldCard)

        // add history
        return addHistoryToNewCard(newCard, pair.oldHistory)

    }

    internal fun constructNewCardByOldCard(oldCard: OldCard): CardDb {
        // add new card
        val newCard = CardDb(oldCard.cardNumber).apply {
            phoneNum = oldCard.cardPhone
            name = oldCard.name
            try {
                // createOn is stored as text in the old data. A non-numeric value such as "abc" is
                // logged to Crashlytics and the debug log, and the field keeps CardDb's default.
                createOn = oldCard.createOn.toLong()
            } catch (exc: NumberFormatException) {
                MyDebugUtils.logNonFatalCrashlyticsEx(exc)
                MyDebugUtils.myPrintLn(
                    "DataMigrationFragment",
                    "launchMigration()",
                    "Parse old card createOn",
                    exc.toString()
                )
            }
            // Token data moves from the nested Token object onto flat CardDb fields.
            token = oldCard.token.token
            qrId = oldCard.token.qr_id
            x = oldCard.token.x
            y = oldCard.token.y
            z = oldCard.token.z
        }

        return newCard
    }

    private fun addHistoryToNewCard(newCard: CardDb, oldHistory: History): CardDb {

        return newCard.apply {
            // A missing status maps to Active; any other value is converted by getCardStatusByInt.
            status = if (oldHistory.status != null) {
                getCardStatusByInt(oldHistory.status!!)
            } else CardStatus.Active
            accrued = oldHistory.accrued
            debited = oldHistory.debited
            endBalance = oldHistory.end_balance
            turnoverMonth = oldHistory.turnover_month
            turnoverQuarter = oldHistory.turnover_quarter
            uptMonthlyBonus = oldHistory.upt_monthly_bonus
            uptQuarterBonus = oldHistory.upt_quarter_bonus
        }
    }


    internal fun constructNewOrderByOldOrder(oldOrder: CreateOrderData): OrderDb {
        return OrderDb(id = oldOrder.order_id).apply {
            orderToken = oldOrder.token
            phoneNum = oldOrder.phone
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine still running in uiScope, including pending writes and
        // navigation.
        uiJob.cancel()
    }

    /**
     * One card together with one history entry whose code_card matched that card's number.
     */
    data class OldCardHistory(val oldCard: OldCard, val oldHistory: History)

    /**
     * Shape that Gson fills from the JSON stored under CARDS.
     */
    class OldCard(
        val cardNumber: String,
        val cardPhone: String,
        val name: String = "",
        val createOn: String,
        val token: Token,
    )

    private fun load(key: String, def: String? = null): String? {
        return sp.getString(key, def)
    }

    /**
     * A null value removes the key instead of storing null. apply() updates memory immediately and
     * writes to disk in the background.
     */
    private fun save(key: String, value: String?) {
        sp.edit().apply {
            if (value != null) {
                putString(key, value)
            } else {
                remove(key)
            }
        }.apply()
    }

    //THIS IS THE PART OF MIGRATION CODE
    internal fun getOldOrders(): List<CreateOrderData> {
        // A missing key yields "" through the default, which TextUtils.isEmpty turns into an empty
        // list.
        val json = load(USER_ORDERS, "")
        return if (TextUtils.isEmpty(json)) {
            listOf()
        } else {
            Gson().fromJson(json, orderInfo)
        }
    }

    private fun deleteAllOrders() {
        save(USER_ORDERS, null)
    }

    internal fun getOldCards(): List<OldCard> {
        val json = load(CARDS, "")
        if (TextUtils.isEmpty(json))
            return listOf()
        val list: List<OldCard> = Gson().fromJson(json, cardType)
        // Sorts by createOn as text, not as a number, so "10" comes before "9".
        return list.sortedBy { it.createOn }
    }

    private fun deleteAllCards() {
        save(CARDS, null)
    }

    internal fun getOldHistories(): List<History> {
        val json = load(HISTORY, "")
        return if (TextUtils.isEmpty(json)) {
            listOf()
        } else {
            Gson().fromJson(json, historyType)
        }
    }

    private fun deleteAllHistory() {
        save(HISTORY, null)
    }


}
