/*
 * Checks a raw code string by wrapping it in CodeInput.Code for the inherited validate.
 */
package app.voucher4

import app.config.CacheConfig

class CodeValidator : CacheConfig() {
    fun isCodeValid(code: String): Boolean {
        return this.validate(RedeemScreen.CodeInput.Code(code))
    }
}
