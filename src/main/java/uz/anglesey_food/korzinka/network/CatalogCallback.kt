/*
 * Handles the catalog request. A successful reply with data is stored through CachePref.setCatalog
 * and then passed to onDone. Connectivity failures and unsuccessful replies are shown through
 * ErrorApi, and other throwables go to onFail.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.Catalog
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.CatalogRepository
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.mold.MoldFragment

internal class CatalogCallback(
    private val activity: MainActivity,
    private val onFail: (Throwable) -> Unit,
    private val onDone: (Catalog) -> Unit,
    private val fragment: MoldFragment,
    callbackFragment: MoldFragment
) : NetworkCallback<CatalogRepository>(callbackFragment) {
    override fun fail(t: Throwable) {
        // Connectivity errors become a Repository made from the network_unk string. All other
        // throwables reach onFail.
        when (t) {
            is UnknownHostException,
            is SocketTimeoutException -> ErrorApi.showError(
                activity,
                Repository(
                    "-1",
                    "",
                    activity.getString(R.string.network_unk)
                )
            )
            else -> onFail(t)
        }
    }

    override fun done(result: CatalogRepository) = when {
        // Both isSuccess and non-null data are required, so the !! calls below cannot throw. A
        // success flag with null data falls to the error branch.
        result.isSuccess.and(result.data != null) -> {
            CachePref.setCatalog(result.data!!)
            onDone(result.data!!)
        }
        else -> {
            ErrorApi.showError(activity, result)
        }
    }

}
