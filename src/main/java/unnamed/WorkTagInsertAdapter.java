/*
 * Insert helper for WorkTag rows. INSERT OR IGNORE skips any row that would violate a constraint,
 * and bind maps tag to parameter 1 and work spec id to parameter 2.
 */
package unnamed;

public final class WorkTagInsertAdapter extends EntityInsertHelper {
    public WorkTagInsertAdapter(SharedDatabase database) {
        super(database, 1);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SqlStatement sqlStatement, Object entity) {
        WorkTag workTag = (WorkTag) entity;
        String tag = workTag.tag;
        // A null field is bound as SQL NULL rather than passed to bindString.
        if (tag == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, tag);
        }
        String workSpecId = workTag.workSpecId;
        if (workSpecId == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, workSpecId);
        }
    }
}
