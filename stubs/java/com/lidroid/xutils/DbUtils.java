/*
 * Stand-in for xUtils 2's DbUtils (com.lidroid.xutils), which no registry serves: only the members
 * base.BaseService calls, on Android's SQLite. Each entity class gets a table named after the class
 * (dots made underscores) with one column per field of a plain type (strings, numbers, booleans,
 * dates); fields of other types are not stored. A field named "id" or "_id" is the key, generated
 * when it is a number left unset; an entity without one is keyed by SQLite's rowid.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DbUtils {
	private static final String TAG = "xUtils";

	private final SQLiteDatabase database;
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Each call opens the database file again and builds a new DbUtils. The library instead keeps
	 * one instance per database name, and it can also place the file outside the app's private
	 * folder.
	 */
	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	/** Whether a call that writes several rows writes them in one transaction. */
	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	/** Whether each statement is written to the log. */
	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public void createTableIfNotExist(Class<?> entityType) throws DbException {
		Table table = Table.of(entityType);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
		for (int i = 0; i < table.columns.size(); i++) {
			Field f = table.columns.get(i);
			sql.append(i == 0 ? "" : ", ").append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
			if (f == table.id) {
				sql.append(isNumber(f.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		execute(sql.append(')').toString());
	}

	/** Inserts the entity; a generated key is written back into its id field. */
	public void saveBindingId(Object entity) throws DbException {
		Table table = table(entity.getClass());
		long rowId;
		try {
			rowId = database.insertOrThrow(table.quotedName(), null, table.values(entity, !table.hasKey(entity)));
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
		log("insert into " + table.name);
		if (table.id != null && isNumber(table.id.getType()) && !table.hasKey(entity)) {
			table.set(entity, table.id, rowId);
		}
	}

	/** Replaces the row of the entity's key, or inserts it when the entity has no key yet. */
	public void saveOrUpdate(Object entity) throws DbException {
		Table table = table(entity.getClass());
		if (table.id == null || !table.hasKey(entity)) {
			saveBindingId(entity);
			return;
		}
		try {
			database.insertWithOnConflict(table.quotedName(), null, table.values(entity, false), SQLiteDatabase.CONFLICT_REPLACE);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
		log("replace into " + table.name);
	}

	public void saveAll(final List<?> entities) throws DbException {
		inTransaction(new Work() {
			@Override
			public void run() throws DbException {
				for (Object entity : entities) {
					saveBindingId(entity);
				}
			}
		});
	}

	public void saveOrUpdateAll(final List<?> entities) throws DbException {
		inTransaction(new Work() {
			@Override
			public void run() throws DbException {
				for (Object entity : entities) {
					saveOrUpdate(entity);
				}
			}
		});
	}

	/** Updates each entity's row, found by its key. */
	public void updateAll(final List<?> entities) throws DbException {
		inTransaction(new Work() {
			@Override
			public void run() throws DbException {
				for (Object entity : entities) {
					Table table = table(entity.getClass());
					if (table.id == null || !table.hasKey(entity)) {
						throw new DbException("no key to update " + entity);
					}
					try {
						database.update(table.quotedName(), table.values(entity, false), table.keyWhere(),
								new String[] { String.valueOf(table.get(entity, table.id)) });
					} catch (RuntimeException e) {
						throw new DbException(e);
					}
					log("update " + table.name);
				}
			}
		});
	}

	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		Table table = table(entityType);
		try {
			database.delete(table.quotedName(), whereBuilder.getWhere(), whereBuilder.getArgs());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
		log("delete from " + table.name + " where " + whereBuilder.getWhere());
	}

	public void deleteById(Class<?> entityType, Object idValue) throws DbException {
		Table table = table(entityType);
		try {
			database.delete(table.quotedName(), table.keyWhere(), new String[] { String.valueOf(idValue) });
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
		log("delete from " + table.name + " by key " + idValue);
	}

	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		List<T> found = query(entityType, table(entityType).keyWhere(), new String[] { String.valueOf(idValue) }, "1");
		return found.isEmpty() ? null : found.get(0);
	}

	/** The first row the selector matches, or null. */
	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		List<Object> found = query((Class<Object>) selector.getEntityType(), selector.getWhereBuilder().getWhere(),
				selector.getWhereBuilder().getArgs(), "1");
		return found.isEmpty() ? null : (T) found.get(0);
	}

	/** Every row the selector matches, in the order they were stored. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		// findById, findFirst and findAll create a missing table and then answer null or an empty
		// list. The library answers null without creating the table.
		return (List<T>) query(selector.getEntityType(), selector.getWhereBuilder().getWhere(),
				selector.getWhereBuilder().getArgs(), null);
	}

	private <T> List<T> query(Class<T> entityType, String where, String[] args, String limit) throws DbException {
		Table table = table(entityType);
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			// Rows come back sorted by rowid. The library sorts them only when the selector names
			// an order.
			cursor = database.query(table.quotedName(), null, where, args, null, null, "rowid", limit);
			while (cursor.moveToNext()) {
				result.add(table.read(entityType, cursor));
			}
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		log("select from " + table.name + " where " + where);
		return result;
	}

	/** The entity's table, created first when it is missing. */
	private Table table(Class<?> entityType) throws DbException {
		createTableIfNotExist(entityType);
		return Table.of(entityType);
	}

	private interface Work {
		void run() throws DbException;
	}

	private void inTransaction(Work work) throws DbException {
		if (!allowTransaction) {
			work.run();
			return;
		}
		database.beginTransaction();
		try {
			work.run();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	private void execute(String sql) throws DbException {
		try {
			database.execSQL(sql);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
		log(sql);
	}

	private void log(String what) {
		if (debug) {
			Log.d(TAG, what);
		}
	}

	private static boolean isNumber(Class<?> type) {
		return type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == byte.class || type == Byte.class;
	}

	private static String sqlType(Class<?> type) {
		if (isNumber(type) || type == boolean.class || type == Boolean.class || type == Date.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return "TEXT";
	}

	private static boolean isColumnType(Class<?> type) {
		return type == String.class || type == char.class || type == Character.class || !"TEXT".equals(sqlType(type));
	}

	/** The columns of one entity class. */
	private static final class Table {
		final String name;
		final List<Field> columns = new ArrayList<Field>();
		/** The key field, or null when rowid is the key. */
		Field id;

		private Table(Class<?> entityType) {
			name = entityType.getName().replace('.', '_');
			for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int m = f.getModifiers();
					if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !isColumnType(f.getType())) {
						continue;
					}
					f.setAccessible(true);
					columns.add(f);
					if (id == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
						id = f;
					}
				}
			}
		}

		static Table of(Class<?> entityType) {
			return new Table(entityType);
		}

		String quotedName() {
			return '"' + name + '"';
		}

		String keyWhere() {
			return (id == null ? "rowid" : '"' + id.getName() + '"') + " = ?";
		}

		/** Whether the entity's key is set (a number key of 0 counts as unset). */
		boolean hasKey(Object entity) {
			if (id == null) {
				return false;
			}
			Object key = get(entity, id);
			return key != null && !(key instanceof Number && ((Number) key).longValue() == 0);
		}

		ContentValues values(Object entity, boolean withoutKey) {
			ContentValues values = new ContentValues();
			for (Field f : columns) {
				if (withoutKey && f == id) {
					continue;
				}
				Object v = get(entity, f);
				String column = f.getName();
				if (v == null) {
					values.putNull(column);
				} else if (v instanceof Boolean) {
					values.put(column, (Boolean) v ? 1 : 0);
				} else if (v instanceof Date) {
					values.put(column, ((Date) v).getTime());
				} else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
					values.put(column, ((Number) v).longValue());
				} else if (v instanceof Number) {
					values.put(column, ((Number) v).doubleValue());
				} else {
					values.put(column, v.toString());
				}
			}
			return values;
		}

		<T> T read(Class<T> entityType, Cursor cursor) {
			try {
				Constructor<T> constructor = entityType.getDeclaredConstructor();
				constructor.setAccessible(true);
				T entity = constructor.newInstance();
				for (Field f : columns) {
					int i = cursor.getColumnIndex(f.getName());
					if (i < 0 || cursor.isNull(i)) {
						continue;
					}
					Class<?> t = f.getType();
					Object v;
					if (t == String.class) {
						v = cursor.getString(i);
					} else if (t == char.class || t == Character.class) {
						v = cursor.getString(i).charAt(0);
					} else if (t == boolean.class || t == Boolean.class) {
						v = cursor.getInt(i) != 0;
					} else if (t == Date.class) {
						v = new Date(cursor.getLong(i));
					} else if (t == float.class || t == Float.class) {
						v = cursor.getFloat(i);
					} else if (t == double.class || t == Double.class) {
						v = cursor.getDouble(i);
					} else {
						v = cursor.getLong(i);
					}
					set(entity, f, v);
				}
				return entity;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot build " + entityType.getName(), e);
			}
		}

		Object get(Object entity, Field f) {
			try {
				return f.get(entity);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		/** Sets a field, narrowing a long read from the database to the field's number type. */
		void set(Object entity, Field f, Object v) {
			Class<?> t = f.getType();
			if (v instanceof Long) {
				long n = (Long) v;
				if (t == int.class || t == Integer.class) {
					v = (int) n;
				} else if (t == short.class || t == Short.class) {
					v = (short) n;
				} else if (t == byte.class || t == Byte.class) {
					v = (byte) n;
				}
			}
			try {
				f.set(entity, v);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
