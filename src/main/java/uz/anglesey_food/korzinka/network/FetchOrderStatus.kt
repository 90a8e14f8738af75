package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.OrderDataItem
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.OrderListResponse
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.MyRoomDb

internal suspend fun fetchOrderStatus(
    roomDbInstance: MyRoomDb,
    activity: MainActivity,
    fragment: MoldFragment,
    uiScope: CoroutineScope,
    onFail: (Throwable) -> Unit,
    onDone: (List<OrderDataItem>) -> Unit,
) {
    // The database read runs on the IO dispatcher; the request itself is enqueued after it
    // returns.
    val userOrders = withContext(Dispatchers.IO) {
        roomDbInstance.orderDao().getAllOrders()
    }

    // With no stored orders no request is sent, and neither onFail nor onDone runs; the "please wait" dialog
    // the caller showed is closed, as a reply would close it.
    if (userOrders.isNullOrEmpty()) {
        activity.progressDialog?.dismiss()
        return
    }
    val filters = userOrders.map {
        // One "token[]" part per order, so every stored order's status is asked for in one call.
        MultipartBody.Part.createFormData("token[]", it.orderToken)
    }
    App.api.orderStatus(filters).enqueue(object : NetworkCallback<OrderListResponse>(fragment) {
        override fun fail(t: Throwable) {
            when (t) {
                is UnknownHostException, is SocketTimeoutException -> {
                    // Retry the same request once the user reacts to the network error
                    activity.networkUnknown {
                        // The retry reuses the same scope, database and callbacks, so its result
                        // still reaches the original onDone.
                        NetworkApi.requestOrderStatus(fragment, uiScope, roomDbInstance, onFail, onDone)
                    }
                }
                else -> onFail(t)
            }
        }

        override fun done(result: OrderListResponse) {
            if (result.isSuccess && result.data != null) {
                // Only the payload is handed on, typed Any?, though null is ruled out above.
                onDone(result.data)
            } else {
                ErrorApi.showError(activity, result)
            }
        }
    })
}
