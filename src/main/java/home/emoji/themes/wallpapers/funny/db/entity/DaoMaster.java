/*
 * Ties the greenDAO schema, version 1 with one table, to the package classification DAO. The
 * constructor registers the DAO class so that its config lands in daoConfigMap. Each session is
 * built from that map, with session-scoped entity caching by default. The nested OpenHelper opens
 * the database at the same version and creates every table on first open.
 */
package home.emoji.themes.wallpapers.funny.db.entity;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {

    public DaoMaster(Database db) {
        // The schema version passed here must match the one given in OpenHelper.
        super(db, 1);
        registerDaoClass(PkgClassifyEntityDao.class);
    }

    public final DaoSession newDefaultSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public abstract static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // Passes a null cursor factory; the version 1 must match the schema version in the
            // DaoMaster constructor.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(Database db) {
            DaoMaster.createAllTables(db);
        }
    }

    @Override
    public final AbstractDaoSession newSession() {
        return newDefaultSession();
    }

    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the single table and runs only on a fresh database, since the statement has no IF
     * NOT EXISTS.
     */
    public static void createAllTables(Database db) {
        PkgClassifyEntityDao.createTable(db);
    }
}
