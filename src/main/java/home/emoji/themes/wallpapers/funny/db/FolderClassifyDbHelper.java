package home.emoji.themes.wallpapers.funny.db;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.db.entity.DaoMaster;
import home.emoji.themes.wallpapers.funny.db.entity.DaoSession;
import home.emoji.themes.wallpapers.funny.db.entity.PkgClassifyEntity;
import home.emoji.themes.wallpapers.funny.db.entity.PkgClassifyEntityDao;

import java.util.List;

/**
 * Process-wide helper for the folder classification database, reached through getInstance.
 */
public class FolderClassifyDbHelper extends DaoMaster.OpenHelper {

    private static FolderClassifyDbHelper instance;

    /**
     * Field initializers run after super(...) and before the constructor body, so the helper
     * already has its file name when the database is opened here.
     */
    private DaoMaster daoMaster = new DaoMaster(getWritableDb());
    private final DaoSession daoSession = daoMaster.newDefaultSession();
    private final PkgClassifyEntityDao pkgClassifyDao;

    private FolderClassifyDbHelper(Context context) {
        super(context, "folder_classify.db");
        pkgClassifyDao = daoSession.pkgClassifyDao;
    }

    public static FolderClassifyDbHelper getInstance(Context context) {
        // The lock makes sure only one helper, and so one open database, is ever created.
        synchronized (FolderClassifyDbHelper.class) {
            if (instance == null) {
                instance = new FolderClassifyDbHelper(context);
            }
        }
        return instance;
    }

    /**
     * Returns every row for the folder id, or an empty list if none match.
     */
    public final List<PkgClassifyEntity> queryByFolderId(int folderId) {
        return pkgClassifyDao.queryBuilder()
                .where(PkgClassifyEntityDao.Properties.folderId.eq(folderId))
                .build()
                .list();
    }
}
