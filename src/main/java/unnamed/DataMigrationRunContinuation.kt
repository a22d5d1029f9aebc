/*
 * Runs the given migrations for the initializer by passing both to
 * DataMigrationInitializer.runMigrations.
 */
package unnamed

internal suspend fun runDataMigrations(thisRef: InitializerApi<Any>, migrations: List<DataMigration<Any>>): Unit = DataMigrationInitializer.runMigrations(migrations, thisRef)
