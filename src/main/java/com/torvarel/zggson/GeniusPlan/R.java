package com.torvarel.zggson.GeniusPlan;

public final class R {
    public static final class anim {
        public static final int custom_cycle=0x7f040000;
        public static final int shake=0x7f040001;
    }
    public static final class attr {
        public static final int progress_reached_color=0x7f010001;
        public static final int progress_reached_bar_height=0x7f010002;
        public static final int progress_text_size=0x7f010004;
        public static final int progress_text_color=0x7f010005;
        public static final int progress_text_offset=0x7f010006;
        public static final int progress_text_visibility=0x7f010007;
        public static final int progress_unreached_color=0x7f010000;
        public static final int progress_unreached_bar_height=0x7f010003;
        public static final int radius=0x7f010008;
        public static final int tabView=0x7f010009;
    }
    public static final class color {
        public static final int black=0x7f060001;
        public static final int gray_3=0x7f060002;
        public static final int gray_c=0x7f060003;
        public static final int main_color=0x7f060004;
        public static final int orange_fe=0x7f060007;
        public static final int tab_text_normal=0x7f060005;
        public static final int tab_text_selected=0x7f060006;
        public static final int white=0x7f060000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f07000f;
        public static final int activity_vertical_margin=0x7f070010;
        public static final int layout_size=0x7f070000;
        public static final int margin=0x7f070001;
        public static final int margin_10=0x7f070004;
        public static final int margin_16=0x7f070002;
        public static final int margin_20=0x7f070003;
        public static final int padding_20=0x7f070007;
        public static final int padding_left=0x7f070005;
        public static final int padding_right=0x7f070006;
        public static final int text_size_12=0x7f070008;
        public static final int text_size_14=0x7f070009;
        public static final int text_size_16=0x7f07000a;
        public static final int text_size_18=0x7f07000b;
        public static final int text_size_20=0x7f07000c;
        public static final int text_size_24=0x7f07000d;
        public static final int text_size_28=0x7f07000e;
    }
    public static final class drawable {
        public static final int achievement=0x7f020000;
        public static final int border_select=0x7f020001;
        public static final int calendar_next=0x7f020002;
        public static final int calendar_previous=0x7f020003;
        public static final int checkbox_off=0x7f020004;
        public static final int checkbox_on=0x7f020005;
        public static final int checkswitch_bottom=0x7f020006;
        public static final int checkswitch_btn_pressed=0x7f020007;
        public static final int checkswitch_btn_unpressed=0x7f020008;
        public static final int checkswitch_frame=0x7f020009;
        public static final int checkswitch_mask=0x7f02000a;
        public static final int config=0x7f02000b;
        public static final int cup_bronze=0x7f02000c;
        public static final int cup_gold=0x7f02000d;
        public static final int cup_silver=0x7f02000e;
        public static final int delete=0x7f02000f;
        public static final int delete2=0x7f020010;
        public static final int edit=0x7f020011;
        public static final int gallery_button_left=0x7f020012;
        public static final int gray_border=0x7f020013;
        public static final int gray_border_main_color=0x7f020014;
        public static final int ic_launcher=0x7f020015;
        public static final int icon_record_normal=0x7f020016;
        public static final int icon_record_pressed=0x7f020017;
        public static final int icon_user_normal=0x7f020018;
        public static final int icon_user_pressed=0x7f020019;
        public static final int leaveword_bg=0x7f02001a;
        public static final int left=0x7f02001b;
        public static final int lighting=0x7f02001c;
        public static final int main_color_border=0x7f02001d;
        public static final int min_button=0x7f02001e;
        public static final int no_data=0x7f02001f;
        public static final int oval_borde_solid=0x7f020020;
        public static final int oval_border=0x7f020021;
        public static final int oval_border_gray=0x7f020022;
        public static final int oval_border_gray_select=0x7f020023;
        public static final int oval_border_gray_solid=0x7f020024;
        public static final int oval_border_select=0x7f020025;
        public static final int plan=0x7f020026;
        public static final int refresh=0x7f020027;
        public static final int right=0x7f020028;
        public static final int settings=0x7f020029;
        public static final int speaker=0x7f02002a;
        public static final int start=0x7f02002b;
        public static final int stop=0x7f02002c;
        public static final int style_01=0x7f02002d;
        public static final int style_02=0x7f02002e;
        public static final int style_03=0x7f02002f;
        public static final int style_04=0x7f020030;
        public static final int tab_record_selector=0x7f020031;
        public static final int tab_user_selector=0x7f020032;
        public static final int write_border=0x7f020033;
    }
    public static final class id {
        public static final int Vdining_title=0x7f0a0030;
        public static final int action_settings=0x7f0a0059;
        public static final int b_hour=0x7f0a004c;
        public static final int b_min=0x7f0a004d;
        public static final int b_refresh=0x7f0a004f;
        public static final int b_second=0x7f0a004e;
        public static final int button1=0x7f0a002a;
        public static final int c_vibrator=0x7f0a0051;
        public static final int c_voice=0x7f0a0052;
        public static final int calendar=0x7f0a0027;
        public static final int calendarCenter=0x7f0a0024;
        public static final int calendarLeft=0x7f0a0025;
        public static final int calendarRight=0x7f0a0026;
        public static final int contain=0x7f0a000a;
        public static final int divider=0x7f0a0015;
        public static final int editText1=0x7f0a0029;
        public static final int etPlanContent=0x7f0a0019;
        public static final int etPlanTitle=0x7f0a0018;
        public static final int handlePersonDiv=0x7f0a0022;
        public static final int img=0x7f0a0036;
        public static final int imgBack=0x7f0a0003;
        public static final int imgCup=0x7f0a0008;
        public static final int imgNoDate=0x7f0a002d;
        public static final int invisible=0x7f0a0001;
        public static final int layout_calendar=0x7f0a0023;
        public static final int li1=0x7f0a0057;
        public static final int lvAchievementList=0x7f0a0006;
        public static final int lvPlanList=0x7f0a003c;
        public static final int lyAchievement=0x7f0a0011;
        public static final int lyAnnouncement=0x7f0a003b;
        public static final int lyBegin=0x7f0a0053;
        public static final int lyBottomArea=0x7f0a000b;
        public static final int lyBronze=0x7f0a001b;
        public static final int lyCon=0x7f0a0017;
        public static final int lyEnergy=0x7f0a000f;
        public static final int lyGold=0x7f0a0020;
        public static final int lyLeft=0x7f0a003e;
        public static final int lyLevel=0x7f0a001a;
        public static final int lyPlan=0x7f0a000c;
        public static final int lyPlanCon=0x7f0a0055;
        public static final int lySetting=0x7f0a0013;
        public static final int lySilver=0x7f0a001e;
        public static final int lyTime=0x7f0a0047;
        public static final int lyTopArea=0x7f0a0037;
        public static final int lyVibratorAndVoice=0x7f0a0050;
        public static final int ok_cancel_con=0x7f0a0031;
        public static final int ok_cancel_no=0x7f0a0032;
        public static final int ok_cancel_yes=0x7f0a0033;
        public static final int progressbar=0x7f0a0041;
        public static final int pvMonth=0x7f0a0035;
        public static final int pvYear=0x7f0a0034;
        public static final int rlMainCon=0x7f0a003d;
        public static final int rlNoData=0x7f0a002c;
        public static final int rlTop=0x7f0a0002;
        public static final int switchClick=0x7f0a0042;
        public static final int switchErect=0x7f0a0043;
        public static final int switchPress=0x7f0a0045;
        public static final int switchReversal=0x7f0a0044;
        public static final int t_hour=0x7f0a0048;
        public static final int t_min=0x7f0a0049;
        public static final int t_second=0x7f0a004a;
        public static final int t_status_toast=0x7f0a004b;
        public static final int tab_image=0x7f0a000d;
        public static final int tab_text=0x7f0a001c;
        public static final int text=0x7f0a002b;
        public static final int textview=0x7f0a0028;
        public static final int timeArea=0x7f0a0046;
        public static final int tvAchievement=0x7f0a0012;
        public static final int tvAdd=0x7f0a003a;
        public static final int tvBronzeTime=0x7f0a001d;
        public static final int tvComplete=0x7f0a0016;
        public static final int tvDateChoice=0x7f0a0058;
        public static final int tvDelete=0x7f0a003f;
        public static final int tvEdit=0x7f0a0038;
        public static final int tvEnergy=0x7f0a0010;
        public static final int tvGoldTime=0x7f0a0021;
        public static final int tvItemLevelProgress=0x7f0a0040;
        public static final int tvItemTime=0x7f0a0009;
        public static final int tvItemTitle=0x7f0a0007;
        public static final int tvNoDate=0x7f0a002e;
        public static final int tvPlan=0x7f0a000e;
        public static final int tvPlanCon=0x7f0a0056;
        public static final int tvSetting=0x7f0a0014;
        public static final int tvShare=0x7f0a0005;
        public static final int tvSliverTime=0x7f0a001f;
        public static final int tvTime=0x7f0a0039;
        public static final int tvTitle=0x7f0a0004;
        public static final int tv_start_end=0x7f0a0054;
        public static final int verify_box=0x7f0a002f;
        public static final int visible=0x7f0a0000;
    }
    public static final class layout {
        public static final int achievement=0x7f030000;
        public static final int achievement_list_item=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int add_plan=0x7f030003;
        public static final int date_pop=0x7f030004;
        public static final int dialog=0x7f030005;
        public static final int fragment=0x7f030006;
        public static final int no_data=0x7f030007;
        public static final int no_data_achievement=0x7f030008;
        public static final int ok_cancel_panel=0x7f030009;
        public static final int ok_datetime_panel=0x7f03000a;
        public static final int ok_img_panel=0x7f03000b;
        public static final int ok_panel=0x7f03000c;
        public static final int plan=0x7f03000d;
        public static final int plan_list_item=0x7f03000e;
        public static final int roundbar=0x7f03000f;
        public static final int setting=0x7f030010;
        public static final int start_plan=0x7f030011;
        public static final int statistics=0x7f030012;
        public static final int tab_view=0x7f030013;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int menling=0x7f050000;
    }
    public static final class string {
        public static final int achievement=0x7f080007;
        public static final int action_settings=0x7f080003;
        public static final int app_name=0x7f080000;
        public static final int bronze_time=0x7f08000c;
        public static final int btn_cancel=0x7f080001;
        public static final int btn_ok=0x7f080002;
        public static final int e_apa1=0x7f08000f;
        public static final int e_apa2=0x7f080010;
        public static final int e_apa3=0x7f080011;
        public static final int e_apa4=0x7f080012;
        public static final int energy=0x7f080006;
        public static final int expert=0x7f08000a;
        public static final int genius=0x7f08000b;
        public static final int gold_time=0x7f08000e;
        public static final int hello_world=0x7f080004;
        public static final int plan=0x7f080005;
        public static final int s_apa1=0x7f080013;
        public static final int s_apa2=0x7f080014;
        public static final int setting=0x7f080008;
        public static final int silver_time=0x7f08000d;
        public static final int talents=0x7f080009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int dialog=0x7f090005;
        public static final int height_match=0x7f090003;
        public static final int layout_math=0x7f090008;
        public static final int layout_wrap=0x7f090002;
        public static final int main=0x7f090009;
        public static final int main_bar_text_style=0x7f090007;
        public static final int white_border=0x7f090006;
        public static final int width_match=0x7f090004;
    }
    public static final class styleable {
        public static final int[] HorizontalProgressBarWithNumber = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int HorizontalProgressBarWithNumber_progress_reached_bar_height = 2;
        public static final int HorizontalProgressBarWithNumber_progress_reached_color = 1;
        public static final int HorizontalProgressBarWithNumber_progress_text_color = 5;
        public static final int HorizontalProgressBarWithNumber_progress_text_offset = 6;
        public static final int HorizontalProgressBarWithNumber_progress_text_size = 4;
        public static final int HorizontalProgressBarWithNumber_progress_text_visibility = 7;
        public static final int HorizontalProgressBarWithNumber_progress_unreached_bar_height = 3;
        public static final int HorizontalProgressBarWithNumber_progress_unreached_color = 0;
        public static final int[] RoundProgressBarWidthNumber = {
            0x7f010008
        };
        public static final int RoundProgressBarWidthNumber_radius = 0;
        public static final int[] TabView = {
            0x7f010009
        };
        public static final int TabView_tabView = 0;
    };
}
