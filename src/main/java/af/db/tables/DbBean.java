package af.db.tables;

/**
 * Common base of the greenDAO entities. VideoDataRepository hands any entity to the session's
 * generic insert, update and delete calls through this type; the session finds the DAO by the
 * entity's class.
 */
public abstract class DbBean {
}
