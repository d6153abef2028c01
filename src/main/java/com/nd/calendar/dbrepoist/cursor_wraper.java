/*
 * Presents a SQLite3 TableResult, whose rows are String arrays, through Android's Cursor
 * interface. The position lives in _index and the current row in _row, and each successful move
 * updates both together. Every typed getter reads from _row and parses the text for numeric types.
 * Only moveToNext, moveToFirst, moveToLast and moveToPosition change position; the other
 * navigation, observer and metadata methods return constants or do nothing.
 */
package com.nd.calendar.dbrepoist;

import SQLite3.TableResult;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public class cursor_wraper implements Cursor {

	/**
	 * Holds the current row's cells. It stays null for an empty table, so the getters throw
	 * NullPointerException there.
	 */
	private String[] _row = null;
	/**
	 * Starts at -1 before any move and becomes the row count once moveToNext runs past the end.
	 */
	private int _index = -1;
	private TableResult _table = null;

	public cursor_wraper(TableResult tableresult) {
		_table = tableresult;
		// Row 0 is loaded while _index stays -1, so getString right after construction reads the
		// first row, and a following moveToNext also lands on row 0.
		if (_table.rows.size() > 0) {
			_row = (String[])_table.rows.firstElement();
		}
	}
	
	
	/**
	 * Only feeds isClosed; the table and current row stay readable after close.
	 */
	boolean _isclosed = false;
	@Override
	public void close() { _isclosed = true;}

	@Override
	public void copyStringToBuffer(int  columnIndex, CharArrayBuffer   buffer) {

	}

	@Override
	public void deactivate() {

	}

	@Override
	public byte[] getBlob(int columnIndex) {
		return null;
	}

	@Override
	public  int	getColumnCount() {
		return _table.ncolumns;
	}

	
	@Override
	public int getColumnIndex(String columnName) {
		// Compares names with exact, case-sensitive String.equals, so a null name never matches.
		for (int i = 0; i < _table.ncolumns; i++) {
			String v = _table.column[i];
			if(columnName != null && columnName.equals(v)) return i;
		}
		return 0;
	}

	@Override
	public int getColumnIndexOrThrow(String  columnName)
			throws IllegalArgumentException {
		return 0;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return _table.column[columnIndex];
	}

	@Override
	public String[] getColumnNames() {
		return _table.column;
	}

	@Override
	public int getCount() {
		return _table.rows.size();
	}

	@Override
	public double getDouble(int  columnIndex) {
		// Cells are stored as text, so the numeric getters parse them on each call. For example,
		// "12" gives 12 from getInt, while "1.5" makes getInt throw NumberFormatException.
		return Double.parseDouble(_row[columnIndex]);
	}

	@Override
	public Bundle getExtras() {
		return null;
	}

	@Override
	public float getFloat(int  columnIndex) {
		return Float.parseFloat(_row[columnIndex]);
	}

	@Override
	public int getInt(int  columnIndex) {
		return Integer.parseInt(_row[columnIndex]);
	}

	@Override
	public long getLong(int  columnIndex) {
		return Long.parseLong(_row[columnIndex]);
	}

	@Override
	public int getPosition() {
		return 0;
	}

	@Override
	public short getShort(int  columnIndex) {
		return Short.parseShort(_row[columnIndex]);
	}

	@Override
	public String getString(int  columnIndex) {
		return _row[columnIndex];
	}

	@Override
	public int getType(int  columnIndex) {
		return 0;
	}

	@Override
	public boolean getWantsAllOnMoveCalls() {
		return false;
	}

	@Override
	public boolean isAfterLast() {
		// Becomes true once the cursor has moved past the last row. With an empty table and
		// _index at -1 it is also true.
		return _table.nrows == 0 || _index >= _table.nrows;
	}

	@Override
	public boolean isBeforeFirst() {
		return false;
	}

	@Override
	public boolean isClosed() {
		return _isclosed;
	}

	@Override
	public boolean isFirst() {
		return false;
	}

	@Override
	public boolean isLast() {
		return false;
	}

	@Override
	public boolean isNull(int columnIndex) {
		// Returns true when the cell of the current row holds no value.
		return _row[columnIndex] == null;
	}

	@Override
	public boolean move(int  offset) {
		return false;
	}

	@Override
	public boolean moveToFirst() {
		// An empty result returns false and leaves the position unchanged.
		if(_table.rows.size()<=0) return false;
		_index = 0;
		_row = (String[])_table.rows.firstElement();
		return true;
	}

	@Override
	public boolean moveToLast() {
		if(_table.rows.size()<=0) return false;
		// With 5 rows this sets _index to 4, so a later moveToNext returns false and sets _index
		// to 5.
		_index = _table.rows.size()-1;
		_row = (String[])_table.rows.lastElement();
		return true;
	}

	@Override
	public boolean moveToNext() {
		// Past the last row it returns false and leaves the position after last; from _index -1
		// the first call lands on row 0, so a plain moveToNext loop visits every row once.
		if(_index<_table.rows.size()-1){ 
			_index++;
			_row = (String[])_table.rows.elementAt(_index);
			return true;
		}
		_index = _table.rows.size();
		return false;
	}

	@Override
	public boolean moveToPosition(int  position) {
		// Valid positions run from 0 to count-1. With 3 rows, 3 or -1 returns false and keeps the
		// current row.
		if(position<0 || position >=_table.rows.size()) return false;
		_index = position;
		_row = (String[])_table.rows.elementAt(_index);
		return true;
	}

	@Override
	public boolean moveToPrevious() {
		return false;
	}

	@Override
	public void registerContentObserver(ContentObserver  observer) {

	}

	@Override
	public void registerDataSetObserver(DataSetObserver  observer) {

	}

	@Override
	public boolean requery() {
		return false;
	}

	@Override
	public Bundle respond(Bundle  extras) {
		return null;
	}

	@Override
	public void setNotificationUri(ContentResolver  cr, Uri uri) {

	}

	@Override
	public void unregisterContentObserver(ContentObserver  observer) {

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver  observer) {

	}


	@Override
	public void setExtras(Bundle extras) {
	}

	@Override
	public Uri getNotificationUri() {
		return null;
	}
}
