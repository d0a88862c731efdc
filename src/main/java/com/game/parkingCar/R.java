package com.game.parkingCar;

public final class R {
	public static final class attr {
	}

	public static final class anim {
		public static final int gif_anim = 0x7f040000;
		public static final int zoom_enter = 0x7f040001;
		public static final int zoom_exit = 0x7f040002;
	}
	public static final class array {
		public static final int UMageList = 0x7f080000;
		public static final int UMgenderList = 0x7f080001;
		public static final int barscolors = 0x7f080005;
		public static final int ebucolors = 0x7f080006;
		public static final int livewallpaper_testpattern_names = 0x7f080002;
		public static final int livewallpaper_testpattern_prefix = 0x7f080003;
		public static final int smptecolors = 0x7f080004;
	}
	public static final class color {
		public static final int semitransparent_white = 0x7f060000;
		public static final int transparent = 0x7f060001;
	}
	public static final class drawable {
		public static final int com = 0x7f020000;
		public static final int exit = 0x7f020001;
		public static final int feedback = 0x7f020002;
		public static final int flash_settings_icon = 0x7f020003;
		public static final int gridviewitemselect = 0x7f020004;
		public static final int help = 0x7f020005;
		public static final int ic_launcher = 0x7f020006;
		public static final int more = 0x7f020007;
		public static final int newgame = 0x7f020008;
		public static final int selector = 0x7f020009;
		public static final int shang = 0x7f02000a;
		public static final int shape = 0x7f02000b;
		public static final int share = 0x7f02000c;
		public static final int support = 0x7f02000d;
		public static final int umeng_fb_bar_bg = 0x7f02000e;
		public static final int umeng_fb_blank_selector = 0x7f02000f;
		public static final int umeng_fb_bottom_banner = 0x7f020010;
		public static final int umeng_fb_dev_bubble = 0x7f020011;
		public static final int umeng_fb_gradient_green = 0x7f020012;
		public static final int umeng_fb_gradient_orange = 0x7f020013;
		public static final int umeng_fb_gray_frame = 0x7f020014;
		public static final int umeng_fb_list_item = 0x7f020015;
		public static final int umeng_fb_list_item_pressed = 0x7f020016;
		public static final int umeng_fb_list_item_selector = 0x7f020017;
		public static final int umeng_fb_point_new = 0x7f020018;
		public static final int umeng_fb_point_normal = 0x7f020019;
		public static final int umeng_fb_see_list_normal = 0x7f02001a;
		public static final int umeng_fb_see_list_pressed = 0x7f02001b;
		public static final int umeng_fb_see_list_selector = 0x7f02001c;
		public static final int umeng_fb_statusbar_icon = 0x7f02001d;
		public static final int umeng_fb_submit_selector = 0x7f02001e;
		public static final int umeng_fb_top_banner = 0x7f02001f;
		public static final int umeng_fb_user_bubble = 0x7f020020;
		public static final int umeng_fb_write_normal = 0x7f020021;
		public static final int umeng_fb_write_pressed = 0x7f020022;
		public static final int umeng_fb_write_selector = 0x7f020023;
		public static final int wallpaper = 0x7f020024;
		public static final int xia = 0x7f020025;
	}
	public static final class id {
		public static final int ItemImage = 0x7f0b0003;
		public static final int WebView = 0x7f0b0039;
		public static final int end = 0x7f0b003d;
		public static final int feedback_about = 0x7f0b003b;
		public static final int gridview = 0x7f0b0008;
		public static final int imageViewCar = 0x7f0b0004;
		public static final int imbSetWidget = 0x7f0b0002;
		public static final int mainlayout = 0x7f0b0006;
		public static final int more = 0x7f0b003c;
		public static final int my_widget_img = 0x7f0b0009;
		public static final int ratingBar1 = 0x7f0b0000;
		public static final int share = 0x7f0b003a;
		public static final int spacetop75 = 0x7f0b0007;
		public static final int textView1 = 0x7f0b0001;
		public static final int textViewName = 0x7f0b0005;
		
		public static final int umeng_analytics_app = 0x7f0b000a;
		public static final int umeng_analytics_appIcon = 0x7f0b000b;
		public static final int umeng_analytics_description = 0x7f0b000f;
		public static final int umeng_analytics_notification = 0x7f0b000d;
		public static final int umeng_analytics_progress_bar = 0x7f0b0010;
		public static final int umeng_analytics_progress_text = 0x7f0b000c;
		public static final int umeng_analytics_title = 0x7f0b000e;
		public static final int umeng_common_app = 0x7f0b0011;
		public static final int umeng_common_appIcon = 0x7f0b0012;
		public static final int umeng_common_description = 0x7f0b0016;
		public static final int umeng_common_notification = 0x7f0b0014;
		public static final int umeng_common_progress_bar = 0x7f0b0017;
		public static final int umeng_common_progress_text = 0x7f0b0013;
		public static final int umeng_common_title = 0x7f0b0015;
		public static final int umeng_fb_age_spinner = 0x7f0b0036;
		public static final int umeng_fb_app = 0x7f0b0027;
		public static final int umeng_fb_appIcon = 0x7f0b0028;
		public static final int umeng_fb_atomLinearLayout = 0x7f0b0018;
		public static final int umeng_fb_atom_left_margin = 0x7f0b0019;
		public static final int umeng_fb_atom_right_margin = 0x7f0b001d;
		public static final int umeng_fb_atomtxt = 0x7f0b001b;
		public static final int umeng_fb_bottom_sub = 0x7f0b001f;
		public static final int umeng_fb_btnSendFb = 0x7f0b0021;
		public static final int umeng_fb_bubble = 0x7f0b001a;
		public static final int umeng_fb_content = 0x7f0b0035;
		public static final int umeng_fb_conversation_title = 0x7f0b001e;
		public static final int umeng_fb_description = 0x7f0b002c;
		public static final int umeng_fb_dev_reply = 0x7f0b0025;
		public static final int umeng_fb_editTxtFb = 0x7f0b0020;
		public static final int umeng_fb_exitBtn = 0x7f0b0030;
		public static final int umeng_fb_feedbackpreview = 0x7f0b0024;
		public static final int umeng_fb_gender_spinner = 0x7f0b0037;
		public static final int umeng_fb_goback_btn = 0x7f0b0033;
		public static final int umeng_fb_imgBtn_submitFb = 0x7f0b0022;
		public static final int umeng_fb_new_dev_reply_box = 0x7f0b002f;
		public static final int umeng_fb_new_reply_alert_title = 0x7f0b002e;
		public static final int umeng_fb_new_reply_notifier = 0x7f0b0023;
		public static final int umeng_fb_notification = 0x7f0b002a;
		public static final int umeng_fb_progress_bar = 0x7f0b002d;
		public static final int umeng_fb_progress_text = 0x7f0b0029;
		public static final int umeng_fb_see_detail_btn = 0x7f0b0031;
		public static final int umeng_fb_rootId = 0x7f0b0032;
		public static final int umeng_fb_see_list_btn = 0x7f0b0034;
		public static final int umeng_fb_state_or_date = 0x7f0b0026;
		public static final int umeng_fb_stateOrTime = 0x7f0b001c;
		public static final int umeng_fb_submit = 0x7f0b0038;
		public static final int umeng_fb_title = 0x7f0b002b;
	}

	public static final class layout {
		public static final int dialog = 0x7f030000;
		public static final int gridviewitem = 0x7f030001;
		public static final int listadapter = 0x7f030002;
		public static final int main = 0x7f030003;
		
		public static final int my_note_widget = 0x7f030004;
		public static final int test = 0x7f030005;

		public static final int umeng_analytics_download_notification = 0x7f030006;
		public static final int umeng_common_download_notification = 0x7f030007;
		public static final int umeng_fb_atom = 0x7f030008;
		public static final int umeng_fb_conversation = 0x7f030009;
		public static final int umeng_fb_conversation_item = 0x7f03000a;
		public static final int umeng_fb_conversations = 0x7f03000b;
		public static final int umeng_fb_conversations_item = 0x7f03000c;
		public static final int umeng_fb_download_notification = 0x7f03000d;
		public static final int umeng_fb_list_item = 0x7f03000e;
		public static final int umeng_fb_new_reply_alert_dialog = 0x7f03000f;
		public static final int umeng_fb_send_feedback = 0x7f030010;
		public static final int webview = 0x7f030011;
		public static final int widget = 0x7f030012;
	}

	public static final class menu {
		public static final int menu = 0x7f0a0000;
		public static final int menu2 = 0x7f0a0001;
	}

	public static final class string {
		public static final int UMAppUpdate = 0x7f070033;
		public static final int UMBreak_Network = 0x7f07002e;
		
		public static final int UMContentTooLong = 0x7f070013;
		public static final int UMDeleteFeedback = 0x7f070028;
		public static final int UMDeleteMsg = 0x7f07002a;
		public static final int UMDeleteThread = 0x7f070026;
		public static final int UMDialog_InstallAPK = 0x7f070036;
		
		public static final int UMEmptyFbNotAllowed = 0x7f070012;
		public static final int UMFbList_ListItem_State_Fail = 0x7f070016;
		
		public static final int UMFbList_ListItem_State_ReSend = 0x7f070014;
		public static final int UMFbList_ListItem_State_Resending = 0x7f07001a;
		
		public static final int UMFbList_ListItem_State_Sending = 0x7f070015;
		public static final int UMFb_Atom_State_Fail = 0x7f070017;
		public static final int UMFb_Atom_State_Resend = 0x7f070019;
		public static final int UMFb_Atom_State_Sending = 0x7f070018;
		public static final int UMFeedbackContent = 0x7f07001f;
		public static final int UMFeedbackConversationTitle = 0x7f07001d;
		public static final int UMFeedbackGoBack = 0x7f070021;
		public static final int UMFeedbackGotIt = 0x7f070022;
		public static final int UMFeedbackListTitle = 0x7f07001c;
		public static final int UMFeedbackSeeDetail = 0x7f070023;
		public static final int UMFeedbackSummit = 0x7f070020;
		public static final int UMFeedbackTitle = 0x7f07001e;
		public static final int UMFeedbackUmengTitle = 0x7f07001b;
		public static final int UMGprsCondition = 0x7f070031;
		public static final int UMNewReplyAlertTitle = 0x7f070025;
		public static final int UMNewReplyFlick = 0x7f07002b;
		public static final int UMNewReplyHint = 0x7f07002d;
		public static final int UMNewReplyTitle = 0x7f07002c;
		public static final int UMNewVersion = 0x7f070030;
		public static final int UMNotNow = 0x7f070034;
		public static final int UMResendFeedback = 0x7f070029;
		public static final int UMToast_IsUpdating = 0x7f070035;
		
		public static final int UMUpdateNow = 0x7f070032;
		public static final int UMUpdateTitle = 0x7f07002f;
		
		public static final int UMViewFeedback = 0x7f070027;
		public static final int UMViewThread = 0x7f070024;
		public static final int app_name = 0x7f070001;
		public static final int arg_download = 0x7f07003d;
		
		public static final int firecar = 0x7f07000c;
		public static final int fireman = 0x7f07000a;
		public static final int hello = 0x7f070000;
		public static final int label_more = 0x7f07003e;
		
		public static final int livewallpaper_movement_summary = 0x7f070011;
		public static final int livewallpaper_movement_title = 0x7f070010;
		public static final int livewallpaper_settings = 0x7f07000d;
		public static final int livewallpaper_settings_summary = 0x7f07000f;
		public static final int livewallpaper_settings_title = 0x7f07000e;
		public static final int menu_cancel = 0x7f070008;
		public static final int menu_confirm = 0x7f070004;
		public static final int menu_exit = 0x7f070039;
		public static final int menu_exit_tips = 0x7f070009;
		public static final int menu_feedback = 0x7f070037;
		public static final int menu_help = 0x7f070002;
		public static final int menu_more = 0x7f07003b;
		public static final int menu_newgame = 0x7f070003;
		public static final int menu_no = 0x7f070007;
		public static final int menu_share = 0x7f07003a;
		public static final int menu_support = 0x7f070038;
		public static final int menu_tip = 0x7f070005;
		public static final int menu_yes = 0x7f070006;
		public static final int title_share = 0x7f07003c;
		public static final int zuma = 0x7f07000b;
	}

	public static final class style {
		public static final int animStyle = 0x7f090000;
	}

	public static final class xml {
		public static final int livewallpaper = 0x7f050000;
		public static final int livewallpaper_settings = 0x7f050001;
		
		public static final int my_note_widget = 0x7f050002;
	}
}
