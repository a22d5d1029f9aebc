package unnamed;

public final class WorkSpecPeriodIndexMigration extends kr2 {
   public static final WorkSpecPeriodIndexMigration INSTANCE = new WorkSpecPeriodIndexMigration();

   @Override
   public final void a(xz4 db) {
      ((nf1) db).k("\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ");
   }

   /**
    * Schema 7 to 8 adds the period_start_time index; IF NOT EXISTS makes reruns harmless.
    */
   public WorkSpecPeriodIndexMigration() {
      super(7, 8);
   }
}
