/*
 * Room migration from schema version 7 to 8 that adds an index on the period_start_time column of
 * the workspec table, exposed through one shared INSTANCE.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkSpecPeriodIndexMigration extends Migration {
   public static final WorkSpecPeriodIndexMigration INSTANCE = new WorkSpecPeriodIndexMigration();

   /**
    * IF NOT EXISTS lets the step run even when the index is already present.
    */
   @Override
   public final void migrate(SupportSQLiteDatabase db) {
      ((SupportSQLiteDatabase) db).execSQL("\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ");
   }

   public WorkSpecPeriodIndexMigration() {
      super(7, 8);
   }
}
