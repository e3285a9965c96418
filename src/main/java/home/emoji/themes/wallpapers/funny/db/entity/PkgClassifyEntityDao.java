/*
 * Maps PkgClassifyEntity objects to rows of PKG_CLASSIFY_ENTITY for greenDAO. Column positions are
 * the same everywhere: 0 id, 1 pkg_name, 2 folder_name, 3 folder_id. Statements bind at position
 * plus one, and cursor reads use offset plus position. Properties lists those same positions, so a
 * new column must be added in every one of these places in the same order.
 */
package home.emoji.themes.wallpapers.funny.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PkgClassifyEntityDao extends AbstractDao<PkgClassifyEntity, Long> {

    public static final String TABLENAME = "PKG_CLASSIFY_ENTITY";

    public PkgClassifyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db) {
        // Empty, so the statement is a plain CREATE TABLE that fails if the table already exists.
        String constraint = "";
        db.execSQL("CREATE TABLE " + constraint + "\"PKG_CLASSIFY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"pkg_name\" TEXT," + // 1: pkgName
                "\"folder_name\" TEXT," + // 2: folderName
                "\"folder_id\" INTEGER NOT NULL );"); // 3: folderId
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PkgClassifyEntity entity) {
        // Statements are reused, so clearing stops the values of an earlier entity from leaking
        // into null fields here; an unbound parameter is written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // When id is null, position 1 stays unbound, so SQLite assigns the rowid.
            stmt.bindLong(1, id);
        }

        String pkgName = entity.pkgName;
        if (pkgName != null) {
            stmt.bindString(2, pkgName);
        }

        String folderName = entity.folderName;
        if (folderName != null) {
            stmt.bindString(3, folderName);
        }
        // folderId is a primitive and is always bound; the column is NOT NULL.
        stmt.bindLong(4, entity.folderId);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, PkgClassifyEntity entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pkgName = entity.pkgName;
        if (pkgName != null) {
            stmt.bindString(2, pkgName);
        }

        String folderName = entity.folderName;
        if (folderName != null) {
            stmt.bindString(3, folderName);
        }
        stmt.bindLong(4, entity.folderId);
    }

    @Override
    public Long getKey(PkgClassifyEntity entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PkgClassifyEntity entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public PkgClassifyEntity readEntity(Cursor cursor, int offset) {
        return new PkgClassifyEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),  // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),   // pkgName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),   // folderName
                cursor.getInt(offset + 3)   // folderId
        );
    }

    @Override
    public void readEntity(Cursor cursor, PkgClassifyEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.pkgName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.folderName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.folderId = cursor.getInt(offset + 3);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(PkgClassifyEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /**
     * Each Property gives the column position, the Java type, the field name, the primary key flag
     * and the column name used in queries such as queryByFolderId.
     */
    public static class Properties {

        public final static Property id = new Property(0, Long.class, "id", true, "_id");

        public final static Property pkgName = new Property(1, String.class, "pkgName", false, "pkg_name");

        public final static Property folderName = new Property(2, String.class, "folderName", false, "folder_name");

        public final static Property folderId = new Property(3, int.class, "folderId", false, "folder_id");

    }
}
