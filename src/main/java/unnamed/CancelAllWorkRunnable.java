/*
 * Cancels every unfinished work spec and records when this happened as a preference. Both steps
 * run inside a single transaction on the work database.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class CancelAllWorkRunnable extends CancelWorkRunnable {
    public final WorkManagerImpl workManager;

    @Override
    public final void runInternal() {
        WorkDatabase workDatabase = this.workManager.mWorkDatabase;
        workDatabase.beginTransaction();
        try {
            // cancel is inherited from CancelWorkRunnable and is called once for each id that
            // getAllUnfinishedWork returns.
            for (String workSpecId : workDatabase.workSpecDao().getAllUnfinishedWork()) {
                cancel(this.workManager, workSpecId);
            }
            WorkDatabase workDatabase2 = this.workManager.mWorkDatabase;
            long currentTimeMillis = System.currentTimeMillis();
            Preference preference = new Preference("last_cancel_all_time_ms", currentTimeMillis);
            workDatabase2.preferenceDao().insertPreference(preference);
            // Marking success lets endTransaction commit. If anything above throws, the finally
            // block ends the transaction without this mark and it rolls back.
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }

    public CancelAllWorkRunnable(WorkManagerImpl workManager) {
        this.workManager = workManager;
    }
}
