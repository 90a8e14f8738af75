package changephonenumber

/** The change-phone-number store keeps no state of its own; every step goes out as a label. */
class ChangePhoneNumberState
