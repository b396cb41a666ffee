/*
 * Draws a bar chart of how much of each plan was completed per day in one month, one bar series
 * per plan title. On creation it takes today's date, loads that month's Duration records through
 * DurationControl and builds the chart into li1. showStatistics turns each title into one value
 * per day by scanning durationList through getPercentByDateAndPlanTitle, and xychar builds the
 * AChartEngine chart from those arrays. Choosing another month in the date dialog calls
 * showStatistics again, which replaces the old chart.
 */
package com.torvarel.zggson.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.control.DurationControl;
import com.torvarel.zggson.ui.MyDialog;
import com.sinapp.zggson.bean.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class StatisticsFragment extends BaseFragment implements
		View.OnClickListener {
		
	/**
	 * Set in onCreate; DurationControl and the chart factory both need it, so it must be set
	 * before onCreateView runs.
	 */
	private Activity activity;
	private View view;
	private DurationControl durationControl;
	//日历的Popupwindow
	private PopupWindow datePop = null;
	
	private TextView tvDateChoice;
	private int xnum;
	private LinearLayout li1;
	/**
	 * year, month (1-based) and day hold today's date, so the dialog callback can tell whether the
	 * chosen month is the current one.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Filled by showStatistics and scanned by getPercentByDateAndPlanTitle, so that lookup only
	 * works after a month has been loaded.
	 */
	private List<Duration> durationList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.statistics, null);
		// initView must come first, because initData ends in showStatistics, which writes into
		// li1.
		initView();
		initData();
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		tvDateChoice = (TextView) view.findViewById(R.id.tvDateChoice);
		tvDateChoice.setOnClickListener(this);
		li1 = (LinearLayout)view.findViewById(R.id.li1);
	}

	private void initData() {
		durationControl = new DurationControl(activity);
		// "Today" is taken in China's time (GMT+8), whatever the device time zone is.
		Time time = new Time("Asia/Shanghai");
		time.setToNow();
		year = time.year;
		month = time.month;
		// Time.month counts from 0, so September comes back as 8 and becomes 9 here.
		month = month + 1;
		day = time.monthDay;
		showStatistics(year,month,day);
		
	}

	private void showStatistics(int year2, int month2, int day2) {
		// Clears the previous chart so that a month change replaces it rather than stacking a
		// second one.
		li1.removeAllViews();
		xnum = day2;
		// The month key is year and zero-padded month, e.g. 2015 and 9 give "2015-09".
		durationList = durationControl.getDurationDataByYearAndMonth(year2+"-"+(month2<10 ?"0"+month2:month2));
		List<String> mapGroupList =  durationControl.getPlanTitleGroup(year2+"-"+(month2<10 ?"0"+month2:month2));
		// With no plan titles, a single placeholder title keeps the chart at one series, and its
		// per-day lookups return 0 unless a record has that exact title.
		if (mapGroupList.size()==0) {
			mapGroupList.add("暂无"+year2+"."+(month2<10 ?"0"+month2:month2)+"的统计数据");
		}
		String[] titles = new String[mapGroupList.size()];
		ArrayList<double[]> value = new ArrayList<double[]>();
		int[] colors = new int[mapGroupList.size()];
		for(int i = 0;i<mapGroupList.size(); i++) {
			titles[i] = mapGroupList.get(i);
			double[] data = new double[xnum+1];
			for (int j = 0; j <= xnum; j++) {
				// Index j stands for day j+1, padded to two digits, e.g. j=4 in 2015-09 gives
				// "2015-09-05".
				String date = year2+"-"+(month2<10 ?"0"+month2:month2)+"-"+(j+1 < 10 ? "0" + (j+1) : j+1);
				data[j] = Double.parseDouble(getPercentByDateAndPlanTitle(date,mapGroupList.get(i))+"");
			}
			value.add(data);
			// Colours are random on every rebuild, so a plan's bar colour changes each time the
			// chart is redrawn.
			colors[i] = Color.parseColor(getRandColorCode());
		}
		int[] xdata = new int[xnum+1];
		for (int j = 0; j <= xnum; j++) {
			xdata[j] = j+1;
		}
		
		// The x range runs from xdata[0]=1 to xdata[xnum]=xnum+1 and the y range from 0 to 1.0,
		// with 6 x labels and 1 y label.
		GraphicalView chart = xychar(titles, value, colors, 6, 1, new double[]{xdata[0], xdata[xnum], 0,1.0},xdata,"月度计划完成情况统计", true);
		li1.addView(chart,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
	
	
	
	/**
	 * Pairs value.get(i)[j] with xLable[j] by index, so xLable must be at least as long as every
	 * value array, and titles, value and colors must line up one-to-one.
	 */
	public GraphicalView xychar(String[] titles, ArrayList<double[]> value,
			int[] colors, int x, int y, double[] range, int[] xLable, String chartTitle,boolean displayValues) {
		XYMultipleSeriesRenderer mulRenderer = new XYMultipleSeriesRenderer();
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0; i < titles.length; i++) {
			XYSeries x1 = new XYSeries(titles[i]);// 每个序列的名称
			double[] yl = value.get(i);
			for (int j = 0; j < yl.length; j++) {
				x1.add(xLable[j], yl[j]);// 坐标点
			}
			dataset.addSeries(x1);

			XYSeriesRenderer xyRender = new XYSeriesRenderer();
			xyRender.setColor(colors[i]); // 设置颜色
			xyRender.setPointStyle(PointStyle.SQUARE);
			mulRenderer.addSeriesRenderer(xyRender);
			mulRenderer.setPanEnabled(true, true);
		}
		mulRenderer.setXLabels(x);// 设置坐标轴的显示方式
		mulRenderer.setYLabels(y);
		mulRenderer.setXAxisMax(x - 0.5);
		mulRenderer.setAxesColor(Color.BLACK);
		mulRenderer.setXLabelsAlign(Paint.Align.CENTER);// X轴标签居中
		mulRenderer.setYLabelsAlign(Paint.Align.RIGHT);// Y轴标签右对齐

		 mulRenderer.setShowGrid(true);
		mulRenderer.setShowAxes(true);
		mulRenderer.setBarSpacing(0.2);// 设置序列之间X值间的间距(同一X位置)
		mulRenderer.setInScroll(true);// 设置Chart所画区域是否可滚动
		mulRenderer.setPanEnabled(true, false);// 只允许沿X轴拖动
		mulRenderer.setClickEnabled(false);
		mulRenderer.setLabelsTextSize(30);
		mulRenderer.setXLabelsColor(Color.RED);
		mulRenderer.setYLabelsColor(0, Color.RED);

		int length = mulRenderer.getSeriesRendererCount();
		mulRenderer.setChartTitle(chartTitle);
		mulRenderer.setChartTitleTextSize(30);// 统计图标题
		mulRenderer.setLabelsColor(Color.RED);

		mulRenderer.setLegendTextSize(25);// 注释字体
		mulRenderer.setRange(range);// 范围
		// An alpha of 0 makes the area around the plot transparent.
		mulRenderer.setMarginsColor(0x00888888);

		
		// Value labels are set on each series renderer one by one, so every series added above
		// gets the same text size, alignment and display flag.
		for (int i = 0; i < length; i++) {
			SimpleSeriesRenderer ssr = mulRenderer.getSeriesRendererAt(i);
			ssr.setChartValuesTextAlign(Paint.Align.RIGHT);// 注释字体位置
			ssr.setChartValuesTextSize(25);// 注释字体大小
			ssr.setDisplayChartValues(displayValues); // 显示值
		}

		GraphicalView mChartView = ChartFactory.getBarChartView(
				activity.getApplicationContext(), dataset,
				mulRenderer, BarChart.Type.DEFAULT);

		return mChartView;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDateChoice:
			MyDialog myDialog = new MyDialog(activity, 2015, 2015, 9);
			myDialog.setContent("");
			myDialog.show();
			myDialog.setDialogCallback(new MyDialog.DialogDateTimecallback() {
				@Override
				public void changeDateTime(int year,int month) {
					tvDateChoice.setText(year+"."+month);
					
					// For the current month the chart stops at today; for any other month day 31
					// is used to cover the whole month.
					int day=StatisticsFragment.this.day;
					//如果不是当月，显示完整月历。
					if(year!=StatisticsFragment.this.year||month!=StatisticsFragment.this.month){
						day=31;
					}
					//刷新数据
					showStatistics(year, month, day);
				}
			});
		
			break;
		}
	}

	/**
	 * Each channel is 0–255 in upper-case hex, padded to two digits, e.g. 10 becomes "A" and then
	 * "0A".
	 */
	public static String getRandColorCode(){  
		Random rand = new Random();
	    String r,g,b;  
	    r = Integer.toHexString(rand.nextInt(256)).toUpperCase();  
	    g = Integer.toHexString(rand.nextInt(256)).toUpperCase();  
	    b = Integer.toHexString(rand.nextInt(256)).toUpperCase();  
	  
	    r = r.length()==1 ? "0" + r : r ;  
	    g = g.length()==1 ? "0" + g : g ;  
	    b = b.length()==1 ? "0" + b : b ;  
	  
	    return "#"+r+g+b;  
	} 

	/**
	 * Returns the first record that matches both title and date, or 0 when none does, so days with
	 * no record draw as empty bars.
	 */
	public float getPercentByDateAndPlanTitle(String date,String title){
		for (Duration duration : durationList) {
			if (duration.getPlan_title().equals(title)&&duration.getDatetime().equals(date)) {
				return duration.getPercent();
			}
		}
		return 0;
	}
}
