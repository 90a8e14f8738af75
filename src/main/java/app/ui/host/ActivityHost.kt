/*
 * Wraps a FragmentActivity as an ActivityHostContract, with no members beyond an empty private
 * companion.
 */
package app.ui.host

import androidx.fragment.app.FragmentActivity

class ActivityHost(
    private val activity: FragmentActivity,
) : ActivityHostContract {

    private companion object
}
