/*
 * Passes reads and updates through to another Preferences DataStore, freezing each transform
 * result before the delegate stores it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class DataStoreWrapper(private val delegate: DataStore<Preferences>) : DataStore<Preferences> {

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        // The transform must return a MutablePreferences; any other Preferences fails the cast and
        // the update throws.
        return delegate.updateData { prefs ->
            val updated = transform(prefs)
            (updated as MutablePreferences).freeze()
            updated
        }
    }

    override val data: Flow<Preferences>
        get() = delegate.data
}
