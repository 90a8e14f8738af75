/*
 * Acts on the version response. Any version other than "1.0" triggers versionNotMatch if
 * requestFragment is visible. A match starts the client-directory request, with versionMatch as
 * its success action. Failures and a false isSuccess call requestFail.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.MobileVersion
import uz.anglesey_food.korzinka.mold.MoldFragment

class RequestVersionCallback(
    private val requestFail: () -> Unit,
    private val requestFragment: MoldFragment,
    private val versionNotMatch: () -> Unit,
    private val versionMatch: () -> Unit,
    fragment: MoldFragment,
) : NetworkCallback<MobileVersion>(fragment) {

    override fun fail(t: Throwable) {
        requestFail.invoke()
    }

    override fun done(result: MobileVersion) {

        if (result.isSuccess) {
            // A null data counts as a match, so it proceeds to the directory request just as "1.0"
            // does.
            if (result.data != null && "1.0" != result.data?.version) {
                if (requestFragment.isVisible) {
                    versionNotMatch.invoke()
                }
                return
            }
            NetworkApi.requestClientDirectory(requestFragment,
                { versionMatch.invoke() },
                requestFail
            )
            return
        }
        requestFail.invoke()
    }
}
