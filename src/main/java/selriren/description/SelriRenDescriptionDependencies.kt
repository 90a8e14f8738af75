package selriren.description

/**
 * What the SelriRen description's graph ([SelriRenDescriptionComponent]) takes from the home graph
 * (app.di3.HomeComponent), which extends it. The sheet reads nothing of its parent, so it names no
 * member.
 */
interface SelriRenDescriptionDependencies
