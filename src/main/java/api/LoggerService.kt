package api

/**
 * Retrofit interface of the log reports, as the home graph's parent (app.di3.AppComponent) hands it
 * out. Its callers so far only receive it (no calls yet), so it declares no endpoints.
 */
interface LoggerService

/** The plain LoggerService the activity graph (app.di.component2.ComponentFactory) hands down to the home graph; it has no members to implement. */
class PlainLoggerService : LoggerService
