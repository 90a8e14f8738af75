/*
 * Wraps the given code validator in a new CacheHolder, one per call.
 */
package app.voucher.check

import app.cache.CacheHolder
import app.voucher4.CodeValidator

object VoucherCheckFactory {
    fun createVoucherCheckConnector(
        checkVoucherDataInputProducer: CodeValidator
    ): CacheHolder {
        return CacheHolder(checkVoucherDataInputProducer)
    }
}
