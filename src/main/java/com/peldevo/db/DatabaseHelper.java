/*
 * Opens the SQLite file named by DATABASE_NAME through ORMLite and hands out typed DAOs for four
 * entity tables. When the database is first created, it creates one table per entity class. When
 * the version rises, it drops all four tables and creates them again, so stored rows do not
 * survive an upgrade. The DAO getters call ORMLite's getDao for the matching class and throw
 * SQLException to their callers.
 */
package com.peldevo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.peldevo.entity.Searchhistory;
import com.peldevo.entity.bank.BankCardEntity;
import com.peldevo.entity.home.BaseEntity;
import com.peldevo.entity.planning.PlanningTypeInfo2;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "wywl1.db";
    /**
     * Raising this value makes Android call onUpgrade on the next open, which wipes and rebuilds
     * every table.
     */
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // If one createTable throws, the exception is printed and the tables after it in this list
        // are not created.
        try {
            TableUtils.createTable(connectionSource, Searchhistory.class);
            TableUtils.createTable(connectionSource, BankCardEntity.class);
            TableUtils.createTable(connectionSource, BaseEntity.class);
            TableUtils.createTable(connectionSource, PlanningTypeInfo2.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors such as a missing table, so a database with only
            // some tables still gets through the drops to onCreate.
            TableUtils.dropTable(connectionSource, Searchhistory.class, true);
            TableUtils.dropTable(connectionSource, BankCardEntity.class, true);
            TableUtils.dropTable(connectionSource, BaseEntity.class, true);
            TableUtils.dropTable(connectionSource, PlanningTypeInfo2.class, true);
            onCreate(database, connectionSource);

        } catch (SQLException e) {
        }
    }

    @Override
    public void close() {
        super.close();

    }

    /**
     * Each DAO's second type argument is the entity's id type: Long here and for BankCardEntity,
     * String for BaseEntity, and Integer for PlanningTypeInfo2.
     */
    public Dao<Searchhistory, Long> getSearchhistoryDao() throws SQLException {
        return getDao(Searchhistory.class);
    }

    public Dao<BankCardEntity, Long> getBankCardEntityDao() throws SQLException {
        return getDao(BankCardEntity.class);
    }

    public Dao<BaseEntity, String> getBaseEntityDao() throws SQLException {
        return getDao(BaseEntity.class);
    }

    public Dao<PlanningTypeInfo2, Integer> getPlanningDao() throws SQLException{
        return getDao(PlanningTypeInfo2.class);
    }

}
