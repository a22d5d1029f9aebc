/*
 * Applies migrations in order inside one data update, then runs the cleanups of the migrations
 * that ran.
 */
package unnamed

class SequentialRunner<T> {

    companion object {
        suspend fun <T> runAll(migrations: List<Migration<T>>, updater: DataUpdater<T>) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // Each migration sees the previous one's output: with A migrating and B skipped, B is
            // checked against A's result and only A's cleanup is queued.
            updater.updateData { startingData ->
                migrations.fold(startingData) { data, migration ->
                    if (migration.shouldMigrate(data)) {
                        // Queued before migrating; if the update throws, the cleanup loop below is
                        // never reached.
                        cleanUps.add { migration.cleanUp() }
                        migration.migrate(data)
                    } else {
                        data
                    }
                }
            }
            // Every cleanup runs even if an earlier one fails; the first failure is thrown with the others suppressed
            var failure: Throwable? = null
            // Cleanups run in migration order, only after the update returns.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            failure?.let { throw it }
        }
    }
}
