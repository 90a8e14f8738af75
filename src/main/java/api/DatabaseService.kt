package api

/**
 * Retrofit interface the home graph's parent (app.di3.AppComponent) hands out as getDatabase2.
 * Its callers so far only receive it (no calls yet), so it declares no endpoints.
 */
interface DatabaseService

/** The plain DatabaseService the activity graph (app.di.component2.ComponentFactory) hands down to the home graph; it has no members to implement. */
class PlainDatabaseService : DatabaseService
