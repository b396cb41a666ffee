package com.torvarel.zggson.mybasecode;

public final class R {
	public static final class color {
		public static final int black = 0x7f060001;
		public static final int gray_3 = 0x7f060002;
		public static final int gray_c = 0x7f060003;
		public static final int main_color = 0x7f060004;
		public static final int white = 0x7f060000;
	}

	public static final class dimen {
		public static final int layout_size = 0x7f070000;
		public static final int margin = 0x7f070001;
		public static final int margin_10 = 0x7f070004;
		public static final int margin_16 = 0x7f070002;
		public static final int margin_20 = 0x7f070003;
		public static final int padding_20 = 0x7f070007;
		public static final int padding_left = 0x7f070005;
		public static final int padding_right = 0x7f070006;
		public static final int text_size_12 = 0x7f070008;
		public static final int text_size_14 = 0x7f070009;
		public static final int text_size_16 = 0x7f07000a;
		public static final int text_size_18 = 0x7f07000b;
		public static final int text_size_20 = 0x7f07000c;
		public static final int text_size_24 = 0x7f07000d;
		public static final int text_size_28 = 0x7f07000e;
	}

	public static final class drawable {
		public static final int calendar_next = 0x7f020002;
		public static final int calendar_previous = 0x7f020003;
		public static final int checkbox_off = 0x7f020004;
		public static final int checkbox_on = 0x7f020005;
		public static final int checkswitch_bottom = 0x7f020006;
		public static final int checkswitch_btn_pressed = 0x7f020007;
		public static final int checkswitch_btn_unpressed = 0x7f020008;
		public static final int checkswitch_frame = 0x7f020009;
		public static final int checkswitch_mask = 0x7f02000a;
		public static final int cup_bronze = 0x7f02000c;
		public static final int cup_gold = 0x7f02000d;
		public static final int cup_silver = 0x7f02000e;
		public static final int delete = 0x7f02000f;
		public static final int ic_launcher = 0x7f020015;
		public static final int left = 0x7f02001b;
		public static final int right = 0x7f020028;
	}

	public static final class id {
		public static final int Vdining_title = 0x7f0a0030;
		public static final int button1 = 0x7f0a002a;
		public static final int calendar = 0x7f0a0027;
		public static final int calendarCenter = 0x7f0a0024;
		public static final int calendarLeft = 0x7f0a0025;
		public static final int calendarRight = 0x7f0a0026;
		public static final int editText1 = 0x7f0a0029;
		public static final int handlePersonDiv = 0x7f0a0022;
		public static final int img = 0x7f0a0036;
		public static final int layout_calendar = 0x7f0a0023;
		public static final int ok_cancel_con = 0x7f0a0031;
		public static final int ok_cancel_no = 0x7f0a0032;
		public static final int ok_cancel_yes = 0x7f0a0033;
		public static final int pvMonth = 0x7f0a0035;
		public static final int pvYear = 0x7f0a0034;
		public static final int textview = 0x7f0a0028;
		public static final int verify_box = 0x7f0a002f;
	}

	public static final class layout {
		public static final int date_pop = 0x7f030004;
		public static final int dialog = 0x7f030005;
		public static final int ok_cancel_panel = 0x7f030009;
		public static final int ok_datetime_panel = 0x7f03000a;
		public static final int ok_img_panel = 0x7f03000b;
		public static final int ok_panel = 0x7f03000c;
	}

	public static final class string {
		public static final int app_name = 0x7f080000;
		public static final int btn_cancel = 0x7f080001;
		public static final int btn_ok = 0x7f080002;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f090000;
		public static final int AppTheme = 0x7f090001;
		public static final int dialog = 0x7f090005;
		public static final int height_match = 0x7f090003;
		public static final int layout_wrap = 0x7f090002;
		public static final int main_bar_text_style = 0x7f090007;
		public static final int white_border = 0x7f090006;
		public static final int width_match = 0x7f090004;
	}
}
