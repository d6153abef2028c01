/*
 * Builds up a table name and a selection for SQLiteDatabase calls. Each where call wraps its
 * clause in parentheses, joins it to the others with AND and appends its arguments in placeholder
 * order. query, update and delete pass the combined selection, or null when no clause was added,
 * in which case every row matches.
 */
package com.nd.commplatform.promot_obf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one table's selection from several where clauses (joined with AND, their arguments kept
 * in order) and runs query, update or delete with it.
 */
public class QueryBuilder {
	private String table;
	private final StringBuilder selection = new StringBuilder();
	private final List<String> selectionArgs = new ArrayList<String>();

	public QueryBuilder table(String table) {
		this.table = table;
		return this;
	}

	/** A null or empty selection adds nothing. */
	public QueryBuilder where(String selection, String[] selectionArgs) {
		if (TextUtils.isEmpty(selection)) {
			return this;
		}
		if (this.selection.length() > 0) {
			this.selection.append(" AND ");
		}
		// The parentheses keep an OR inside one clause from mixing with the AND: where("a=? OR
		// b=?") then where("c=?") gives (a=? OR b=?) AND (c=?) with three arguments.
		this.selection.append('(').append(selection).append(')');
		// The arguments of a clause with an empty selection are dropped too, because the method
		// returns before this point.
		if (selectionArgs != null) {
			this.selectionArgs.addAll(Arrays.asList(selectionArgs));
		}
		return this;
	}

	private String selection() {
		// Null, rather than an empty string, is returned when there is no filter.
		return selection.length() == 0 ? null : selection.toString();
	}

	private String[] args() {
		return selectionArgs.toArray(new String[selectionArgs.size()]);
	}

	public Cursor query(SQLiteDatabase db, String[] projection, String sortOrder) {
		return db.query(table, projection, selection(), args(), null, null, sortOrder);
	}

	public int update(SQLiteDatabase db, ContentValues values) {
		return db.update(table, values, selection(), args());
	}

	public int delete(SQLiteDatabase db) {
		return db.delete(table, selection(), args());
	}
}
