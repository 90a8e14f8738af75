package bankcard3

import addbankcard2.AddBankTelroLioCodeInputDeps
import bankcard.feature.AddBankCardDependencies

/** What the add bank card flow takes from its opener: what its card form and its code page take. */
interface AddBankCardDeps : AddBankCardDependencies, AddBankTelroLioCodeInputDeps
