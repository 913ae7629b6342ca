package com.peldevo.dao.impl;

import android.content.Context;

import com.peldevo.dao.PlanningEntityDao;
import com.peldevo.db.DatabaseHelper;
import com.peldevo.entity.planning.PlanningTypeInfo2;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * ORMLite-backed PlanningEntityDao. It uses the same lazy helper and print-and-swallow error
 * handling as BaseEntityImpl, except the bulk save, whose failure reaches the caller.
 */
public class PlanningEntityImpl implements PlanningEntityDao {
    private DatabaseHelper helper = null;
    private Context mContext = null;

    public PlanningEntityImpl(Context conetext) {
        this.mContext = conetext;
    }

    @Override
    public void saveOrUpdate(PlanningTypeInfo2 planning) {

        try {
            getHelper().getPlanningDao().createOrUpdate(planning);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * First removes every row that queryAll() currently returns, then inserts or updates each
     * given planning, all in one transaction. Any failure, including one from a null list, leaves
     * the old rows and reaches the caller as an unchecked exception.
     */
    @Override
    public void saveOrUpdate(List<PlanningTypeInfo2> plannings) {

        try {
            // Turning autocommit off begins a transaction on the writable database, so the delete
            // and the writes below are committed together by commit().
            AndroidDatabaseConnection db = new AndroidDatabaseConnection(getHelper().getWritableDatabase(), true);
            db.setAutoCommit(false);
            getHelper().getPlanningDao().delete(queryAll());
            for(PlanningTypeInfo2 planning:plannings){
                getHelper().getPlanningDao().createOrUpdate(planning);
            }
            db.commit(null);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            // Not committed: ending the transaction here rolls it back.
            if (getHelper().getWritableDatabase().inTransaction()) {
                getHelper().getWritableDatabase().endTransaction();
            }
        }
    }

    /**
     * Returns every row. An empty table gives an empty list; a failure gives null.
     */
    @Override
    public List<PlanningTypeInfo2> queryAll() {
        List<PlanningTypeInfo2> list = null;
        try {
            list = getHelper().getPlanningDao().queryForAll();
            Dao<PlanningTypeInfo2, Integer> planningDao = getHelper().getPlanningDao();
            list = planningDao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Releases only if this instance acquired the helper, which keeps the shared reference count
     * balanced.
     */
    @Override
    public void release() {
        if (helper != null) {
            OpenHelperManager.releaseHelper();
            helper = null;
        }
    }

    /**
     * Acquires the shared helper lazily; it must be paired with release().
     */
    private DatabaseHelper getHelper() {
        if (helper == null) {
            helper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
        }
        return helper;
    }

    /**
     * Matches on the isCheck column. A null argument or a failed query returns null.
     */
    @Override
    public List<PlanningTypeInfo2> queryBaseEntity(String isCheck) {

        List<PlanningTypeInfo2> list = null;
        if (isCheck != null) {
            try {
                Dao<PlanningTypeInfo2, Integer> planningDao = getHelper().getPlanningDao();
                list = planningDao.queryBuilder().where().eq("isCheck", isCheck).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * Matches on the id column. A null id returns null.
     */
    @Override
    public List<PlanningTypeInfo2> queryPlanningEntitys(Integer id) {
        List<PlanningTypeInfo2> list = null;
        if (id != null) {
            try {
                Dao<PlanningTypeInfo2, Integer> planningDao = getHelper().getPlanningDao();
                list = planningDao.queryBuilder().where().eq("id", id).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Removes rows whose id equals the argument. No match deletes nothing.
     */
    @Override
    public void delete(Integer id) {
        try {
            DeleteBuilder<PlanningTypeInfo2, Integer> deleteBuilder = getHelper().getPlanningDao().deleteBuilder();
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row, since no WHERE clause is set.
     */
    @Override
    public void deleteAll() {
        try {
            DeleteBuilder<PlanningTypeInfo2, Integer> deleteBuilder = getHelper().getPlanningDao().deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
