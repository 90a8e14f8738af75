/*
 * Routes the outcome of a news request. A missing host or a timeout is shown through ErrorApi as a
 * Repository built on the spot that carries only the network_unk string, with no retry. Other
 * throwables go to onFail.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.NewsData
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import androidx.fragment.app.FragmentActivity

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.NewsRepository
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldFragment

internal class GetNewsCallback(
    networkFragment: MoldFragment,
    private val activity: FragmentActivity,
    private val onFail: (t: Throwable) -> Unit,
    private val onDone: (news: NewsData) -> Unit,
    private val fragment: MoldFragment
) : NetworkCallback<NewsRepository>(networkFragment) {

    override fun fail(t: Throwable) {
        when (t) {
            is UnknownHostException, is SocketTimeoutException -> {
                ErrorApi.showError(
                    activity, Repository(
                        "-1", "",
                        activity.getString(R.string.network_unk)
                    )
                )
            }
            else -> onFail(t)
        }
    }

    override fun done(result: NewsRepository) {
        // An unsuccessful reply and a null data field both go to ErrorApi, so onDone only ever
        // gets a non-null NewsData, unwrapped from the reply.
        if (!result.isSuccess || result.data == null) {
            ErrorApi.showError(activity, result)
        } else {
            onDone(result.data)
        }

    }
}
