/*
 * Caches the first client directory entry of a successful reply in Pref.clientDirectory as JSON
 * and then calls onSuccess. Transport errors, unsuccessful replies and empty data all end in
 * requestFail, which gets no details.
 */
package uz.anglesey_food.korzinka.network

import com.google.gson.Gson

import uz.anglesey_food.korzinka.datasource.MyClientDirectory
import uz.anglesey_food.korzinka.datasource.ResClientDirectory
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment

internal class ClientDirectoryCallback(
    networkFragment: MoldFragment,
    private val requestFail: () -> Unit,
    private val onSuccess: () -> Unit,
    private val fragment: MoldFragment
) : NetworkCallback<ResClientDirectory>(networkFragment) {

    override fun fail(t: Throwable) {
        requestFail()
    }

    override fun done(result: ResClientDirectory) {
        if (!result.isSuccess || result.data.isEmpty()) {
            requestFail()
        } else {
            // The stored millisecond timestamp records when the entry was fetched; entries after
            // the first are dropped.
            Pref.clientDirectory = Gson().toJson(
                MyClientDirectory(
                    result.data.first(),
                    System.currentTimeMillis()
                )
            )

            onSuccess()
        }
    }
}
