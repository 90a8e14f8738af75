package app.mapping11

import app.navigation5.CheckVoucherComponent.CheckVoucherDependency
import voucher.check.VoucherResult

/** The check voucher store's results that end the check, as the check's output to its parent. */
object TerminalEffectMapper {

    class TerminalEffect(val effect: CheckVoucherDependency?)

    /** Only a dismissed check ends it; every other result stays inside the check. */
    fun toTerminalEffect(result: VoucherResult): TerminalEffect = TerminalEffect(
        when (result) {
            VoucherResult.Empty -> CheckVoucherDependency.EmptyDependency
            else -> null
        }
    )
}
