/*
 * Static helpers over one shared xUtils DbUtils for the database file "psd_new.db", created lazily
 * by getDbUtils with transactions and debug output turned on. Each save, update, delete and find
 * helper fetches that instance, logs any DbException through LogUtils and reports failure by
 * return value instead of throwing: the boolean helpers return false, the single finds return null
 * and find returns an empty list. initDb creates the Searchhistory table if it is missing.
 */
package com.peldevo.base;

import android.content.Context;

import com.peldevo.entity.Searchhistory;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseService {
	public static void initDb(Context context){
		DbUtils db=getDbUtils(context);
		// If the database could not be opened, this returns without creating anything.
		if(db!=null){
			try {
				db.createTableIfNotExist(Searchhistory.class);
			} catch (DbException e) {
				LogUtils.e("初始数据库异常", e);
			}
		}
	}
	
	/**
	 * Shared by all helpers; it stays null after a failed create, so the next call tries again.
	 */
	private static  DbUtils dbUtils;
	public static DbUtils getDbUtils(Context context) {
		// The context of the first successful call is the one the database is created with; later
		// contexts are ignored once dbUtils is set.
		if (dbUtils == null) {
			try {
				dbUtils = DbUtils.create(context, "psd_new.db");
				dbUtils.configAllowTransaction(true);
				dbUtils.configDebug(true);
			} catch (Exception e) {
				LogUtils.e("获取数据库工具类异常", e);
				// Resets to null because a failure can come after create, in
				// configAllowTransaction or configDebug, and no half-configured instance should be
				// returned.
				dbUtils = null;
			}
		}
		return dbUtils;
	}
	
	protected static boolean save(Context context, Object object) {
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				// True means no DbException was thrown; a null database gives false without
				// trying.
				db.saveBindingId(object);
				return true;
			} catch (DbException e) {
				LogUtils.e("保存异常", e);
			}
		}
		return false;
	}
	
	protected static boolean saveOrUpdate(Context context, Object object) {
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				db.saveOrUpdate(object);
				return true;
			} catch (DbException e) {
				LogUtils.e("保存异常", e);
			}
		}
		return false;
	}
	
	protected static boolean saveAll(Context context, List<?> objects) {
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				db.saveAll(objects);
				return true;
			} catch (DbException e) {
				LogUtils.e("保存异常", e);
			}
		}
		return false;
	}
	
	protected static boolean updateAll(Context context, List<?> objects) {
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				db.updateAll(objects);
				return true;
			} catch (DbException e) {
				LogUtils.e("保存异常", e);
			}
		}
		return false;
	}
	
	protected static boolean saveOrUpdateAll(Context context,
			List<?> objects) {
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				db.saveOrUpdateAll(objects);
				return true;
			} catch (DbException e) {
				LogUtils.e("保存异常", e);
			}
		}
		return false;
	}

	protected static boolean delete(Context context, Class<?> clz,
			WhereBuilder whereBuilder) {
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				db.delete(clz, whereBuilder);
				return true;
			} catch (DbException e) {
				LogUtils.e("删除异常", e);
			}
		}
		return false;
	}
	
	protected static boolean deleteById(Context context,long id, Class<?> clz) {
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				db.deleteById(clz, id);
				return true;
			} catch (DbException e) {
				LogUtils.e("删除异常", e);
			}
		}
		return false;
	}
	
	protected static boolean deleteAll(Context context, Class<?> clz) {
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				// WhereBuilder.b() has no conditions added, so the delete applies to every row in
				// clz's table.
				db.delete(clz, WhereBuilder.b());
				return true;
			} catch (DbException e) {
				LogUtils.e("清理异常", e);
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	protected static <T>  Object  findById(Context context,long id,Class<?> clz) {
		Object  found = null;
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				// The cast to T is unchecked and erased, so the caller receives an Object and has
				// to cast it.
				found = (T) db.findById(clz, id);
			} catch (DbException e) {
				LogUtils.e("查找异常", e);
			}
		}
		return found;
	}
	
	protected static Object findFirst(Context context, Selector selector) {
		Object found = null;
		DbUtils db = getDbUtils(context);
		if (db != null) {
			try {
				found = db.findFirst(selector);
			} catch (DbException e) {
				LogUtils.e("查找异常", e);
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	protected static <T>  List<T> find(Context context, Selector selector,Class<?> clz) {
		// The result is never null: an empty list comes back when there is no database, when
		// findAll returns null, or when it throws.
		List<T> list=null;
		DbUtils db=getDbUtils(context);
		if(db==null){
			list=new ArrayList<T>();
		}else {
			try {
				list= (List<T>)db.findAll(selector);
				if(list==null){
					list= new ArrayList<T>();
				}
			} catch (DbException e) {
				LogUtils.e("获取列表异常", e);
				list= new ArrayList<T>();
			}
		}
		
		return list;
	}
	
}
