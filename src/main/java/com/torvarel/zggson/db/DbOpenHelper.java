/*
 * Opens the local gplan.db database and creates its plan, duration and achievement tables on first
 * use. getInstance hands out one shared helper built from the first context passed in; later
 * contexts are ignored. Dates are stored as varchar text, which the control classes match with
 * equality and LIKE.
 */
package com.torvarel.zggson.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
	private static int version = 1;
	private static String name = "gplan.db";//数据库名字
	private static DbOpenHelper helper = null;
	public DbOpenHelper(Context context) {
		super(context, name, null, version);
	}
	/**
	 * @name getInstance
	 * @Description:单例模式
	 * @param context
	 * @return
	 * @return:DbOpenHelper
	 */
	public static DbOpenHelper getInstance(Context context){
          // Checks for null once outside the lock and again inside it, so two first callers cannot
          // both build a helper.
          if(helper == null){	
              synchronized (DbOpenHelper.class) {
                  if(helper == null){  
                	  helper = new DbOpenHelper(context);
                  }
              }        
          }  
          return helper;  
	  }

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file is first created and onUpgrade leaves tables
		// as they are, so schema changes here reach only databases created fresh.
		db.execSQL("CREATE TABLE  IF NOT EXISTS `plan` ( `id` INTEGER  PRIMARY KEY AUTOINCREMENT, `title` varchar(64) NOT NULL DEFAULT '', `content` varchar(3000) NOT NULL DEFAULT '',\t`level` int(11) NOT NULL  DEFAULT 1,\t`addTime` varchar(64) NOT NULL DEFAULT '')");
		db.execSQL("CREATE TABLE  IF NOT EXISTS `duration` ( `id` INTEGER  PRIMARY KEY AUTOINCREMENT,\t`plan_id` int(11) NOT NULL  DEFAULT 0,\t`plan_title` varchar(64) NOT NULL  DEFAULT '',\t`duration` int(11) NOT NULL  DEFAULT 0,\t`percent` decimal(10,2) NOT NULL  DEFAULT 0.00, `datetime` varchar(64) NOT NULL DEFAULT '')");
		db.execSQL("CREATE TABLE  IF NOT EXISTS `achievement` ( `id` INTEGER  PRIMARY KEY AUTOINCREMENT,\t`plan_id` int(11) NOT NULL  DEFAULT 0,\t`plan_title` varchar(64) NOT NULL  DEFAULT '', `plan_level` int(11) NOT NULL DEFAULT 0, `takeTime` varchar(64) NOT NULL DEFAULT '')");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 当升级时候调用
	}

}
