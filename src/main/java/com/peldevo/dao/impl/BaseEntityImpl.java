/*
 * Reads and writes BaseEntity rows through the ORMLite DAO of a DatabaseHelper. The helper is
 * taken from OpenHelperManager on first use and held until release(). Each operation catches
 * SQLException, prints it and carries on, so a failed query returns null and a failed write leaves
 * no trace for the caller. After release(), the next call fetches the helper again.
 */
package com.peldevo.dao.impl;

import android.content.Context;

import com.peldevo.dao.BaseEntityDao;
import com.peldevo.db.DatabaseHelper;
import com.peldevo.entity.home.BaseEntity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class BaseEntityImpl implements BaseEntityDao {
    private DatabaseHelper helper = null;
    private Context mContext = null;

    /**
     * Only the context is stored here; no database work happens until the first operation calls
     * getHelper().
     */
    public BaseEntityImpl(Context conetext) {
        this.mContext = conetext;
    }

    @Override
    public void saveOrUpdate(BaseEntity baseEntity) {

        try {
            getHelper().getBaseEntityDao().createOrUpdate(baseEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    @Override
    public List<BaseEntity> queryAll() {
        // Stays null if either query throws, so callers must handle null as well as an empty list.
        List<BaseEntity> list = null;
        try {
            list = getHelper().getBaseEntityDao().queryForAll();
            Dao<BaseEntity, String> baseDao = getHelper().getBaseEntityDao();
            list = baseDao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void release() {
        // The null check means release() gives the helper back at most once for each getHelper()
        // fetch, which keeps OpenHelperManager's usage count balanced.
        if (helper != null) {
            OpenHelperManager.releaseHelper();
            helper = null;
        }
    }

    /**
     * Returns the cached helper, or on the first call or after release() fetches one from
     * OpenHelperManager using the stored context.
     */
    private DatabaseHelper getHelper() {
        if (helper == null) {
            helper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
        }
        return helper;
    }

    /**
     * Matches on the code column. A null argument or a failed query returns null; no match
     * returns an empty list.
     */
    @Override
    public List<BaseEntity> queryBaseEntity(String code) {

        List<BaseEntity> list = null;
        if (code != null) {
            try {
                Dao<BaseEntity, String> baseDao = getHelper().getBaseEntityDao();
                list = baseDao.queryBuilder().where().eq("code", code).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    @Override
    public List<BaseEntity> queryBaseEntitys(String id) {
        // Matches the "Id" column. A null id or a failed query returns null, and no match returns
        // an empty list.
        List<BaseEntity> list = null;
        if (id != null) {
            try {
                Dao<BaseEntity, String> baseDao = getHelper().getBaseEntityDao();
                list = baseDao.queryBuilder().where().eq("Id", id).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void delete(String id) {
        try {
            DeleteBuilder<BaseEntity, String> deleteBuilder = getHelper().getBaseEntityDao().deleteBuilder();
            // Removes every row whose Id column equals id. Errors are printed and ignored.
            deleteBuilder.where().eq("Id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAll() {
        try {
            // With no where clause, the builder deletes every row in the table.
            DeleteBuilder<BaseEntity, String> deleteBuilder = getHelper().getBaseEntityDao().deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
