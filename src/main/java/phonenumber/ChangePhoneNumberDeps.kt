package phonenumber

import app.phone.otp.ChangePhoneNumberOtpInputDeps

/**
 * What the loyalty card phone change's graph (`app.phonenumber.ChangePhoneNumberComponent`) takes
 * from the graph that opens it: the needs of its code screen, under the same names; its phone input
 * takes a part of them.
 */
interface ChangePhoneNumberDeps : ChangePhoneNumberOtpInputDeps
