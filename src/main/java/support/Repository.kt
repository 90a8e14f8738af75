package support

/** The repository the home graph's parent (app.di3.AppComponent) hands out as getRepository2; no caller reads a member yet. */
interface Repository

/** The plain Repository the activity graph (app.di.component2.ComponentFactory) hands down to the home graph; it has no members to implement. */
class PlainRepository : Repository
