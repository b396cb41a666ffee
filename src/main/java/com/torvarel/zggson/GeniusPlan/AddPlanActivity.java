/*
 * Lets the user create a plan or edit an existing one, then returns to MainActivity. When the
 * intent carries extras, initdata loads that plan by id through PlanControl and preselects its
 * level. Tapping one of the three level rows goes through changePlanLevel, which sets level and
 * swaps that row for its time label. complete checks the level and the title, builds a Plan
 * stamped with today's date, and saves it locally. Only after a successful local save does it also
 * send the plan to the server and leave the screen.
 */
package com.torvarel.zggson.GeniusPlan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvarel.zggson.control.PlanControl;
import com.torvarel.zggson.tool.StringManager;
import com.sinapp.zggson.bean.Plan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class AddPlanActivity extends BaseActivity implements View.OnClickListener {

	private Activity activity;
	private ImageView imgBack;
	private TextView tvComplete;

	private EditText etPlanTitle;
	private EditText etPlanContent;

	private LinearLayout lyBronze;
	private TextView tvBronzeTime;

	private LinearLayout lySilver;
	private TextView tvSliverTime;

	private LinearLayout lyGold;
	private TextView tvGoldTime;

	/**
	 * -1 means no level is chosen yet, and complete refuses to save while it is -1; otherwise 1 is
	 * bronze, 2 silver, 3 gold.
	 */
	private int level;

	private PlanControl planControl;

	Map<String, String> plan;
	/**
	 * Stays 0 when the activity starts without extras, so 0 marks a new plan; a non-zero id is
	 * copied into the saved Plan and picks the edit toasts.
	 */
	private int planId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.add_plan);

		// initview must come first, because initdata writes into the EditTexts and calls
		// changePlanLevel on views that initview looks up.
		initview();
		initdata();
	}

	private void initdata() {
		level = -1;
		planControl = new PlanControl(activity);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			planId = bundle.getInt("id");

			plan = planControl.getPlanById(planId);

			etPlanTitle.setText(plan.get("title"));
			etPlanContent.setText(plan.get("content"));

			// The level is stored as a string; a value other than 1, 2 or 3 leaves level at -1, so
			// the user must pick one before saving.
			switch (Integer.parseInt(plan.get("level"))) {
			case 1:
				this.changePlanLevel(lyBronze);
				break;
			case 2:
				this.changePlanLevel(lySilver);
				break;
			case 3:
				this.changePlanLevel(lyGold);
				break;
			default:
				break;
			}
		}
	}

	private void initview() {
		imgBack = (ImageView) this.findViewById(R.id.imgBack);
		imgBack.setOnClickListener(this);
		tvComplete = (TextView) this.findViewById(R.id.tvComplete);
		tvComplete.setOnClickListener(this);

		etPlanTitle = (EditText) this.findViewById(R.id.etPlanTitle);
		etPlanContent = (EditText) this.findViewById(R.id.etPlanContent);

		lyBronze = (LinearLayout) this.findViewById(R.id.lyBronze);
		lyBronze.setOnClickListener(this);
		tvBronzeTime = (TextView) this.findViewById(R.id.tvBronzeTime);

		lySilver = (LinearLayout) this.findViewById(R.id.lySilver);
		lySilver.setOnClickListener(this);
		tvSliverTime = (TextView) this.findViewById(R.id.tvSliverTime);

		lyGold = (LinearLayout) this.findViewById(R.id.lyGold);
		lyGold.setOnClickListener(this);
		tvGoldTime = (TextView) this.findViewById(R.id.tvGoldTime);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			toMainActivity();
			break;
		case R.id.tvComplete:
			complete();
			break;
		default:
			// Only the three level rows reach this default, since they are the only other views
			// given this listener.
			changePlanLevel(v);
			break;
		}
	}

	private void complete() {
		if (-1 == level) {
			Toast.makeText(this, this.getString(R.string.e_apa1),
					Toast.LENGTH_LONG).show();
			hideSoftBoard();
		} else {
			// Only the check uses the trimmed, replaceBlank-processed text; the saved title is the
			// raw field text.
			if (StringManager.replaceBlank(
					etPlanTitle.getText().toString().trim()).equals("")) {
				Toast.makeText(this, this.getString(R.string.e_apa2),
						Toast.LENGTH_LONG).show();
				hideSoftBoard();
			} else {
				Plan plan = new Plan();
				plan.setTitle(etPlanTitle.getText().toString());
				plan.setContent(etPlanContent.getText().toString());
				plan.setLevel(level);
				// The pattern keeps only the day, so two saves on the same day get the same add
				// time.
				plan.setAddTime(new SimpleDateFormat("yyyy-MM-dd")
						.format(new Date()));

				if (0 != planId) {
					plan.setId(planId);
				}

				// The server call's result is not checked; it runs only when the local save
				// returns true, and driverCode comes from BaseActivity.
				if (planControl.addPlanToDb(plan)) {
					planControl.addPlanToServer(plan, this.driverCode);
					if (0 != planId) {
						Toast.makeText(this, this.getString(R.string.s_apa2),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(this, this.getString(R.string.s_apa1),
								Toast.LENGTH_LONG).show();
					}

					toMainActivity();
				} else {
					// On failure the screen stays open, so the user's input is kept for another
					// try.
					if (0 != planId) {
						Toast.makeText(this, this.getString(R.string.e_apa4),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(this, this.getString(R.string.e_apa3),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	private void recoveryPlanLevel() {
		level = -1;
		lyBronze.setVisibility(View.VISIBLE);
		tvBronzeTime.setVisibility(View.GONE);

		lySilver.setVisibility(View.VISIBLE);
		tvSliverTime.setVisibility(View.GONE);

		lyGold.setVisibility(View.VISIBLE);
		tvGoldTime.setVisibility(View.GONE);
	}

	private void changePlanLevel(View view) {
		// Resetting first ensures that only one row is ever hidden and only one time label shown;
		// the chosen row becomes GONE, so it cannot be tapped again until another level is picked.
		recoveryPlanLevel();
		switch (view.getId()) {
		case R.id.lyBronze:
			level = 1;
			lyBronze.setVisibility(View.GONE);
			tvBronzeTime.setVisibility(View.VISIBLE);
			break;
		case R.id.lySilver:
			level = 2;
			lySilver.setVisibility(View.GONE);
			tvSliverTime.setVisibility(View.VISIBLE);
			break;
		case R.id.lyGold:
			level = 3;
			lyGold.setVisibility(View.GONE);
			tvGoldTime.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void toMainActivity() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		// finish removes this screen, so each exit starts a fresh MainActivity rather than
		// returning to an older one.
		finish();
	}

	/**
	 * 隐藏软键盘
	 *
	 */
	public boolean hideSoftBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 得到InputMethodManager的实例
		return imm.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;
		// Only the first down event of a back press leaves; key-up and repeated events go to the
		// default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() != KeyEvent.ACTION_UP
				&& event.getRepeatCount() == 0) {
			toMainActivity();
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}
}
