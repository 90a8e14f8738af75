package support

/** What the resource policy offers the screens and stores that ask for it; no caller reads a member yet. */
interface ResourceSupport

/** The plain ResourceSupport the activity graph (app.di.component2.ComponentFactory) hands down to the home graph; it has no members to implement. */
class PlainResourceSupport : ResourceSupport
