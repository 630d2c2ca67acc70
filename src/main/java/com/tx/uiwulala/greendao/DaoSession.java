/*
 * A greenDAO session that holds one ActionResponseDao. It clones the shared DaoConfig and gives
 * the clone the requested identity scope, so scope state is not shared between sessions. The DAO
 * is then registered under the entity class, so the session's generic methods can find it.
 */
package com.tx.uiwulala.greendao;

import com.tx.uiwulala.db.ActionResponse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig actionResponseDaoConfig;

    private final ActionResponseDao actionResponseDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from other sessions made by the same
        // DaoMaster.
        actionResponseDaoConfig = daoConfigMap.get(ActionResponseDao.class).clone();
        actionResponseDaoConfig.initIdentityScope(type);

        actionResponseDao = new ActionResponseDao(actionResponseDaoConfig, this);

        // Without this registration, the session's methods taking an ActionResponse would not find
        // its DAO.
        registerDao(ActionResponse.class, actionResponseDao);
    }

    public ActionResponseDao getActionResponseDao() {
        return actionResponseDao;
    }

}
