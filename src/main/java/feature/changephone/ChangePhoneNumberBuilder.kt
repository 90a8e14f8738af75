/*
 * Declares the builder contract for the change-phone-number feature and its factory. The
 * companion's create hands the build context, the parent deps and the context's model to the
 * factory returned by FeedbackDetailsHost.
 */
package feature.changephone

import loyalty.phone.CardNumber
import loyalty.phone.PhoneInputView
import rib.RibHost

public interface ChangePhoneNumberBuilder : ChangePhoneNumberInputDeps {

    public fun getFeatureDeps(): PhoneInputView

    /** Creates a [ChangePhoneNumberBuilder] for the given build context. */
    public companion object {
        public fun create(
            buildContext: RibHost,
            changePhoneNumberInputDeps: ChangePhoneNumberInputDeps,
        ): ChangePhoneNumberBuilder {
            return FeedbackDetailsHost.factory().create(
                buildContext,
                changePhoneNumberInputDeps,
                buildContext.model as CardNumber,
            )
        }
    }

    public interface Factory {
        public fun create(
            buildContext: RibHost,
            parentInput: ChangePhoneNumberInputDeps,
            modelInput: CardNumber,
        ): ChangePhoneNumberBuilder
    }
}
