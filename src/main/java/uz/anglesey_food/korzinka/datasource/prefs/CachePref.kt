/*
 * Keeps the last catalog in a private SharedPreferences file as a Gson JSON string under one key.
 * getCatalog and setCatalog convert between Catalog and that string, and the catalog property
 * forwards to them. hasCatalog only checks that the key exists.
 */
package uz.anglesey_food.korzinka.datasource.prefs

import android.content.Context
import android.text.TextUtils
import androidx.core.content.edit
import com.google.gson.Gson
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.datasource.Catalog

object CachePref{


    /**
     * Opened on first use through App.instance, not when the object is loaded.
     */
    private val sp by lazy {
        App.instance.getSharedPreferences("korzinka_cache_pref_v7", Context.MODE_PRIVATE)
    }

    private fun load(key: String, default: String? = null): String? = sp.getString(key, default)
    private fun hasValue(key: String) = sp.contains(key)

    private fun save(key: String, value: String?) {
        sp.edit {
            if (value != null) {
                putString(key, value)
            }else{
                remove(key)
            }
        }
    }


    private const val GET_CATALOG = "api:get_catalog"
    val hasCatalog: Boolean
        get() = hasValue(GET_CATALOG)

    fun getCatalog(): Catalog {
        val json = load(GET_CATALOG, "")
        // A missing key loads as the "" default, so an absent catalog yields Catalog.DEFAULT and
        // Gson never parses anything.
        return if (TextUtils.isEmpty(json)) {
            Catalog.DEFAULT
        } else {
            Gson().fromJson<Catalog>(json, Catalog::class.java)
        }
    }
    fun setCatalog(value: Catalog) {
        save(GET_CATALOG, Gson().toJson(value))
    }

    // Property form of the catalog accessors, as the screens read it.
    var catalog: Catalog
        @JvmName("catalogGet") get() = getCatalog()
        @JvmName("catalogSet") set(value) = setCatalog(value)
}
