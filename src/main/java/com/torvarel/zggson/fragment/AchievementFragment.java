/*
 * Shows the user's achievements from AchievementControl in a list, and swaps in an empty-state
 * panel when there are none. onCreate keeps the host activity. onCreateView inflates the layout,
 * binds widgets in initView and then loads data in initData, which needs those widgets. The back
 * icon returns to MainActivity and closes the host. The share label asks AppManager for a string
 * through a callback and, when that string is not blank, opens a system share chooser carrying it.
 */
package com.torvarel.zggson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.zggson.GeniusPlan.MainActivity;
import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.adapter.AchievementListAdapter;
import com.torvarel.zggson.control.AchievementControl;
import com.torvarel.zggson.control.AppManager;
import com.torvarel.zggson.tool.StringManager;

public class AchievementFragment extends BaseFragment implements
		View.OnClickListener {
	private View view;
	private Activity activity;
	private AchievementControl achievementControl;
	private AchievementListAdapter achievementListAdapter;
	private RelativeLayout rlNoData;
	private TextView tvNoDate;
	private ListView lvAchievementList;
	private TextView tvShare;
	private ImageView imgBack;
	private AppManager appManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for initData and the click handlers; the framework calls onCreate before
		// onCreateView, so it is set by the time they run.
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.achievement, null);
		// initView must run first, because initData writes to lvAchievementList, rlNoData and
		// tvNoDate, which initView looks up.
		initView();
		initData();
		return view;
	}

	private void initView() {
		rlNoData = (RelativeLayout) view.findViewById(R.id.rlNoData);
		// Hidden by default; initData turns it on only when the achievement list is empty.
		rlNoData.setVisibility(View.GONE);
		tvNoDate = (TextView) view.findViewById(R.id.tvNoDate);
		tvShare = (TextView) view.findViewById(R.id.tvShare);
		tvShare.setOnClickListener(this);
		imgBack = (ImageView) view.findViewById(R.id.imgBack);
		imgBack.setOnClickListener(this);
		lvAchievementList = (ListView) view
				.findViewById(R.id.lvAchievementList);
	}

	private void initData() {
		// appManager is created here, so the share click depends on onCreateView having run.
		appManager = new AppManager(activity);
		achievementControl = new AchievementControl(activity);
		achievementListAdapter = new AchievementListAdapter(activity,
				achievementControl.getAchievementListToDb());
		lvAchievementList.setAdapter(achievementListAdapter);
		if (achievementControl.getAchievementListToDb().size()==0) {
			lvAchievementList.setVisibility(View.GONE);
			rlNoData.setVisibility(View.VISIBLE);
			tvNoDate.setText("您还没有获得成就，加油哦~");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			toMainActivity();
			break;
		case R.id.tvShare:
			appManager.getDonloadUrl(new AppManager.StringCallBack() {
				@Override
				public void stringRes(String string) {
					// The share intent is built only when the callback's string, after
					// replaceBlank, is non-empty; otherwise the click does nothing.
					if (!StringManager.replaceBlank(string).equals("")) {
					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "天才计划" );
					shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在用天才计划App,真心好用,你也来试试吧~"
							+  string );
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(Intent.createChooser(shareIntent,
							activity.getTitle()));
					}
				}
			});
			break;
		default:
			break;
		}
	}

	// 转到主界面
	private void toMainActivity() {
		Intent in = new Intent();
		in.setClass(activity, MainActivity.class);
		startActivity(in);
		activity.finish();
	}
}
