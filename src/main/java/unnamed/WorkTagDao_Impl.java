/*
 * Data access for work tags. It reads the distinct tags of one work spec id, inserts a set of tags
 * for an id, and deletes every tag of an id. Each call first runs SharedDatabase's suspension
 * check. Writes run in a transaction that is marked successful only if the statement returns
 * without throwing. The insert and delete statements come from helpers built once in the
 * constructor and reused on every call.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class WorkTagDao_Impl implements WorkTagDao {
    public final SharedDatabase database;
    public final WorkTagInsertAdapter insertAdapter;
    public final WorkTagDeleteQuery deleteQuery;

    public WorkTagDao_Impl(SharedDatabase database) {
        this.database = database;
        this.insertAdapter = new WorkTagInsertAdapter(database);
        this.deleteQuery = new WorkTagDeleteQuery(database);
    }

    @Override
    public final List<String> getTagsForWorkSpecId(String workSpecId) {
        // The 1 is the number of bind arguments. A null id binds SQL NULL, and because
        // work_spec_id=NULL is never true in SQL, the list comes back empty.
        SqlQuery query = SqlQuery.create("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        this.database.checkNotSuspended();
        Cursor cursor = AppUtils2.queryCopyIfNeeded(this.database, query, false);
        try {
            ArrayList<String> tags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Tags stored as SQL NULL come back as null entries.
                tags.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return tags;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void insertTags(String workSpecId, Set<String> tags) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        // Each tag gets its own transaction, so a failure partway leaves the earlier tags stored.
        // INSERT OR IGNORE skips rows that violate a constraint, and an empty set writes nothing.
        for (String tag : tags) {
            insert(new WorkTag(tag, workSpecId));
        }
    }

    @Override
    public final void deleteTagsForWorkSpecId(String workSpecId) {
        this.database.checkNotSuspended();
        SqlStatement statement = this.deleteQuery.acquire();
        statement.bindString(1, workSpecId);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement goes back to deleteQuery after the transaction ends, whether or not
            // the delete succeeded.
            this.deleteQuery.release(statement);
        }
    }

    public final void insert(WorkTag workTag) {
        this.database.checkNotSuspended();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(workTag);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
