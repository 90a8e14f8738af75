package evvanix

/**
 * What the recovery page's card selection graph ([DraveRioSelection]) takes from the page's graph
 * (app.component6.DraveRioComponent), which implements only app.component6.AppDependencies' getters:
 * a member added here takes the name and type of one of those.
 */
interface DraveRioDeps
