/*
 * Generic SQLite access over the shared DbOpenHelper. Queries come back as lists of rows, each row
 * a map from column name to its text value, and update and delete return the number of affected
 * rows. Each method opens the database, does one operation and closes it again, so no connection
 * is held between calls.
 */
package com.torvarel.zggson.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库通用操作：每一行为 列名→文本 的 Map
 */
public class DbService {
	private DbOpenHelper helper;

	public DbService(Context context) {
		helper = DbOpenHelper.getInstance(context);
	}

	/**
	 * Passes the arguments unchanged to SQLiteDatabase.query and copies each cursor row into a new
	 * map; an empty result gives an empty list, not null.
	 */
	public List<Map<String, String>> listInfo(boolean distinct, String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase database = helper.getWritableDatabase();
		Cursor cursor = database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		while (cursor.moveToNext()) {
			Map<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// getString turns each value into text; a SQL NULL becomes a null map value.
				row.put(cursor.getColumnName(i), cursor.getString(i));
			}
			list.add(row);
		}
		cursor.close();
		// Closing here leaves callers with detached maps, and the next call reopens the database.
		database.close();
		return list;
	}

	/**
	 * 第一条匹配的记录，没有时为空 Map
	 */
	public Map<String, String> viewInfo(boolean distinct, String table, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		// Null columns selects all columns.
		List<Map<String, String>> list = listInfo(distinct, table, null, selection, selectionArgs, groupBy, having, orderBy, limit);
		return list.size() > 0 ? list.get(0) : new HashMap<String, String>();
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		SQLiteDatabase database = helper.getWritableDatabase();
		int count = database.update(table, values, whereClause, whereArgs);
		database.close();
		return count;
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase database = helper.getWritableDatabase();
		int count = database.delete(table, whereClause, whereArgs);
		database.close();
		return count;
	}
}
