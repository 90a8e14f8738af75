/*
 * Handles the result of the send-feed request. Unknown-host and timeout failures open the network
 * prompt from MainActivity, whose action reissues NetworkApi.requestSendFeed with the same
 * arguments. Other failures go to onFail, and a parsed Repository whose isSuccess is false goes to
 * ErrorApi.showError instead of onDone.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.FeedInfo
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldFragment

/**
 * requestFragment is the fragment a retry is sent for, while fragment is the one the base class
 * checks for an activity and visibility.
 */
class RequestSendFeedCallback(
    private val activity: MainActivity,
    private val requestFragment: MoldFragment,
    private val feedInfo: FeedInfo,
    private val onFail: (result: Throwable) -> Unit,
    private val onDone: (result: Repository) -> Unit,
    fragment: MoldFragment,
) : NetworkCallback<Repository>(fragment) {

    override fun fail(t: Throwable) {
        when (t) {
            // Connectivity problems: let the user retry the same request
            is UnknownHostException, is SocketTimeoutException -> {
                activity.networkUnknown {
                    NetworkApi.requestSendFeed(
                        requestFragment, feedInfo, onFail, onDone
                    )
                }
            }
            else -> {
                onFail.invoke(t)
            }
        }
    }

    override fun done(result: Repository) {
        if (result.isSuccess) {
            onDone.invoke(result)
        } else {
            ErrorApi.showError(activity, result)
        }
    }

}
