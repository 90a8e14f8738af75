package support

/** The repository the home graph's parent (app.di3.AppComponent) hands out as getRepository2; no caller reads a member yet. */
interface Repository
