/*
 * Stand-in for xUtils 2's WhereBuilder (see DbUtils): the conditions of a WHERE clause, joined by AND.
 * Values travel as bound arguments; an empty builder matches every row.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WhereBuilder {
	private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "like");

	private final StringBuilder clause = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	private WhereBuilder() {
	}

	public static WhereBuilder b() {
		return new WhereBuilder();
	}

	/** One condition, e.g. {@code b("type", "=", "1")}. */
	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder().and(columnName, op, value);
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		if (!OPERATORS.contains(op.toLowerCase())) {
			throw new IllegalArgumentException("unsupported operator: " + op);
		}
		if (clause.length() > 0) {
			clause.append(" AND ");
		}
		if (value == null) {
			clause.append('"').append(columnName).append('"').append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
		} else {
			clause.append('"').append(columnName).append("\" ").append(op).append(" ?");
			args.add(toArg(value));
		}
		return this;
	}

	/** The clause without "WHERE", or null when there is no condition. */
	public String getWhere() {
		return clause.length() == 0 ? null : clause.toString();
	}

	public String[] getArgs() {
		return args.isEmpty() ? null : args.toArray(new String[0]);
	}

	static String toArg(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value ? "1" : "0";
		}
		if (value instanceof Date) {
			return String.valueOf(((Date) value).getTime());
		}
		return value.toString();
	}
}
