/*
 * Lists the user's plans from PlanControl, lets each row start, edit or delete a plan, and filters
 * the adapter by a date chosen in a popup calendar. onCreateView binds widgets and builds the
 * popup in initView, then initData loads planList and wires the adapter's row-button listener and
 * the list's item listener. planList is used by the adapter setup, deletePlanFromList and the
 * empty-state checks, and the calendar callback sets the adapter's datetime field. Starting,
 * editing and adding each open another activity and finish the host.
 */
package com.torvarel.zggson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.zggson.GeniusPlan.AddPlanActivity;
import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.GeniusPlan.StartPlanActivity;
import com.torvarel.zggson.adapter.PlanListAdapter;
import com.torvarel.zggson.control.PlanControl;
import com.torvarel.zggson.ui.CalendarView;
import com.torvarel.zggson.ui.MyDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlanFragment extends BaseFragment implements View.OnClickListener {

	private View view;
	private Activity activity;
	private TextView tvNoDate;
	private TextView tvAdd;
	private TextView tvTime;
	/**
	 * Package-visible; rows are removed from it in deletePlanFromList, and its size decides when
	 * the empty-state panel replaces the list.
	 */
	List<Map<String, String>> planList;
	private ListView lvPlanList;
	private RelativeLayout rlNoData;
	private PlanControl planControl;
	private PlanListAdapter planListAdapter;
	private TextView tvEdit;
	private Intent in;
	private CalendarView calendar;
	private ImageButton calendarLeft;
	private ImageButton calendarRight;
	private TextView calendarCenter;
	private PopupWindow datePop = null;

	protected SimpleDateFormat sfDateFormat = new SimpleDateFormat("yyyy MM/dd");
	protected SimpleDateFormat sfDateFormatNormal = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.plan, null);
		initView();
		initData();
		return view;
	}

	private void initView() {
		rlNoData = (RelativeLayout) view.findViewById(R.id.rlNoData);
		tvNoDate = (TextView) view.findViewById(R.id.tvNoDate);

		tvAdd = (TextView) view.findViewById(R.id.tvAdd);
		tvAdd.setOnClickListener(this);

		tvTime = (TextView) view.findViewById(R.id.tvTime);
		tvTime.setOnClickListener(this);

		tvEdit = (TextView) view.findViewById(R.id.tvEdit);
		tvEdit.setOnClickListener(this);

		lvPlanList = (ListView) view.findViewById(R.id.lvPlanList);
		// datePop must exist before any tvTime click reaches showPop; its calendar callback refers
		// to planListAdapter, which initData assigns before the popup can be shown.
		initPopWindow();
	}

	private void initData() {
		planControl = new PlanControl(activity);
		planList = planControl.getPlanListToDb();
		if (planList.size() == 0) {
			lvPlanList.setVisibility(View.GONE);
			rlNoData.setVisibility(View.VISIBLE);
			tvNoDate.setText("这家伙真懒，一条计划也没有添加~");
		}

		planListAdapter = new PlanListAdapter(activity, planList,
				new View.OnClickListener() {

					// Holds the id of the last clicked row button so the delete dialog's callback,
					// which runs later, can read it.
					private int planId = 0;

					@Override
					public void onClick(View v) {
						int type;
						TextView tvClicked = (TextView) v;
						// The adapter routes both row buttons here: tvDelete means delete (type
						// 0), and any other TextView means edit (type 1).
						if (tvClicked.getId() == R.id.tvDelete) {
							type = 0;
						} else {
							type = 1;
						}
						// Each button carries its plan id as its hint text; a hint that is not an
						// integer makes parseInt throw NumberFormatException.
						planId = Integer.parseInt(tvClicked.getHint()
								.toString());
						if (type == 0) {
							MyDialog dialogView = new MyDialog(activity, 2, "",
									"");
							dialogView
									.setContent("确定要删除（"
											+ planControl.getPlanById(planId)
													.get("title") + "）吗?");
							dialogView.show();
							dialogView
									.setDialogCallback(new MyDialog.Dialogcallback() {

										@Override
										public void wichClick(Boolean yesOrNo) {
											// The row leaves planList only after the user confirms
											// and delPlanById reports success, so a failed
											// database delete leaves the list unchanged.
											if (yesOrNo&&planControl.delPlanById(planId)) {
												deletePlanFromList(String
														.valueOf(planId));
												planListAdapter.notifyDataSetChanged();
												if (planList.size() == 0) {
													lvPlanList.setVisibility(View.GONE);
													rlNoData.setVisibility(View.VISIBLE);
													tvNoDate.setText("这家伙真懒，一条计划也没有添加~");
												}
											}
										}
									});
						} else {
							in = new Intent();
							Bundle extras = new Bundle();
							extras.putInt("id", planId);
							in.putExtras(extras);
							in.setClass(activity, AddPlanActivity.class);
							activity.startActivity(in);
							activity.finish();
						}

					}
				});
		lvPlanList.setAdapter(planListAdapter);
		lvPlanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tvItemTitle = (TextView) view
						.findViewById(R.id.tvItemTitle);
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				// The row's title TextView also carries the plan id in its hint. The level is
				// looked up again by that id and parsed as an int, so a plan with no level or a
				// non-numeric one throws here.
				mBundle.putInt("id", Integer.parseInt(tvItemTitle.getHint()
						.toString()));
				mBundle.putString("planTitle", tvItemTitle.getText().toString());
				mBundle.putInt(
						"level",
						Integer.parseInt(planControl.getPlanById(
								Integer.parseInt(tvItemTitle.getHint()
										.toString())).get("level")));

				intent.setClass(activity, StartPlanActivity.class);
				intent.putExtras(mBundle);
				activity.startActivity(intent);
				activity.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvEdit:
			// The label text itself records the mode: while it reads the back label the list is in
			// edit mode, so this click returns to add mode and shows tvAdd again.
			if (tvEdit.getText().toString().equals("<返回")) {
				tvEdit.setText("编辑");
				tvAdd.setVisibility(View.VISIBLE);
				planListAdapter.setType("add");
				planListAdapter.notifyDataSetChanged();
			} else {
				tvEdit.setText("<返回");
				tvAdd.setVisibility(View.GONE);
				planListAdapter.setType("edit");
				planListAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.tvTime:
			showPop(tvTime, datePop);
			break;
		case R.id.tvAdd:
			in = new Intent();
			in.setClass(activity, AddPlanActivity.class);
			startActivity(in);
			activity.finish();

			break;

		default:
			break;
		}
	}

	/**
	 * Removes every entry whose id value equals the given string, going through the iterator so
	 * removal during the loop does not throw ConcurrentModificationException. Matching is by
	 * string, so 5 matches id 5 but not 05; an entry without an id throws NullPointerException.
	 */
	public void deletePlanFromList(String id) {
		Iterator<Map<String, String>> planListIterator = planList.iterator();

		while (planListIterator.hasNext()) {
			if (planListIterator.next().get("id").equals(id)) {
				planListIterator.remove();
			}
		}
	}

	private void initPopWindow() {
		View contentView = activity.getLayoutInflater().inflate(
				R.layout.date_pop, null);
		datePop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		datePop.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		datePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		datePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		datePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		calendar = (CalendarView) contentView.findViewById(R.id.calendar);
		calendar.setMainColor(activity.getResources().getColor(
				R.color.main_color));
		calendar.setSelectMore(false); // 单选日期
		calendarLeft = (ImageButton) contentView
				.findViewById(R.id.calendarLeft);
		calendarCenter = (TextView) contentView
				.findViewById(R.id.calendarCenter);
		calendarRight = (ImageButton) contentView
				.findViewById(R.id.calendarRight);
		// The calendar is opened on the current date before its year-month is read, so the header
		// starts on the current month.
		calendar.setCalendarData(Calendar.getInstance().getTime());
		// 初始化日历图片上的月份，如：2015-7
		String[] ya = calendar.getYearAndmonth().split("-");
		calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
		calendarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String leftYearAndmonth = calendar.clickLeftMonth();
				String[] ya = leftYearAndmonth.split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});
		calendarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String rightYearAndmonth = calendar.clickRightMonth();
				String[] ya = rightYearAndmonth.split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});
		calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {

			@Override
			public void OnItemClick(Date selectedStartDate,
					Date selectedEndDate, Date downDate) {
				boolean isMore = calendar.isSelectMore();
				try {
					if (!isMore) {
						// Formatting nextdate with sfDateFormat and parsing it back drops the time
						// of day, giving midnight of that day; any tapped date at or after it
						// shows the today label instead of the date.
						if (downDate.getTime() >= sfDateFormat
								.parse(sfDateFormat.format(calendar.nextdate))
										.getTime()) {
							tvTime.setText("今天");
						} else {
							tvTime.setText(sfDateFormat.format(downDate
									.getTime()));
						}
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"yyyy MM-dd");

						// Builds the adapter's key from the calendar's downDate field: the yyyy
						// MM/dd text has its slash swapped for a dash, is parsed with the matching
						// yyyy MM-dd pattern and is reformatted as yyyy-MM-dd.
						String datetime = sfDateFormatNormal.format(simpleDateFormat.parse(sfDateFormat.format(calendar.downDate).replace("/", "-")));
						planListAdapter.datetime = datetime;
						planListAdapter.notifyDataSetChanged();

					}
				} catch (ParseException e) {
					// On a parse failure the trace is printed and the adapter keeps its previous
					// datetime, though tvTime may already show the new label.
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * @param dropDown
	 *            需要弹出显示的View
	 * @param popupWindow
	 *            需要弹出的PopupWindow
	 */
	public void showPop(View dropDown, PopupWindow popupWindow) {
		// 获取控件在屏幕上的位置信息
		int[] location = new int[2];
		// Places the popup just below the anchor, at its screen top plus its measured height, with
		// x shifted by half the width difference. The popup is as wide as the screen.
		dropDown.getLocationOnScreen(location);

		int x = location[0];
		int y = location[1];

		// 获取控件已测量的宽高
		int popupHeight = dropDown.getMeasuredHeight();
		// popupWidth and popupHeight hold the anchor's measured size. Example: an anchor at x 440
		// with width 200 in a 1080-wide root gives x (200 - 1080) / 2 + 440 = 0; with anchor y 100
		// and height 60, the popup top is 160.
		int popupWidth = dropDown.getMeasuredWidth();
		// 设置距离左边距离

		popupWindow.showAtLocation(dropDown, Gravity.NO_GRAVITY,
				(popupWidth - dropDown.getRootView().getWidth()) / 2 + x, y + popupHeight);

		// Focus and outside touch are set after showing, so update() is called to apply them to
		// the window already on screen.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}
}
