/*
 * CheckBox whose button image is a two-state list built in code from the on and off drawables.
 */
package com.torvarel.zggson.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.torvarel.zggson.mybasecode.R;

/**
 * 开关按钮：打开为 checkbox_on，关闭为 checkbox_off
 */
public class CheckSwitchButton extends CheckBox {

	public CheckSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_checked }, context.getDrawable(R.drawable.checkbox_on));
		// An empty state set matches any state, so it has to be added after the checked entry or
		// it would hide it.
		drawable.addState(new int[0], context.getDrawable(R.drawable.checkbox_off));
		setButtonDrawable(drawable);
	}
}
