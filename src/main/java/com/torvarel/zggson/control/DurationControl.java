/*
 * Records how long each plan was worked on per day in the duration table, and reads it back by day
 * or by month. A new row holds only plan_id, duration and today's date, leaving plan_title and
 * percent at their column defaults until updateDurationToDb writes them by row id. Month queries
 * match the stored yyyy-MM-dd text with LIKE, so they rely on datetime being written in that form.
 * Raw queries use the inherited helper's database and close it afterwards; single-row lookups go
 * through DbService.
 */
package com.torvarel.zggson.control;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;

import com.torvarel.zggson.db.DbService;
import com.sinapp.zggson.bean.Duration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DurationControl extends BaseControl {
	private Activity activity;
	public DurationControl(Activity activity) {
		super(activity);
		this.activity = activity;
	}
	/**
	 * @name addDurationToDb
	 * @Description:记录到数据库
	 * @param duration
	 * @return
	 * @return:Boolean
	 */
	public Boolean addDurationToDb(Duration duration){
		// Set true only after execSQL returns; a thrown exception is printed and leaves it false.
		Boolean ifok = false;
		try {
			database = helper.getWritableDatabase();
			database.execSQL("INSERT INTO `duration` (`plan_id`, `duration`, `datetime`) VALUES (?,?,?)",
					new Object[]{duration.getPlan_id(),duration.getDuration(),new SimpleDateFormat("yyyy-MM-dd").format(new Date())});
			ifok = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			database.close();
		}
		return ifok;
	}
	/**
	 * @name updateDurationToDb 
	 * @Description:更新当前日志
	 * @param duration
	 * @return:void
	 */
	public void updateDurationToDb(Duration duration){
		DbService dbCheck = new DbService(activity);
		ContentValues values = new ContentValues();
		values.put("plan_title", duration.getPlan_title());
		values.put("duration", duration.getDuration());
		values.put("percent", duration.getPercent());
		// Only plan_title, duration and percent change; plan_id and datetime keep the values set
		// on insert.
		dbCheck.update("duration", values, "id=?", new String[]{String.valueOf(duration.getId())});
	}
	/**
	 * @name getDuration
	 * @Description:计算当前日期的时长
	 * @param plan_id
	 * @param datetime
	 * @return
	 * @return:int
	 */
	public int  getDuration(String plan_id,String datetime){
		// An empty datetime means today, formatted like the stored dates; a null datetime would
		// throw here.
		if(datetime.equals("")){
			datetime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		}
		DbService dbCheck = new DbService(activity);
		Map<String, String> duration = dbCheck.viewInfo(false, "duration", "plan_id='"+plan_id+"' and datetime='"+datetime+"'", null, null, null, null, null);
		// No matching row gives 0, so a day without a record reads the same as a day recorded with
		// zero duration.
		int result = duration.size() > 0 ? Integer.parseInt(duration.get("duration")):0;
		return result;
	}
	/**
	 * @name ifHaveTodayData
	 * @Description:判断今天的数据，如果已有=该id,如果没有=0
	 * @param plan_id
	 * @return:int
	 */
	public int ifHaveTodayData(String plan_id){
		DbService dbCheck = new DbService(activity);
		String mDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());  
		Map<String, String> duration = dbCheck.viewInfo(false, "duration", "plan_id='"+plan_id+"' and datetime='"+mDate+"'", null, null, null, null, null);
		// A non-zero result is a row id usable with updateDurationToDb; 0 means today has no row
		// yet.
		int result = duration.size() > 0 ? Integer.parseInt(duration.get("id")):0;
		return result;
	}
	/**
	 * @name getPlanTitleGroup
	 * @Description:统计
	 * @param likeDate 格式 2013-09
	 * @return
	 * @return:List<String>
	 */
	public List<String> getPlanTitleGroup(String likeDate) {
		List<String> plantTitleLists = new ArrayList<String>();
		String rawQuery = "select plan_title from duration where datetime like ? group by plan_title";
		database = helper.getWritableDatabase();
		// The pattern has % on both sides, so a likeDate of the form yyyy-MM matches every day of
		// that month; the grouping returns each title once.
		Cursor cursor = database.rawQuery(rawQuery, new String[]{"%" + likeDate + "%"});
		while (cursor.moveToNext()) {
			plantTitleLists.add(cursor.getString(cursor.getColumnIndex("plan_title")));
		}
		cursor.close();
		database.close();
		return plantTitleLists;
	}
	/**
	 * @name getDurationDataByYearAndMonth
	 * @Description:根据月份获取数据
	 * @param likeDate
	 * @return
	 * @return:List<Duration>
	 */
	public List<Duration> getDurationDataByYearAndMonth(String likeDate){
		List<Duration> durationList = new ArrayList<Duration>();
		String rawQuery = "select * from duration where datetime like ?";
		database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery(rawQuery, new String[]{"%" + likeDate + "%"});
		while (cursor.moveToNext()) {
			Duration duration = new  Duration();
			duration.setPlan_title(cursor.getString(cursor.getColumnIndex("plan_title")));
			// Only title, percent and datetime are copied; id, plan_id and duration are left unset
			// in the returned objects.
			duration.setPercent(cursor.getFloat(cursor.getColumnIndex("percent")));
			duration.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
			durationList.add(duration);
		}
		cursor.close();
		database.close();
		return durationList;
	}
}
