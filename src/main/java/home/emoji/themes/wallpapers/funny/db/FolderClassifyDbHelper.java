/*
 * Holds one process-wide helper for the package-to-folder classification database. The first
 * getInstance call stores the application context and builds the helper. While the helper is being
 * built, opening the writable database runs onCreate on a new file, which creates the table and
 * then fills it from a CSV asset. Queries then go through the DAO taken from a single session,
 * selecting rows by folder id.
 */
package home.emoji.themes.wallpapers.funny.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import home.emoji.themes.wallpapers.funny.db.entity.DaoMaster;
import home.emoji.themes.wallpapers.funny.db.entity.DaoSession;
import home.emoji.themes.wallpapers.funny.db.entity.PkgClassifyEntity;
import home.emoji.themes.wallpapers.funny.db.entity.PkgClassifyEntityDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class FolderClassifyDbHelper extends DaoMaster.OpenHelper {

    /**
     * Created lazily under the class lock in getInstance and never replaced.
     */
    private static FolderClassifyDbHelper instance;

    // The shipped classification rows, one "pkg_name,folder_name,folder_id" line each after a
    // header line. They fill the table when the database file is first created.
    private static final String DATA_ASSET = "folder_classify.csv";

    // Set before the helper is built: the database opens, and onCreate runs, during construction.
    private static Context appContext;

    /**
     * Field initializers run after super() and before the constructor body, so this line opens the
     * database and may trigger onCreate before pkgClassifyDao is set.
     */
    private DaoMaster daoMaster = new DaoMaster(getWritableDb());
    private final DaoSession daoSession = daoMaster.newDefaultSession();
    private final PkgClassifyEntityDao pkgClassifyDao;

    private FolderClassifyDbHelper(Context context) {
        super(context, "folder_classify.db");
        pkgClassifyDao = daoSession.pkgClassifyDao;
    }

    /**
     * Only the first caller's context is used; later calls get the same instance whatever context
     * they pass.
     */
    public static FolderClassifyDbHelper getInstance(Context context) {
        synchronized (FolderClassifyDbHelper.class) {
            if (instance == null) {
                appContext = context.getApplicationContext();
                instance = new FolderClassifyDbHelper(appContext);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(Database db) {
        // The superclass creates the table first, so the inserts below have a target.
        super.onCreate(db);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(appContext.getAssets().open(DATA_ASSET), "UTF-8"))) {
            // Skips the CSV header line.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // Trims the line and splits it on commas, so " com.x,Tools,3 " gives ["com.x",
                // "Tools", "3"] and is stored as pkg_name "com.x", folder_name "Tools" and
                // folder_id 3.
                String[] cols = line.trim().split(",");
                // Rows with any other number of columns are skipped; a third column that isn't an
                // integer throws NumberFormatException, which the IOException catch does not
                // handle.
                if (cols.length == 3) {
                    db.execSQL("INSERT INTO " + PkgClassifyEntityDao.TABLENAME + " (pkg_name, folder_name, folder_id) VALUES (?, ?, ?)",
                            new Object[]{cols[0].trim(), cols[1].trim(), Integer.parseInt(cols[2].trim())});
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset ends database creation with an unchecked exception.
            throw new IllegalStateException("Cannot read " + DATA_ASSET, e);
        }
    }

    /**
     * Returns every row whose folder_id equals the argument, or an empty list when none match.
     */
    public final List<PkgClassifyEntity> queryByFolderId(int folderId) {
        return pkgClassifyDao.queryBuilder()
                .where(PkgClassifyEntityDao.Properties.folderId.eq(folderId))
                .build()
                .list();
    }
}
