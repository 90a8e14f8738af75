/*
 * Runnable that replaces the current content of owner.owner's activity with a new
 * DashboardChoiceFragment through MoldUtil.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import uz.anglesey_food.korzinka.mold.MoldUtil

private class DashboardFragmentReloadPageContent22(
    private val owner: DashboardFragmentReloadPageContent2,
) : Runnable {

    override fun run() {
        owner.owner.run {
            // requireActivity throws if the fragment is detached when this runs.
            MoldUtil.replaceContent(requireActivity(), DashboardChoiceFragment.newInstance())
        }
    }
}
