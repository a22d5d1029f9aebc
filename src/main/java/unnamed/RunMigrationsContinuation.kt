/*
 * Applies migrations in order, each seeing the previous one's output. Only those whose
 * shouldMigrate is true run, and their cleanUp calls are queued in cleanUps rather than run.
 */
package unnamed

import androidx.datastore.core.DataMigration

internal suspend fun <T> runMigrations(
    migrations: MutableList<DataMigration<T>>,
    cleanUps: MutableList<suspend () -> Unit>,
    api: T
): T {
    var currentData = api

    migrations.forEach {
        if (it.shouldMigrate(currentData)) {
            cleanUps.add {
                it.cleanUp()
            }
            currentData = it.migrate(currentData)
        }
    }

    return currentData
}
