package addbankcard

/**
 * What the add bank card bootstrapper hands to its executor: Start asks for a payment page.
 */
internal sealed interface AddBankCardAction {
    object Start : AddBankCardAction
}
