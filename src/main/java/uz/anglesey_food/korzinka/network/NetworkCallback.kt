/*
 * Adapts a Retrofit Callback so that every response or failure first dismisses the MainActivity
 * progress dialog. The result is dropped if the fragment has no activity or is not visible.
 * Otherwise it goes to one of two hooks: done for a successful non-null body, or fail for network
 * errors and non-2xx responses.
 */
package uz.anglesey_food.korzinka.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.mold.MoldFragment

abstract class NetworkCallback<R>(private val fragment: MoldFragment) : Callback<R> {

    abstract fun done(result: R)
    abstract fun fail(t: Throwable)

    override fun onFailure(call: Call<R>, t: Throwable) {
        fragment.activity ?: return

        (fragment.activity as MainActivity).progressDialog?.dismiss()

        if (!fragment.isVisible) {
            return
        }

        fail(t)
    }

    override fun onResponse(call: Call<R>, response: Response<R>) {
        fragment.activity ?: return

        (fragment.activity as MainActivity).progressDialog?.dismiss()

        if (!fragment.isVisible) {
            return
        }

        if (response.isSuccessful) {
            // A successful response with a null body calls neither done nor fail.
            response.body()?.also {
                done(it)
            }
            return
        }

        // The error body text becomes the Throwable message, falling back to the unk_error string
        // when the body is null.
        fail(
            Throwable(
                response.errorBody()?.string()
                    ?: fragment.getString(uz.anglesey_food.korzinka.R.string.unk_error)
            )
        )
    }
}
