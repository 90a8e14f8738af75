/*
 * Function object that forwards each invocation to reloadCardContent on owner.owner.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

private class DashboardFragmentReloadCardContent12(
    private val owner: DashboardFragmentReloadCardContent1
) : () -> Unit {

    override fun invoke() {
        owner.owner.reloadCardContent()
    }
}
