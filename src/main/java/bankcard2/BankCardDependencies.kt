package bankcard2

/**
 * What the bank card screen's graph (BankCardComponent) takes from the home graph (app.di3.HomeComponent), which extends it. The child
 * graph that reads it is not in the tree yet, so it names no member so far.
 */
interface BankCardDependencies
