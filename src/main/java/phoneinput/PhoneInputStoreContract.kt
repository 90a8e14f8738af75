package phoneinput

import com.arkivanov.mvikotlin.core.store.Store

/** The sign-in phone number input's store. */
interface PhoneInputStoreContract : Store<PhoneInputIntent, AuthPhoneInputState, PhoneInputAction>
