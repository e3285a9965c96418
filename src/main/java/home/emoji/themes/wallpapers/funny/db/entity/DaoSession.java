/*
 * A greenDAO session for the package classification table: it copies the registered DAO config,
 * gives the copy an identity scope of the requested type, and exposes one DAO bound to this
 * session.
 */
package home.emoji.themes.wallpapers.funny.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {

    private final DaoConfig pkgClassifyDaoConfig;

    public final PkgClassifyEntityDao pkgClassifyDao;

    public DaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(database);

        // Cloning gives this session its own identity cache, so entities cached here are not
        // shared with other sessions.
        pkgClassifyDaoConfig = daoConfigMap.get(PkgClassifyEntityDao.class).clone();

        pkgClassifyDaoConfig.initIdentityScope(type);

        pkgClassifyDao = new PkgClassifyEntityDao(pkgClassifyDaoConfig, this);
        // Registers the DAO so the generic session methods can find it by the entity class.
        registerDao(PkgClassifyEntity.class, pkgClassifyDao);
    }
}
