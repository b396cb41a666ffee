/*
 * Adapts a list of achievement maps to rows that show the plan title, the date in parentheses and
 * a trophy image chosen by level. The row for each position is built once and kept in catchView,
 * so later getView calls return it without inflating or binding again; convertView is not used.
 */
package com.torvarel.zggson.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.control.AchievementControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementListAdapter extends BaseAdapter{
	private Activity activity;
	private List<Map<String,String>> achievementList;
	/**
	 * Keyed by position and never cleared here, so a row keeps the data it was first built with.
	 */
	private Map<Integer, View> catchView = new HashMap<Integer, View>();
	private TextView tvItemTitle;
	private TextView tvItemTime;
	private ImageView imgCup;
	private AchievementControl achievementControl;
	public AchievementListAdapter(Activity activity, List<Map<String,String>> achievementList) {
		super();
		this.activity = activity;
		this.achievementList = achievementList;
		achievementControl = new AchievementControl(activity);
	}
	@Override
	public int getCount() {
		return achievementList.size();
	}

	@Override
	public Object getItem(int position) {
		return achievementList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Each map must hold a numeric "id", because parseLong throws NumberFormatException
		// otherwise.
		return Long.parseLong(achievementList.get(position).get("id"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = catchView.get(position);
		if (view == null) {
			@SuppressWarnings("unchecked")
			Map<String,String> achievement = (Map<String,String>)getItem(position);
			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			view = layoutInflater.inflate(R.layout.achievement_list_item, null);
			tvItemTitle = (TextView) view.findViewById(R.id.tvItemTitle);
			tvItemTime = (TextView) view.findViewById(R.id.tvItemTime);
			imgCup = (ImageView) view.findViewById(R.id.imgCup);
			tvItemTitle.setText(achievement.get("plan_title"));
			tvItemTime.setText("(" + achievement.get("takeTime") + ")");
			// Clears any background first, so a level other than 1 to 3 shows no trophy, while
			// levels 1, 2 and 3 show bronze, silver and gold.
			imgCup.setBackgroundResource(0);
			switch (Integer.parseInt(achievement.get("plan_level"))) {
			case 1:
				imgCup.setBackgroundResource(R.drawable.cup_bronze); 
				break;
			case 2:
				imgCup.setBackgroundResource(R.drawable.cup_silver); 
				break;
			case 3:
				imgCup.setBackgroundResource(R.drawable.cup_gold);
				break;
			default:
				break;
			}
			catchView.put(position, view);
		}
		return view;

	}

	
}
