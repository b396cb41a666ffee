/*
 * Stores and reads rows of the achievement table for the activity it is built with. Inserts use
 * the inherited helper's writable database, which is closed after each insert. Lookups go through
 * a new DbService per call, and ifHaveTodayData matches a plan against today's takeTime as
 * yyyy-MM-dd text.
 */
package com.torvarel.zggson.control;

import android.app.Activity;

import com.torvarel.zggson.db.DbService;
import com.sinapp.zggson.bean.Achievement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AchievementControl extends BaseControl {
	private Activity activity;
	public AchievementControl(Activity activity) {
		super(activity);
		this.activity = activity;
	}
	/**
	 * @name addAchievementToDb
	 * @Description:记录到数据库
	 * @param achievement
	 * @return
	 * @return:Boolean
	 */
	public Boolean addAchievementToDb(Achievement achievement){
		// Stays false when the insert throws; the exception is only printed, so callers learn of
		// failure through the return value alone.
		Boolean ifok = false;
		try {
			database = helper.getWritableDatabase();
			database.execSQL("INSERT INTO `achievement` (`plan_id`, `plan_title`, `plan_level`, `takeTime`) VALUES (?, ?, ?, ?)",
					new Object[]{achievement.getPlan_id(),achievement.getPlan_title(),achievement.getPlan_level(),achievement.getTakeTime()});
			ifok = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			database.close();
		}
		return ifok;
	}
	/**
	 * @name getAchievementListToDb
	 * @Description:从数据库读取成就列表 
	 * @return
	 * @return:List<Map<String,String>>
	 */
	public List<Map<String, String>> getAchievementListToDb(){
		DbService dbCheck = new DbService(activity);
		List<Map<String, String>>  achievementList = dbCheck.listInfo(false, "achievement", null, "", null, null, null, null,null);
		return achievementList;
	}
	/**
	 * @name ifHaveTodayData 
	 * @Description:查询今天是否已经日志计划
	 * @param plan_id
	 * @return
	 * @return:int
	 */
	public int ifHaveTodayData(String plan_id){
		DbService dbCheck = new DbService(activity);
		// takeTime has to be stored in this same yyyy-MM-dd text form for the equality test below
		// to match.
		String mDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());  
		Map<String, String>  achievement = dbCheck.viewInfo(false, "achievement", "plan_id='"+plan_id+"' and takeTime='"+mDate+"'", null, null, null, null, null);
		// An empty map counts as no row for today and gives 0; otherwise the matched row's id is
		// returned.
		int result = achievement.size() > 0 ? Integer.parseInt(achievement.get("id")):0;
		return result;
	}

}
