package app.changephone2

import app.cardverify.CardVerifyContract
import app.cardverify.PhoneChangeRequest
import rib.RibHost

interface ChangePhoneNumberOtpBuilder :
    ChangePhoneNumberOtpDependencies {

    fun contract(): CardVerifyContract

    companion object {
        fun build(
            buildContext: RibHost,
            changePhoneNumberOtpDeps: ChangePhoneNumberOtpDependencies
        ): ChangePhoneNumberOtpBuilder {
            // The request comes from the host params on each build. Params of any other type throw
            // ClassCastException here.
            return DaggerChangePhoneNumberOtpComponent
                .factory()
                .create(
                    buildContext,
                    changePhoneNumberOtpDeps,
                    buildContext.getParams() as PhoneChangeRequest
                )
        }
    }

    interface Factory {
        /**
         * The component factory takes the request as a separate argument so that build can pass in
         * the cast params.
         */
        fun create(
            buildContext: RibHost,
            deps: ChangePhoneNumberOtpDependencies,
            request: PhoneChangeRequest
        ): ChangePhoneNumberOtpBuilder
    }
}
