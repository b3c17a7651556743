/*
 * Builds one greenDAO DAO each for UserBook, UserBookIndexProcess and Word from a shared config
 * map, and registers each one with the session so that entity-level session calls can find the
 * right DAO. Each config is cloned before its identity scope is set up. That keeps this session's
 * entity caches apart from the map's templates and from other sessions built from the same map.
 * clear() empties those caches, and the getters return the same DAO instances for the life of the
 * session.
 */
package com.ixtevan.edu.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userBookDaoConfig;
    private final DaoConfig userBookIndexProcessDaoConfig;
    private final DaoConfig wordDaoConfig;

    private final UserBookDao userBookDao;
    private final UserBookIndexProcessDao userBookIndexProcessDao;
    private final WordDao wordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the map has no entry for a DAO class, get() returns null and the clone call throws,
        // so the map must hold all three DAO classes before construction.
        userBookDaoConfig = daoConfigMap.get(UserBookDao.class).clone();
        userBookDaoConfig.initIdentityScope(type);

        userBookIndexProcessDaoConfig = daoConfigMap.get(UserBookIndexProcessDao.class).clone();
        userBookIndexProcessDaoConfig.initIdentityScope(type);

        wordDaoConfig = daoConfigMap.get(WordDao.class).clone();
        wordDaoConfig.initIdentityScope(type);

        // The configs are fully prepared first because each DAO takes its config and this session
        // when it is constructed.
        userBookDao = new UserBookDao(userBookDaoConfig, this);
        userBookIndexProcessDao = new UserBookIndexProcessDao(userBookIndexProcessDaoConfig, this);
        wordDao = new WordDao(wordDaoConfig, this);

        registerDao(UserBook.class, userBookDao);
        registerDao(UserBookIndexProcess.class, userBookIndexProcessDao);
        registerDao(Word.class, wordDao);
    }
    
    /**
     * Only the in-memory identity scopes are emptied; database rows stay as they are, and later
     * loads build fresh objects.
     */
    public void clear() {
        userBookDaoConfig.clearIdentityScope();
        userBookIndexProcessDaoConfig.clearIdentityScope();
        wordDaoConfig.clearIdentityScope();
    }

    public UserBookDao getUserBookDao() {
        return userBookDao;
    }

    public UserBookIndexProcessDao getUserBookIndexProcessDao() {
        return userBookIndexProcessDao;
    }

    public WordDao getWordDao() {
        return wordDao;
    }

}
