/*
 * Reflection base for entities: each public field, inherited ones included, is copied between the
 * object and an Android Cursor row or a JSON object by matching the field name to a column or key.
 * Loading skips absent, empty or "null" values so earlier defaults survive, and TransToJson writes
 * the fields back out. Reflection, parsing and JSON errors are caught and printed or logged rather
 * than thrown.
 */
package com.nd.todo.task.entity;

import android.database.Cursor;
import android.util.Log;

import com.nd.todo.common.PubFun;
import com.nd.todo.common.StrFun;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class _BaseClass implements Serializable {

	private static final long serialVersionUID = 2860304765888438777L;
	
	public long MODIFY_TIME;/* 修改记录时间 */
	public int STATE_ID;//$sample:0:normal;1:del
	public String CREATE_TIME = "1900-01-01"; //创建时间
	public String JSON;

	public _BaseClass() {
		JSON = ""; 
	}

	/**
	 * Copies values position by position between the two getFields arrays, reading from this and
	 * writing into _bc; the loop length comes from this object's array.
	 */
	public void CloneTo(_BaseClass _bc) {
		try {
			Field[] fds1 = this.getClass().getFields();
			Field[] field = _bc.getClass().getFields();
			int fl = fds1.length;
			for (int i = 0; i < fl; i++) {
				field[i].set(_bc, fds1[i].get(this));
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each field takes the column with exactly its name; the value is first read as text for the
	 * empty check, then re-read with the getter that fits the field type. Returns false only after
	 * a caught reflection error, possibly with some fields already set.
	 */
	public boolean LoadFormCursor(Cursor cursor) {
		try {
			Field[] field = this.getClass().getFields();
			int fl = field.length;
			for (int i = 0; i < fl; i++) {
				Class<?> type = field[i].getType();
				int idx = cursor.getColumnIndex(field[i].getName());
				if (idx >= 0) {
					String vl = null;
					try {
						vl = cursor.getString(idx);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// 空值不覆盖字段
					if (vl == null || vl.equals("") || vl.equals("null"))
						continue;
					if (type.equals(double.class)) {
						double dv = cursor.getDouble(idx);
						field[i].setDouble(this, dv);
					} else if (type.equals(int.class)) {
						int iv = cursor.getInt(idx);
						field[i].setInt(this, iv);
					} else if (type.equals(long.class))
						field[i].setLong(this, cursor.getLong(idx));
					else if (type.equals(boolean.class)) {
						// Booleans accept stored 1 and 0 as well as text: "1" gives true, "0"
						// false, and anything else goes through Boolean.parseBoolean, so "yes"
						// becomes false.
						if (!(vl.equals("1") || vl.equals("0")))
							field[i].setBoolean(this, Boolean.parseBoolean(vl));
						else
							field[i].setBoolean(this, vl.equals("1") ? true
									: false);
					} else {
						field[i].set(this, vl);
					}
				}
			}
			return true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same name-matching rule against JSON keys, but every value is parsed from its string form;
	 * "abc" for an int field throws NumberFormatException, an IllegalArgumentException, so the
	 * loop stops and returns false with earlier fields kept.
	 */
	public boolean LoadFormJson(JSONObject json) {
		try {
			Field[] field = this.getClass().getFields();
			int fl = field.length;
			for (int i = 0; i < fl; i++) {
				Class<?> type = field[i].getType();
				String columnName = field[i].getName();
				if (!json.has(columnName))
					continue;
				// Android's getString converts numbers and booleans to text, so {"status":2}
				// arrives here as "2".
				String vl = json.getString(columnName);
				 
				// 空值不覆盖字段
				if (vl == null || vl.equals("null") || vl.equals(""))
					continue;

				if (type.equals(double.class)) {
					field[i].setDouble(this, StrFun.StringToDouble(vl));
				} else if (type.equals(int.class)) {
					field[i].setInt(this, Integer.parseInt(vl));
				} else if (type.equals(long.class))
					field[i].setLong(this, Long.parseLong(vl));
				else if (type.equals(boolean.class))
					field[i].setBoolean(this, Boolean.parseBoolean(vl));
				else
					field[i].set(this, vl);
			}
			return true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Malformed text returns false before any field is touched.
	 */
	public boolean LoadFromJson(String jsonstring) {
		try {
			JSONObject json = new JSONObject(jsonstring);
			return LoadFormJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Puts each public field under its own name, MODIFY_TIME and JSON included; a failing put ends
	 * the loop and the partly filled object is still returned.
	 */
	public JSONObject TransToJson(List subcls) {
		JSONObject json = new JSONObject();
		try {
			Field[] field = this.getClass().getFields();

			int fl = field.length;

			for (int i = 0; i < fl; i++) {
				json.put(field[i].getName(), field[i].get(this));
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	//根据属性名称获取属性值
	public Object getPropertyValue(String name){
		// getField only resolves public fields; an unknown name is logged and null returned, which
		// a caller cannot tell from a field that holds null.
		try {
			Class<?> cls = this.getClass();
			Object obj =  cls.getField(name).get(this);
			return obj;
		} catch (Exception e) {
			Log.v("getPropertyValue", PubFun.getErrorMessage(e));
		}
		return null;
	}

	//根据属性名设置属性值
	public void setPropertyValue(String name,Object value){
		try {
			Class<?> cls = this.getClass();
			// No conversion is done, so the value must already fit the field type (an Integer
			// unboxes into an int field); mismatches are only logged.
			cls.getField(name).set(this, value);
			return;
		} catch (Exception e) {
			Log.v("setPropertyValue", PubFun.getErrorMessage(e));
		}
		return;
	}		
}
