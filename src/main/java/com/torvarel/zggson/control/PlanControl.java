/*
 * Keeps plans in the local plan table and can send a new plan to the server. addPlanToDb inserts
 * when the plan id is 0 and otherwise updates the row through updatePlanToDb. Deletes, updates and
 * reads each go through a new DbService. addPlanToServer posts the plan with a device code only
 * when Wi-Fi is connected, and its reply handler adds no handling of its own.
 */
package com.torvarel.zggson.control;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Handler;

import com.torvarel.zggson.db.DbService;
import com.torvarel.zggson.http.HttpConnectionUtils;
import com.torvarel.zggson.http.HttpHandler;
import com.sinapp.zggson.bean.Plan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PlanControl extends BaseControl {
	private Activity activity;
	public PlanControl(Activity activity) {
		super(activity);
		this.activity = activity;
	}
	/**
	 * @name addPlanToDb
	 * @Description:记录到数据库
	 * @param plan
	 * @return
	 * @return:Boolean
	 */
	public Boolean addPlanToDb(Plan plan){
		Boolean ifok = false;
		try {
			// Id 0 marks a plan not yet stored; the table assigns ids from its AUTOINCREMENT key.
			if(plan.getId() == 0){
				database = helper.getWritableDatabase();
				database.execSQL("INSERT INTO `plan` (`title`, `content`, `level`, `addTime`) VALUES (?, ?, ?, ?)",
						new Object[]{plan.getTitle(),plan.getContent(),plan.getLevel(),plan.getAddTime()});
			}else{
				this.updatePlanToDb(plan);
			}
			// Reached on both the insert and the update path, so true only says that neither path
			// threw.
			ifok = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(database != null){
				database.close();
			}
		}
		return ifok;
	}
	
	private Handler planHandler = new HttpHandler(activity){
			@Override
			protected void failed(String result) {
				if(result.equals("404")){
					
				}
			}
			@Override
			protected void succeed(String result) {
				super.succeed(result);
			}
		};
		/**
		 * @name addPlanToServer
		 * @Description:添加到服务器
		 * @param plan
		 * @param driverCode
		 * @return:void
		 */
	public void addPlanToServer(Plan plan,String driverCode){
		if(isWifiConnected(activity)){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("deviceCode",driverCode));
			params.add(new BasicNameValuePair("title",plan.getTitle()));
			params.add(new BasicNameValuePair("content",plan.getContent()));
			// level is an int, turned into text by concatenating it with an empty string.
			params.add(new BasicNameValuePair("level",plan.getLevel()+""));
			String urlInfo = basePath+"Gplan/addPlan";
			new HttpConnectionUtils(planHandler).post(urlInfo, params);
		}
	}
	/**
	 * @name delPlanById
	 * @Description:根据id删除
	 * @param id
	 * @return
	 * @return:Boolean
	 */
	public Boolean delPlanById(int id){
		DbService dbCheck = new DbService(activity);
		dbCheck.delete("plan", "id=?", new String[]{String.valueOf(id)});
		// Returns true whenever delete returns without throwing; it does not report whether a row
		// with that id existed.
		return true;
	}
	/**
	 * @name updatePlanToDb
	 * @Description:更新记录
	 * @param plan
	 * @return:void
	 */
	public void updatePlanToDb(Plan plan){
		DbService dbCheck = new DbService(activity);
		ContentValues values = new ContentValues();
		values.put("title", plan.getTitle());
		values.put("content", plan.getContent());
		values.put("level", plan.getLevel());
		// addTime is not among the updated values, so it keeps the time set at insert.
		dbCheck.update("plan", values, "id=?", new String[]{String.valueOf(plan.getId())});
	}
	/**
	 * @name getPlanListToDb
	 * @Description:从数据库读取计划列表
	 * @return
	 * @return:List<Map<String,String>>
	 */
	public List<Map<String, String>> getPlanListToDb(){
		DbService dbCheck = new DbService(activity);
		String[] columns = {"id,title,level"};
		List<Map<String, String>>  planList = dbCheck.listInfo(false, "plan", columns, "", null, null, null, null,null);
		return planList;
	}
	/**
	 * 
	 * @param id
	 * @return
	 * @return Map<String,String>
	 */
	public Map<String, String>  getPlanById(int id){
		DbService dbCheck = new DbService(activity);
		// The id is an int, so the where clause is always a bare number, such as id=7.
		Map<String, String>  plan = dbCheck.viewInfo(false, "plan", "id="+id, null, null, null, null, null);
		return plan;
	}
}
