package uz.anglesey_food.korzinka.datasource

/** The server's answer to the catalog call: cities, districts, projects, shops, feedback types. */
class CatalogRepository(
    code: String,
    status: String,
    message: String?,
    val data: Catalog?
) : Repository(code, status, message)
