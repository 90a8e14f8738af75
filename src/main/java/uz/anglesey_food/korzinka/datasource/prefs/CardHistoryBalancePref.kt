/*
 * Caches card balance histories and news items in a private SharedPreferences file, each as a Gson
 * JSON array. Each card's balance history has its own key, prefixed with the card code. News lives
 * under one key: it is merged by id when written and sorted newest first when read. Missing or
 * empty entries read back as empty lists.
 */
package uz.anglesey_food.korzinka.datasource.prefs

import android.content.Context
import android.text.TextUtils
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.datasource.CardBalance
import uz.anglesey_food.korzinka.datasource.NewsItem
import uz.anglesey_food.korzinka.util.DateUtil

object CardHistoryBalancePref {
    private val sp by lazy {
        App.instance.getSharedPreferences("korzinka_history_cache_pref_v7", Context.MODE_PRIVATE)
    }


    private fun load(key: String, default: String? = null): String? = sp.getString(key, default)

    private fun save(key: String, value: String?) {
        sp.edit {
            if (value != null) {
                putString(key, value)
            }else{
                remove(key)
            }
        }
    }


    private const val CARD_BALANCE = "api:card_balance"
    /**
     * The TypeToken keeps the List element type that Gson needs, because a plain class literal
     * loses it.
     */
    private val cardBalance = object : TypeToken<List<CardBalance>>() {}.type
    fun getCardBalanceHistory(cardCode: String): List<CardBalance> {
        // The key is per card: card code 123 reads "123:api:card_balance". A card with nothing
        // saved gets null, which gives an empty list.
        val json = load("$cardCode:${CARD_BALANCE}")
        return if (TextUtils.isEmpty(json)) {
            emptyList()
        } else {
            Gson().fromJson<List<CardBalance>>(json, cardBalance)
        }
    }

    fun saveCardBalanceHistory(cardCode: String, items: List<CardBalance>) {
        save("$cardCode:$CARD_BALANCE", Gson().toJson(items))
    }

    private val newsItem = object :  TypeToken<List<NewsItem>>() {}.type
    fun getNews(): List<NewsItem> {
        val json = load(NEWS)
        return if (TextUtils.isEmpty(json)) {
            emptyList()
        } else {
            Gson().fromJson<List<NewsItem>>(json, newsItem).sortedByDescending {
                DateUtil.parse(it.created_at).time
            }
        }
    }

    fun setNews(value: List<NewsItem>) {
        if (value.isNotEmpty()) {
            // LinkedHashMap keyed by id. Stored items go in first. Incoming items then replace
            // same-id entries in place, and new ids are appended. Example: stored a,b plus
            // incoming b',c saves a,b',c.
            val newsMap = linkedMapOf<String, NewsItem>()
            getNews().forEach { newsItem ->
                newsMap[newsItem.id] = newsItem
            }
            value.forEach { newsItem ->
                newsMap[newsItem.id] = newsItem
            }
            save(NEWS, Gson().toJson(newsMap.values))
        } else {
            // An empty list writes "[]", which clears the stored news.
            save(NEWS, Gson().toJson(value))
        }
    }

    private const val NEWS = "api:news"

    // Property form of the news accessors, as the news screen reads and writes it.
    var news: List<NewsItem>
        @JvmName("newsGet") get() = getNews()
        @JvmName("newsSet") set(value) = setNews(value)
}
