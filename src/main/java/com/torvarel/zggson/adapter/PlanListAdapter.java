/*
 * Adapts plan maps to rows that show the title, progress toward the level target, and edit and
 * delete actions. Every getView call inflates and binds a new row. The plan id goes into the hint
 * of the title, delete and edit views, so the shared onClickListener from the constructor can read
 * which plan was tapped. Stored seconds come from durationControl for the plan id and the public
 * datetime value. When type is "edit", rows show the delete and edit views and hide the progress
 * bar.
 */
package com.torvarel.zggson.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.control.DurationControl;
import com.zhy.view.HorizontalProgressBarWithNumber;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlanListAdapter extends BaseAdapter {
	private Activity activity;
	private List<Map<String,String>> planList;
	private Map<Integer, View> catchView = new HashMap<Integer, View>();
	private String type = "";
	private TextView tvItemTitle;
	private TextView tvItemLevelProgress;
	private int timego;
	private DurationControl durationControl;
	/**
	 * Passed as the second argument to getDuration for every row and read at bind time, so it must
	 * be set before the rows are built.
	 */
	public String datetime = "";
	private String planId  = "";
	public PlanListAdapter(Activity activity, List<Map<String,String>> planList,View.OnClickListener onClickListener) {
		super();
		this.onClickListener = onClickListener;
		this.activity = activity;
		this.planList = planList;
		durationControl = new DurationControl(activity);
	}
	@Override
	public int getCount() {
		return planList.size();
	}

	@Override
	public Object getItem(int position) {
		return planList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return Long.parseLong(planList.get(position).get("id"));
	}

	private View.OnClickListener onClickListener;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater;
		// The cached row is fetched but then replaced by a fresh inflate, so every call binds from
		// the current data.
		View view = catchView.get(position);
		layoutInflater = LayoutInflater.from(activity);
		view = layoutInflater.inflate(R.layout.plan_list_item, null);
		tvItemTitle = (TextView) view.findViewById(R.id.tvItemTitle);
		tvItemLevelProgress = (TextView) view.findViewById(R.id.tvItemLevelProgress);
		HorizontalProgressBarWithNumber progressbar;
		progressbar = (HorizontalProgressBarWithNumber) view.findViewById(R.id.progressbar);
		@SuppressWarnings("unchecked")
		Map<String,String> plan = (Map<String,String>)getItem(position);
		tvItemTitle.setHint(plan.get("id"));
		tvItemTitle.setText(plan.get("title"));
		planId = plan.get("id");
		//在这里设置 tvDelete和tvEdit 的事件响应
		TextView tvDelete = (TextView)view.findViewById(R.id.tvDelete);
		tvDelete.setHint(plan.get("id"));
		tvDelete.setOnClickListener(onClickListener);
		TextView tvEdit = (TextView)view.findViewById(R.id.tvEdit);
		tvEdit.setOnClickListener(onClickListener);
		tvEdit.setHint(plan.get("id"));
		// 在这里设置level，记录终点时间，以及进度条
		 timego = durationControl.getDuration(plan.get("id"),datetime);
		String strTime = "";
		double levelTime = 0;
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		// Shows elapsed time as a fraction of the target with two decimals: level 1 with 5400 s
		// gives 1.5, formatted as "1.50", and after the extra "0" the substring keeps "1.50", so
		// the text reads "(1.50/1h)".
		switch (Integer.parseInt(plan.get("level"))) {
		case 1:
			strTime = df.format(timego/3600.0)+"0";
			tvItemLevelProgress.setText("("+strTime.substring(0, strTime.indexOf(".")+3)+"/1h)");
			levelTime = 3600;
			break;
		case 2:
			strTime = df.format(timego/(3*3600.0))+"0";
			tvItemLevelProgress.setText("("+strTime.substring(0, strTime.indexOf(".")+3)+"/3h)");
			levelTime = 3*3600;
			break;
		case 3:
			strTime = df.format(timego/(8*3600.0))+"0";
			tvItemLevelProgress.setText("("+strTime.substring(0, strTime.indexOf(".")+3)+"/8h)");
			levelTime = 8*3600;
			break;
		default:
			break;
		}
		// Truncates the percent to an int: level 3 with 14400 s gives 0.5, then "50.0", then
		// progress 50, and 28800 s or more gives 100 or above.
		double time = timego/levelTime;
		String s = String.valueOf(100*time);
		s = s.substring(0, s.indexOf("."));
		int intTime = Integer.parseInt(s);
		progressbar.setProgress(intTime);
		catchView.put(position, view);
		
		// 编辑模式下显示删改按钮，隐藏进度条
		if(type.equals("edit")){
			tvDelete.setVisibility(View.VISIBLE);
			tvEdit.setVisibility(View.VISIBLE);
			progressbar.setVisibility(View.GONE);
		}
		return view;
	}
	/**
	 * 设置类型，为 "edit" 时显示删除和修改操作
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}
	public static interface MyOnClickListen {
		public void click(int position, int itemoffset);
	}

}
