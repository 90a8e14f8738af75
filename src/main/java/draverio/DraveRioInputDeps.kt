package draverio

/**
 * What the recovery page's input page graph ([DraveRioComponent]) takes from the page's graph
 * (app.component6.DraveRioComponent), which implements only app.component6.AppDependencies' getters:
 * a member added here takes the name and type of one of those.
 */
interface DraveRioInputDeps
