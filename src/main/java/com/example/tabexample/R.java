package com.example.tabexample;

public final class R {

	public static final class anim {
		public static final int buttom_bg_change = 2130968576;

		public static final int buttom_bg_pressed = 2130968577;

		public static final int chatfrom_remove_anim = 2130968578;

		public static final int chatto_remove_anim = 2130968579;

		public static final int class_skill_bg = 2130968580;

		public static final int dianzang_change = 2130968581;

		public static final int fenlei_select_bg = 2130968582;

		public static final int fenlei_select_bg_left = 2130968583;

		public static final int fenlei_select_bg_right = 2130968584;

		public static final int loading = 2130968585;
	}

	public static final class array {
		public static final int Xingzuo = 2131099652;

		public static final int countries = 2131099648;

		public static final int countriesneeds = 2131099649;

		public static final int dalianschoolitem = 2131099650;

		public static final int schoolmajoritem = 2131099651;
	}

	public static final class attr {
		public static final int absListViewStyle = 2130771994;

		public static final int accessibilityFocusable = 2130772066;

		public static final int addStatesFromChildren = 2130772074;

		public static final int adjustViewSize = 2130771968;

		public static final int alpha = 2130772050;

		public static final int alwaysDrawnWithCache = 2130772073;

		public static final int animateLayoutChanges = 2130772067;

		public static final int animationCache = 2130772071;

		public static final int border_color = 2130771993;

		public static final int border_width = 2130771992;

		public static final int bottomPad = 2130771974;

		public static final int cacheColorHint = 2130772083;

		public static final int choiceMode = 2130772086;

		public static final int clickable = 2130772036;

		public static final int clipChildren = 2130772068;

		public static final int clipToPadding = 2130772069;

		public static final int closeButtonSrc = 2130771975;

		public static final int column_count = 2130771982;

		public static final int column_count_landscape = 2130771984;

		public static final int column_count_portrait = 2130771983;

		public static final int contentDescription = 2130772047;

		public static final int descendantFocusability = 2130772075;

		public static final int dimAmount = 2130771969;

		public static final int distanceX = 2130771973;

		public static final int distanceY = 2130771972;

		public static final int dividerHeight = 2130772088;

		public static final int drawSelectorOnTop = 2130771990;

		public static final int drawSelectorOnTop1 = 2130772078;

		public static final int drawingCacheQuality = 2130772040;

		public static final int duplicateParentState = 2130772042;

		public static final int fadeScrollbars = 2130772018;

		public static final int fadingEdge = 2130772028;

		public static final int fadingEdgeLength = 2130772030;

		public static final int fastScrollAlwaysVisible = 2130772087;

		public static final int fastScrollEnabled = 2130772084;

		public static final int filterTouchesWhenObscured = 2130772039;

		public static final int fitsSystemWindows = 2130772014;

		public static final int focusable = 2130772011;

		public static final int focusableInTouchMode = 2130772012;

		public static final int footerDividersEnabled = 2130772090;

		public static final int grid_paddingBottom = 2130771989;

		public static final int grid_paddingLeft = 2130771986;

		public static final int grid_paddingRight = 2130771987;

		public static final int grid_paddingTop = 2130771988;

		public static final int hapticFeedbackEnabled = 2130772046;

		public static final int headerDividersEnabled = 2130772089;

		public static final int id = 2130772000;

		public static final int importantForAccessibility = 2130772065;

		public static final int isScrollContainer = 2130772017;

		public static final int item_margin = 2130771985;

		public static final int keepScreenOn = 2130772041;

		public static final int layerType = 2130772061;

		public static final int layoutAnimation = 2130772070;

		public static final int layoutDirection = 2130772062;

		public static final int leftButtonSrc = 2130771976;

		public static final int leftButtonText = 2130771977;

		public static final int listSelector = 2130772077;

		public static final int listViewStyle = 2130771995;

		public static final int longClickable = 2130772037;

		public static final int mainButtonSize = 2130771970;

		public static final int midButtonSrc = 2130771978;

		public static final int midButtonText = 2130771979;

		public static final int minHeight = 2130772043;

		public static final int minWidth = 2130772044;

		public static final int nextFocusDown = 2130772034;

		public static final int nextFocusForward = 2130772035;

		public static final int nextFocusLeft = 2130772031;

		public static final int nextFocusRight = 2130772032;

		public static final int nextFocusUp = 2130772033;

		public static final int numColumns = 2130771991;

		public static final int onClick = 2130772048;

		public static final int otherButtonSize = 2130771971;

		public static final int overScrollFooter = 2130772092;

		public static final int overScrollHeader = 2130772091;

		public static final int overScrollMode = 2130772049;

		public static final int padding = 2130772004;

		public static final int paddingBottom = 2130772008;

		public static final int paddingEnd = 2130772010;

		public static final int paddingLeft = 2130772005;

		public static final int paddingRight = 2130772007;

		public static final int paddingStart = 2130772009;

		public static final int paddingTop = 2130772006;

		public static final int persistentDrawingCache = 2130772072;

		public static final int plaColumnNumber = 2130771996;

		public static final int plaColumnPaddingLeft = 2130771998;

		public static final int plaColumnPaddingRight = 2130771999;

		public static final int plaLandscapeColumnNumber = 2130771997;

		public static final int requiresFadingEdge = 2130772029;

		public static final int rightButtonSrc = 2130771980;

		public static final int rightButtonText = 2130771981;

		public static final int rotation = 2130772055;

		public static final int rotationX = 2130772056;

		public static final int rotationY = 2130772057;

		public static final int saveEnabled = 2130772038;

		public static final int scaleX = 2130772058;

		public static final int scaleY = 2130772059;

		public static final int scrollX = 2130772002;

		public static final int scrollY = 2130772003;

		public static final int scrollbarAlwaysDrawHorizontalTrack = 2130772026;

		public static final int scrollbarAlwaysDrawVerticalTrack = 2130772027;

		public static final int scrollbarDefaultDelayBeforeFade = 2130772020;

		public static final int scrollbarFadeDuration = 2130772019;

		public static final int scrollbarSize = 2130772021;

		public static final int scrollbarStyle = 2130772016;

		public static final int scrollbarThumbHorizontal = 2130772022;

		public static final int scrollbarThumbVertical = 2130772023;

		public static final int scrollbarTrackHorizontal = 2130772024;

		public static final int scrollbarTrackVertical = 2130772025;

		public static final int scrollbars = 2130772015;

		public static final int scrollingCache = 2130772080;

		public static final int smoothScrollbar = 2130772085;

		public static final int soundEffectsEnabled = 2130772045;

		public static final int splitMotionEvents = 2130772076;

		public static final int stackFromBottom = 2130772079;

		public static final int tag = 2130772001;

		public static final int textAlignment = 2130772064;

		public static final int textDirection = 2130772063;

		public static final int textFilterEnabled = 2130772081;

		public static final int transcriptMode = 2130772082;

		public static final int transformPivotX = 2130772053;

		public static final int transformPivotY = 2130772054;

		public static final int translationX = 2130772051;

		public static final int translationY = 2130772052;

		public static final int verticalScrollbarPosition = 2130772060;

		public static final int visibility = 2130772013;
	}

	public static final class color {
		public static final int black = 2131165192;

		public static final int black_pressed = 2131165193;

		public static final int blue = 2131165186;

		public static final int blue_dark = 2131165187;

		public static final int buttom_normal = 2131165203;

		public static final int buttom_pressed = 2131165204;

		public static final int dark = 2131165194;

		public static final int gray = 2131165190;

		public static final int gray_dark = 2131165191;

		public static final int green = 2131165184;

		public static final int green_dark = 2131165185;

		public static final int light = 2131165195;

		public static final int red = 2131165188;

		public static final int red_dark = 2131165189;

		public static final int search_class_pressed = 2131165200;

		public static final int self_exit_normal = 2131165201;

		public static final int self_exit_pressed = 2131165202;

		public static final int sex_normal = 2131165199;

		public static final int top_menu_normal = 2131165196;

		public static final int top_menu_pressed = 2131165197;

		public static final int transparent = 2131165198;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230720;

		public static final int activity_horizontal_margin1 = 2131230723;

		public static final int activity_vertical_margin = 2131230721;

		public static final int activity_vertical_margin1 = 2131230724;

		public static final int base_padding = 2131230726;

		public static final int dip = 2131230722;

		public static final int more_window_item_margin1 = 2131230725;
	}

	public static final class drawable {
		public static final int addpic = 2130837504;

		public static final int auth_follow_bg = 2130837505;

		public static final int auth_follow_cb_chd = 2130837506;

		public static final int auth_follow_cb_unc = 2130837507;

		public static final int auth_title_back = 2130837508;

		public static final int bg_navigation = 2130837509;

		public static final int bg_view = 2130837510;

		public static final int bottom_bar = 2130837511;

		public static final int bottom_bg = 2130837512;

		public static final int boy_img = 2130837513;

		public static final int btn_back_nor = 2130837514;

		public static final int btn_back_pre = 2130837515;

		public static final int btn_cancel_back = 2130837516;

		public static final int btn_comment_send = 2130837517;

		public static final int btn_radio_holo_light1 = 2130837518;

		public static final int btn_search_bg = 2130837519;

		public static final int btn_style_alert_dialog_background = 2130837520;

		public static final int btn_style_alert_dialog_button = 2130837521;

		public static final int btn_style_alert_dialog_button_normal = 2130837522;

		public static final int btn_style_alert_dialog_button_pressed = 2130837523;

		public static final int btn_style_alert_dialog_cancel = 2130837524;

		public static final int btn_style_alert_dialog_cancel_normal = 2130837525;

		public static final int btn_style_alert_dialog_special = 2130837526;

		public static final int btn_style_alert_dialog_special_normal = 2130837527;

		public static final int btn_style_alert_dialog_special_pressed = 2130837528;

		public static final int button_bg_green2_normal = 2130837529;

		public static final int button_bg_green2_pressed = 2130837530;

		public static final int button_shape = 2130837531;

		public static final int cen_top_img = 2130837532;

		public static final int center1 = 2130837533;

		public static final int center2 = 2130837534;

		public static final int center_btn_img1 = 2130837535;

		public static final int chat_bg = 2130837536;

		public static final int chat_bottom_shape = 2130837537;

		public static final int chat_emo_normal = 2130837538;

		public static final int chat_popmenu_bg_shape = 2130837539;

		public static final int chatfrom_bg = 2130837540;

		public static final int chatfrom_bg_normal = 2130837541;

		public static final int chatfrom_bg_pressed = 2130837542;

		public static final int chatfrom_head = 2130837543;

		public static final int chatto_bg = 2130837544;

		public static final int chatto_bg_normal = 2130837545;

		public static final int chatto_bg_pressed = 2130837546;

		public static final int circle_shape = 2130837547;

		public static final int clearnews = 2130837548;

		public static final int croppictrue_bg = 2130837549;

		public static final int custom_progress_bar = 2130837550;

		public static final int dianzan = 2130837551;

		public static final int dianzan_pressed = 2130837552;

		public static final int dlbtn_selector = 2130837553;

		public static final int dots = 2130837554;

		public static final int down_arrow = 2130837555;

		public static final int edittext_back = 2130837556;

		public static final int empty_photo = 2130837557;

		public static final int et_search_bg = 2130837558;

		public static final int fenlei_left_normal = 2130837559;

		public static final int fenlei_left_pressed = 2130837560;

		public static final int fenlei_right_normal = 2130837561;

		public static final int fenlei_right_pressed = 2130837562;

		public static final int finish = 2130837563;

		public static final int ganqing = 2130837564;

		public static final int girl_img = 2130837565;

		public static final int goback = 2130837566;

		public static final int gray_point = 2130837567;

		public static final int guanying = 2130837568;

		public static final int guide1 = 2130837569;

		public static final int guide2 = 2130837570;

		public static final int guide3 = 2130837571;

		public static final int guide4 = 2130837572;

		public static final int gun_bg = 2130837573;

		public static final int gundongbtn_bg = 2130837574;

		public static final int home_index_arrow = 2130837575;

		public static final int home_index_btn = 2130837576;

		public static final int home_index_btn_d = 2130837577;

		public static final int home_select_list_style = 2130837578;

		public static final int hotimg = 2130837579;

		public static final int ic_action_search = 2130837580;

		public static final int ic_launcher = 2130837581;

		public static final int ic_next = 2130837582;

		public static final int ic_pre = 2130837583;

		public static final int icon_big_search = 2130837584;

		public static final int icon_delete = 2130837585;

		public static final int icon_search = 2130837586;

		public static final int icon_timer = 2130837587;

		public static final int img_cancel = 2130837588;

		public static final int input_shape = 2130837589;

		public static final int inputtxt_bg = 2130837590;

		public static final int iphone = 2130837591;

		public static final int issuefeeling = 2130837592;

		public static final int issueneedsaddpic = 2130837593;

		public static final int issuexc = 2130837594;

		public static final int issuexq = 2130837595;

		public static final int issuexs = 2130837596;

		public static final int iv_chat_from = 2130837597;

		public static final int jingbiao = 2130837598;

		public static final int line_bg = 2130837599;

		public static final int loading = 2130837600;

		public static final int loading_0 = 2130837601;

		public static final int loading_01 = 2130837602;

		public static final int loading_02 = 2130837603;

		public static final int loading_03 = 2130837604;

		public static final int loading_04 = 2130837605;

		public static final int loading_05 = 2130837606;

		public static final int loading_06 = 2130837607;

		public static final int loading_07 = 2130837608;

		public static final int loading_08 = 2130837609;

		public static final int loading_09 = 2130837610;

		public static final int loading_1 = 2130837611;

		public static final int loading_10 = 2130837612;

		public static final int loading_11 = 2130837613;

		public static final int loading_12 = 2130837614;

		public static final int loading_2 = 2130837615;

		public static final int loading_3 = 2130837616;

		public static final int loading_4 = 2130837617;

		public static final int loading_5 = 2130837618;

		public static final int loading_6 = 2130837619;

		public static final int loading_7 = 2130837620;

		public static final int lockedagain = 2130837621;

		public static final int lockedbg = 2130837622;

		public static final int login_bg = 2130837623;

		public static final int login_btn = 2130837624;

		public static final int logo_img = 2130837625;

		public static final int menu_bg = 2130837626;

		public static final int needs_chat = 2130837627;

		public static final int needs_heart = 2130837628;

		public static final int newchats = 2130837629;

		public static final int news = 2130837630;

		public static final int news_item_bg = 2130837631;

		public static final int nologin = 2130837632;

		public static final int nologinto = 2130837633;

		public static final int online_dotsselect = 2130837634;

		public static final int online_dotsunselect = 2130837635;

		public static final int page_indicator_focused = 2130837636;

		public static final int page_indicator_unfocused = 2130837637;

		public static final int personbg = 2130837638;

		public static final int pin = 2130837639;

		public static final int pinglun = 2130837640;

		public static final int pinglun_pressed = 2130837641;

		public static final int point_focused = 2130837642;

		public static final int point_unfocused = 2130837643;

		public static final int pop_add = 2130837644;

		public static final int pop_feedback = 2130837645;

		public static final int pop_group = 2130837646;

		public static final int pop_item_normal = 2130837647;

		public static final int pop_item_pressed = 2130837648;

		public static final int pop_line = 2130837649;

		public static final int pop_list_selector = 2130837650;

		public static final int pop_qrcode = 2130837651;

		public static final int progress_bar_horizontal = 2130837652;

		public static final int pse = 2130837653;

		public static final int pull_to_refresh_arrow = 2130837654;

		public static final int push_bottom_in = 2130837655;

		public static final int push_bottom_out = 2130837656;

		public static final int qq = 2130837657;

		public static final int reboy = 2130837658;

		public static final int regirl = 2130837659;

		public static final int registe_btn = 2130837660;

		public static final int reintroduce = 2130837661;

		public static final int reintroduce_bg = 2130837662;

		public static final int remajor = 2130837663;

		public static final int reold = 2130837664;

		public static final int reschool = 2130837665;

		public static final int retime = 2130837666;

		public static final int sale_bg = 2130837667;

		public static final int school_icon = 2130837668;

		public static final int scrollbar_handle_accelerated_anim2 = 2130837669;

		public static final int self_exit_select = 2130837670;

		public static final int selfcard = 2130837671;

		public static final int selffk = 2130837672;

		public static final int selfhelp = 2130837673;

		public static final int selfiphone = 2130837674;

		public static final int selfsc = 2130837675;

		public static final int selfshouchu = 2130837676;

		public static final int selftx = 2130837677;

		public static final int selfxiu = 2130837678;

		public static final int selfxs = 2130837679;

		public static final int selfzl = 2130837680;

		public static final int share_img = 2130837681;

		public static final int share_tb_back = 2130837682;

		public static final int share_vp_back = 2130837683;

		public static final int shenghuo = 2130837684;

		public static final int shopped_img = 2130837685;

		public static final int shoucang_normal = 2130837686;

		public static final int shoucang_pressed = 2130837687;

		public static final int showkeyu = 2130837688;

		public static final int showxianzhi = 2130837689;

		public static final int showxingqu = 2130837690;

		public static final int skillbg = 2130837691;

		public static final int skilled = 2130837692;

		public static final int skillfl = 2130837693;

		public static final int skillp = 2130837694;

		public static final int skin_tabbar_btn = 2130837695;

		public static final int skin_tabbar_icon = 2130837696;

		public static final int skin_tabbar_icon_at = 2130837697;

		public static final int skin_tabbar_icon_at_click = 2130837698;

		public static final int skin_tabbar_icon_at_select = 2130837699;

		public static final int skin_tabbar_icon_auth = 2130837700;

		public static final int skin_tabbar_icon_auth_click = 2130837701;

		public static final int skin_tabbar_icon_auth_select = 2130837702;

		public static final int skin_tabbar_icon_click = 2130837703;

		public static final int skin_tabbar_icon_more = 2130837704;

		public static final int skin_tabbar_icon_more_click = 2130837705;

		public static final int skin_tabbar_icon_more_select = 2130837706;

		public static final int skin_tabbar_icon_select = 2130837707;

		public static final int skin_tabbar_icon_space = 2130837708;

		public static final int skin_tabbar_icon_space_click = 2130837709;

		public static final int skin_tabbar_icon_space_select = 2130837710;

		public static final int ssdk_auth_title_back = 2130837711;

		public static final int ssdk_back_arr = 2130837712;

		public static final int ssdk_logo = 2130837713;

		public static final int ssdk_oks_logo_qq = 2130837714;

		public static final int ssdk_oks_logo_qzone = 2130837715;

		public static final int ssdk_oks_logo_shortmessage = 2130837716;

		public static final int ssdk_oks_logo_tencentweibo = 2130837717;

		public static final int ssdk_oks_logo_wechat = 2130837718;

		public static final int ssdk_oks_logo_wechatfavorite = 2130837719;

		public static final int ssdk_oks_logo_wechatmoments = 2130837720;

		public static final int ssdk_title_div = 2130837721;

		public static final int start_go = 2130837722;

		public static final int start_news_pic = 2130837723;

		public static final int tab03_menu_bg = 2130837724;

		public static final int tab_chat_normal = 2130837725;

		public static final int tab_chat_pressed = 2130837726;

		public static final int tab_feeling_normal = 2130837727;

		public static final int tab_feeling_pressed = 2130837728;

		public static final int tab_home_normal = 2130837729;

		public static final int tab_home_pressed = 2130837730;

		public static final int tab_self_normal = 2130837731;

		public static final int tab_self_pressed = 2130837732;

		public static final int tabbar_compose_background_icon_add = 2130837733;

		public static final int tabbar_compose_background_icon_close = 2130837734;

		public static final int tabbar_compose_camera = 2130837735;

		public static final int tabbar_compose_idea = 2130837736;

		public static final int tabbar_compose_lbs = 2130837737;

		public static final int tabbar_compose_more = 2130837738;

		public static final int tabbar_compose_photo = 2130837739;

		public static final int tabbar_compose_review = 2130837740;

		public static final int title_back = 2130837741;

		public static final int title_bar = 2130837742;

		public static final int title_shadow = 2130837743;

		public static final int top_add = 2130837744;

		public static final int top_search = 2130837745;

		public static final int touxiang = 2130837746;

		public static final int touxiang_wu = 2130837747;

		public static final int transparent_background = 2130837772;

		public static final int tub1 = 2130837748;

		public static final int tub2 = 2130837749;

		public static final int tub3 = 2130837750;

		public static final int tub4 = 2130837751;

		public static final int tub5 = 2130837752;

		public static final int tub6 = 2130837753;

		public static final int unlogin_head = 2130837754;

		public static final int user_myself = 2130837755;

		public static final int userhead_bg = 2130837756;

		public static final int v = 2130837757;

		public static final int view_add_1 = 2130837758;

		public static final int view_add_11 = 2130837759;

		public static final int view_add_2 = 2130837760;

		public static final int view_add_21 = 2130837761;

		public static final int view_add_3 = 2130837762;

		public static final int view_add_31 = 2130837763;

		public static final int view_add_4 = 2130837764;

		public static final int view_add_41 = 2130837765;

		public static final int view_add_5 = 2130837766;

		public static final int view_add_6 = 2130837767;

		public static final int weibo = 2130837768;

		public static final int weichat = 2130837769;

		public static final int white_point = 2130837770;

		public static final int xlistview_arrow = 2130837771;
	}

	public static final class id {
		public static final int Advice_Img = 2131296581;

		public static final int Advice_Rel = 2131296580;

		public static final int BeforeLoginInfo = 2131296529;

		public static final int Begin_time = 2131296516;

		public static final int CaiyiLy = 2131296454;

		public static final int Chat_pop_dialog_layout = 2131296644;

		public static final int Chatfrom_head = 2131296367;

		public static final int CheckBtn = 2131296528;

		public static final int CheckButton1 = 2131296486;

		public static final int Class_Search = 2131296304;

		public static final int ContentSkill = 2131296511;

		public static final int End_time = 2131296517;

		public static final int Evaluation_userhead = 2131296396;

		public static final int FeelingImg_list = 2131296495;

		public static final int FeituiLy = 2131296460;

		public static final int FinishBtn = 2131296561;

		public static final int GetYanzheng = 2131296685;

		public static final int Good_detial_Userhead = 2131296405;

		public static final int Good_detial_info = 2131296402;

		public static final int Goods_content_detial = 2131296404;

		public static final int Goods_detial_Username = 2131296406;

		public static final int Goods_detial_begin_time = 2131296412;

		public static final int Goods_detial_bottom = 2131296384;

		public static final int Goods_detial_chat = 2131296386;

		public static final int Goods_detial_end_time = 2131296413;

		public static final int Goods_detial_hot_num = 2131296417;

		public static final int Goods_detial_jubao = 2131296418;

		public static final int Goods_detial_price = 2131296410;

		public static final int Goods_detial_school = 2131296407;

		public static final int Goods_detial_share = 2131296394;

		public static final int Goods_detial_share_end = 2131296421;

		public static final int Goods_detial_shopped = 2131296388;

		public static final int Goods_detial_shopped_num = 2131296415;

		public static final int Goods_detial_shoucang = 2131296385;

		public static final int Goods_detial_time = 2131296411;

		public static final int Goods_evaluation_time = 2131296399;

		public static final int Goods_evaluation_txt = 2131296400;

		public static final int Goods_evaluation_username = 2131296398;

		public static final int Goods_title_detial = 2131296403;

		public static final int Help_Img = 2131296585;

		public static final int Help_Img1 = 2131296583;

		public static final int Help_Rel = 2131296584;

		public static final int Help_Rel1 = 2131296582;

		public static final int HuodongLy = 2131296462;

		public static final int Input_yanzheng = 2131296684;

		public static final int IssueFeeling_Addimg = 2131296488;

		public static final int IssueFeeling_addPic = 2131296494;

		public static final int IssueFeeling_btn = 2131296491;

		public static final int IssueFeeling_detial = 2131296493;

		public static final int IssueFeeling_goback = 2131296490;

		public static final int IssueFeeling_scroll = 2131296699;

		public static final int IssueNeeds_Begin_time = 2131296506;

		public static final int IssueNeeds_End_time = 2131296507;

		public static final int IssueNeeds_Price = 2131296505;

		public static final int IssueNeeds_Showimg = 2131296497;

		public static final int IssueNeeds_addPic = 2131296500;

		public static final int IssueNeeds_issuebtn = 2131296508;

		public static final int IssueSkill_Price = 2131296515;

		public static final int IssueSkill_btn = 2131296518;

		public static final int Issue_Needs_detial = 2131296499;

		public static final int Issue_Needs_title = 2131296498;

		public static final int Issue_Skills_title = 2131296510;

		public static final int Issue_pic_show = 2131296509;

		public static final int Issueneeds_goback = 2131296496;

		public static final int Jingbiao_list = 2131296617;

		public static final int Jingbiao_userhead = 2131296520;

		public static final int Jingbiao_username = 2131296565;

		public static final int KeyuLy = 2131296456;

		public static final int LoginRegisterBtn = 2131296525;

		public static final int Login_goback = 2131296521;

		public static final int Mainactivity_Scroll = 2131296437;

		public static final int MostHot_lly = 2131296431;

		public static final int MostValue_lly = 2131296428;

		public static final int MyNeedsJingbiao_list = 2131296556;

		public static final int MyNeeds_item_info_Price = 2131296560;

		public static final int MyNeeds_item_info_ShowPic = 2131296559;

		public static final int MyNeeds_item_info_detialtitle = 2131296558;

		public static final int MyNeeds_item_info_title = 2131296557;

		public static final int MyNeeds_list = 2131296564;

		public static final int MyNeeds_list_goback = 2131296563;

		public static final int MyShoucang_list = 2131296587;

		public static final int MyShoucang_list_goback = 2131296586;

		public static final int MySkill_list = 2131296534;

		public static final int MySkill_list_goback = 2131296533;

		public static final int MyneedsScale = 2131296566;

		public static final int Myskill_item_info_Price = 2131296591;

		public static final int Myskill_item_info_Price_txt = 2131296592;

		public static final int Myskill_item_info_ShowPic = 2131296590;

		public static final int Myskill_item_info_detialtitle = 2131296589;

		public static final int Myskill_item_info_title = 2131296588;

		public static final int Need_Img = 2131296573;

		public static final int Need_Img1 = 2131296571;

		public static final int Needs_Class_Ly = 2131296306;

		public static final int Needs_detial = 2131296544;

		public static final int Needs_detial_Userhead = 2131296540;

		public static final int Needs_detial_Username = 2131296541;

		public static final int Needs_detial_begin_time = 2131296545;

		public static final int Needs_detial_bottom = 2131296594;

		public static final int Needs_detial_chat = 2131296596;

		public static final int Needs_detial_end_time = 2131296546;

		public static final int Needs_detial_hot_num = 2131296553;

		public static final int Needs_detial_hot_num_txt = 2131296554;

		public static final int Needs_detial_img = 2131296539;

		public static final int Needs_detial_jingbiao = 2131296597;

		public static final int Needs_detial_jubao = 2131296555;

		public static final int Needs_detial_price = 2131296547;

		public static final int Needs_detial_price_txt = 2131296548;

		public static final int Needs_detial_school = 2131296542;

		public static final int Needs_detial_share = 2131296536;

		public static final int Needs_detial_shopped_num = 2131296551;

		public static final int Needs_detial_shopped_num_txt = 2131296552;

		public static final int Needs_detial_shoucang = 2131296595;

		public static final int Needs_detial_time = 2131296549;

		public static final int Needs_goback = 2131296535;

		public static final int Needs_goumai_img = 2131296550;

		public static final int Needs_item_Showpic = 2131296605;

		public static final int Needs_item_Userhead = 2131296600;

		public static final int Needs_item_Username = 2131296601;

		public static final int Needs_item_content = 2131296604;

		public static final int Needs_item_goumai_img = 2131296606;

		public static final int Needs_item_hot_num = 2131296609;

		public static final int Needs_item_hot_num_txt = 2131296610;

		public static final int Needs_item_price = 2131296603;

		public static final int Needs_item_price_text = 2131296602;

		public static final int Needs_item_shopped_num = 2131296607;

		public static final int Needs_item_shopped_num_txt = 2131296608;

		public static final int Needs_item_showtime = 2131296611;

		public static final int Needs_list_goback = 2131296613;

		public static final int Needs_listview = 2131296615;

		public static final int Needs_title = 2131296543;

		public static final int Needstype_spinner = 2131296501;

		public static final int NewFaBu_lly = 2131296426;

		public static final int NewMain_Rel = 2131296622;

		public static final int Nodis = 2131296483;

		public static final int OtherLy = 2131296463;

		public static final int OtherNeeds_Going_list = 2131296730;

		public static final int OtherNeeds_Gone_list = 2131296732;

		public static final int OtherNeeds_lly = 2131296638;

		public static final int OtherSkill_Going_list = 2131296728;

		public static final int OtherSkill_Gone_list = 2131296731;

		public static final int Other_bottom = 2131296640;

		public static final int Other_chat = 2131296642;

		public static final int Other_guangzhu = 2131296641;

		public static final int Other_jubao = 2131296643;

		public static final int QQ = 2131296531;

		public static final int Re_Xingzuo_spinner = 2131296678;

		public static final int Re_introduce_Ed = 2131296680;

		public static final int Re_major = 2131296677;

		public static final int Re_old_Txt = 2131296675;

		public static final int Re_school_spinner = 2131296676;

		public static final int Re_time_Txt = 2131296679;

		public static final int Redetial_name = 2131296671;

		public static final int RegisterOk = 2131296669;

		public static final int Register_Next = 2131296686;

		public static final int Register_boy = 2131296672;

		public static final int Register_detial_Userhead = 2131296670;

		public static final int Register_detial_goback = 2131296668;

		public static final int Register_girl = 2131296673;

		public static final int Row1_left = 2131296434;

		public static final int Row1_left_Img = 2131296435;

		public static final int Row1_left_Name = 2131296436;

		public static final int School_Ly = 2131296741;

		public static final int School_txt = 2131296742;

		public static final int Scroll_issuefeeling = 2131296492;

		public static final int SearchResult_listview = 2131296688;

		public static final int Search_byname = 2131296689;

		public static final int Self_Introduce_Rel = 2131296480;

		public static final int Self_Touxiang_Rel = 2131296474;

		public static final int Self_name_Rel = 2131296477;

		public static final int ShangyeLy = 2131296461;

		public static final int ShenghuoLy = 2131296455;

		public static final int Shengyu_price = 2131296755;

		public static final int Shoucang_Needs_list = 2131296740;

		public static final int Shoucang_Skill_list = 2131296739;

		public static final int ShowSkill_Time = 2131296344;

		public static final int SkillUserhead = 2131296341;

		public static final int Skill_Class_Ly = 2131296305;

		public static final int Skill_Main_List = 2131296439;

		public static final int Skill_Name = 2131296342;

		public static final int Skill_Pic = 2131296343;

		public static final int Skill_Price = 2131296345;

		public static final int Start_go = 2131296753;

		public static final int Tab02Dianzan_img = 2131296712;

		public static final int Tab02Showpic = 2131296711;

		public static final int Tab02Userhead = 2131296710;

		public static final int Tab02UserheadDetial = 2131296700;

		public static final int Tab02Xinqing_LL = 2131296598;

		public static final int Tab02Xinqing_txt = 2131296702;

		public static final int Tab02detial_dianzang = 2131296705;

		public static final int Techno_Img = 2131296575;

		public static final int TopHead_past = 2131296636;

		public static final int TuijianLy_needs = 2131296453;

		public static final int TuijianLy_skill = 2131296464;

		public static final int Update_Introduce = 2131296751;

		public static final int Update_Username = 2131296752;

		public static final int Update_rewardprice = 2131296750;

		public static final int UserInfo_Img = 2131296577;

		public static final int UserInfo_Rel = 2131296576;

		public static final int UserNeed_Rel = 2131296572;

		public static final int UserTechno_Rel = 2131296574;

		public static final int User_name = 2131296523;

		public static final int User_phonenum = 2131296683;

		public static final int User_pwd = 2131296524;

		public static final int User_pwdAgain = 2131296682;

		public static final int Username_Class_Ly = 2131296307;

		public static final int Userscaleed_Rel = 2131296570;

		public static final int Withdrawl_img = 2131296758;

		public static final int XianzhiLy = 2131296459;

		public static final int XingquLy = 2131296458;

		public static final int ZiyuanLy = 2131296457;

		public static final int action_settings = 2131296760;

		public static final int add_ly = 2131296332;

		public static final int addwebview = 2131296320;

		public static final int afterDescendants = 2131296296;

		public static final int all = 2131296294;

		public static final int always = 2131296270;

		public static final int alwaysScroll = 2131296300;

		public static final int animation = 2131296292;

		public static final int anyRtl = 2131296283;

		public static final int arrow = 2131296723;

		public static final int auto = 2131296267;

		public static final int beforeDescendants = 2131296295;

		public static final int blocksDescendants = 2131296297;

		public static final int bottom = 2131296372;

		public static final int btn = 2131296736;

		public static final int btn_cancel = 2131296324;

		public static final int btn_clear_history = 2131296317;

		public static final int btn_send = 2131296709;

		public static final int btn_send_end = 2131296424;

		public static final int btn_take_delete = 2131296323;

		public static final int buttom_lly = 2131296707;

		public static final int buttom_lly_end = 2131296422;

		public static final int center = 2131296287;

		public static final int center_btn_lly = 2131296336;

		public static final int center_more_pop_dialog = 2131296334;

		public static final int center_music_window_close = 2131296339;

		public static final int chart_face_gv = 2131296352;

		public static final int chart_from_container = 2131296358;

		public static final int chart_to_container = 2131296361;

		public static final int chat_copy_menu = 2131296355;

		public static final int chat_delete_menu = 2131296356;

		public static final int chat_face_container = 2131296376;

		public static final int chat_main = 2131296364;

		public static final int chat_scale = 2131296370;

		public static final int chat_skill_title = 2131296369;

		public static final int chat_skillinfo = 2131296368;

		public static final int chat_time = 2131296357;

		public static final int chatfrom_content = 2131296360;

		public static final int chatfrom_icon = 2131296359;

		public static final int chatfromname = 2131296366;

		public static final int chatto_content = 2131296363;

		public static final int chatto_icon = 2131296362;

		public static final int clearchat_lly = 2131296645;

		public static final int defaultPosition = 2131296273;

		public static final int dianzannum = 2131296713;

		public static final int disabled = 2131296298;

		public static final int drop_down_head = 2131296348;

		public static final int dscj = 2131296466;

		public static final int edt_comments = 2131296708;

		public static final int edt_comments_end = 2131296423;

		public static final int et_fknr = 2131296735;

		public static final int et_fkr = 2131296734;

		public static final int et_search = 2131296310;

		public static final int ev_Re = 2131296397;

		public static final int evaluation_list = 2131296419;

		public static final int face_dot = 2131296346;

		public static final int face_dots_container = 2131296351;

		public static final int face_img = 2131296353;

		public static final int face_text = 2131296354;

		public static final int face_viewpager = 2131296350;

		public static final int feelingview_showimg1_list = 2131296703;

		public static final int fenlei_frame_content = 2131296749;

		public static final int fenlei_left_fl = 2131296744;

		public static final int fenlei_left_img = 2131296745;

		public static final int fenlei_right_fl = 2131296746;

		public static final int fenlei_right_img = 2131296747;

		public static final int finishtxt = 2131296562;

		public static final int first = 2131296599;

		public static final int firstStrong = 2131296282;

		public static final int frameMenu = 2131296624;

		public static final int frame_content = 2131296623;

		public static final int getzan_num = 2131296451;

		public static final int getzan_txt = 2131296450;

		public static final int goback = 2131296687;

		public static final int gone = 2131296259;

		public static final int good_content_scroll = 2131296401;

		public static final int good_goback = 2131296393;

		public static final int good_goback_end = 2131296420;

		public static final int good_top_menu = 2131296392;

		public static final int goods_back = 2131296390;

		public static final int goumai_img = 2131296414;

		public static final int gqqz = 2131296470;

		public static final int gravity = 2131296284;

		public static final int grid_view = 2131296472;

		public static final int guangchang = 2131296328;

		public static final int gygs = 2131296467;

		public static final int hardware = 2131296277;

		public static final int header = 2131296365;

		public static final int help_textview = 2131296330;

		public static final int helptitle = 2131296325;

		public static final int high = 2131296269;

		public static final int horizontal = 2131296261;

		public static final int hotimg = 2131296416;

		public static final int hottop = 2131296438;

		public static final int id_imageView1 = 2131296387;

		public static final int id_imageView2 = 2131296429;

		public static final int id_imageView3 = 2131296432;

		public static final int id_imageView5 = 2131296427;

		public static final int id_imageView56 = 2131296430;

		public static final int id_imageView58 = 2131296433;

		public static final int id_pop_dialog_layout = 2131296425;

		public static final int ifContentScrolls = 2131296271;

		public static final int image_at = 2131296626;

		public static final int image_auth = 2131296628;

		public static final int image_face = 2131296373;

		public static final int image_more = 2131296631;

		public static final int image_space = 2131296633;

		public static final int img_jineng = 2131296502;

		public static final int inherit = 2131296280;

		public static final int input_sms = 2131296374;

		public static final int insideInset = 2131296264;

		public static final int insideOverlay = 2131296263;

		public static final int invisible = 2131296258;

		public static final int issue_feeling_activity = 2131296489;

		public static final int iv_delete_search = 2131296311;

		public static final int iv_search = 2131296748;

		public static final int lastupdate_time = 2131296722;

		public static final int layout = 2131296720;

		public static final int layout_at = 2131296625;

		public static final int layout_auth = 2131296627;

		public static final int layout_more = 2131296629;

		public static final int layout_space = 2131296632;

		public static final int left = 2131296274;

		public static final int line = 2131296347;

		public static final int line1 = 2131296512;

		public static final int line11 = 2131296513;

		public static final int line2 = 2131296504;

		public static final int line_class = 2131296308;

		public static final int line_goods = 2131296395;

		public static final int line_lly = 2131296532;

		public static final int line_needs = 2131296537;

		public static final int list = 2131296649;

		public static final int listview = 2131296697;

		public static final int listviewtab02 = 2131296718;

		public static final int ll = 2131296441;

		public static final int ll1 = 2131296733;

		public static final int ll2 = 2131296738;

		public static final int loading = 2131296349;

		public static final int loadingIv = 2131296646;

		public static final int loadingTv = 2131296647;

		public static final int locale = 2131296281;

		public static final int login_btn = 2131296527;

		public static final int loginandregist_lly = 2131296522;

		public static final int logining = 2131296681;

		public static final int logo_ly = 2131296743;

		public static final int low = 2131296268;

		public static final int ltr = 2131296278;

		public static final int lv_history = 2131296316;

		public static final int ly_history = 2131296314;

		public static final int ly_search = 2131296309;

		public static final int message_chat_listview = 2131296371;

		public static final int more_window_Issuefeeling = 2131296335;

		public static final int more_window_auto1 = 2131296694;

		public static final int more_window_collect1 = 2131296693;

		public static final int more_window_delete1 = 2131296692;

		public static final int more_window_external1 = 2131296695;

		public static final int more_window_local = 2131296337;

		public static final int more_window_local1 = 2131296690;

		public static final int more_window_online = 2131296338;

		public static final int more_window_online1 = 2131296691;

		public static final int multipleChoice = 2131296302;

		public static final int multipleChoiceModal = 2131296303;

		public static final int my_profile_tracker = 2131296648;

		public static final int myintroduce = 2131296452;

		public static final int myold_num = 2131296449;

		public static final int myold_txt = 2131296448;

		public static final int myschool_name = 2131296447;

		public static final int myschool_txt = 2131296446;

		public static final int nameandsex = 2131296443;

		public static final int needs_hot_lly = 2131296621;

		public static final int needs_mainactivity = 2131296612;

		public static final int needs_news_lly = 2131296619;

		public static final int needs_pop_dialog_layout = 2131296618;

		public static final int needs_sex = 2131296616;

		public static final int needs_value_lly = 2131296620;

		public static final int needstitle = 2131296614;

		public static final int never = 2131296272;

		public static final int newchats = 2131296630;

		public static final int news_list = 2131296340;

		public static final int news_pic = 2131296650;

		public static final int news_time = 2131296652;

		public static final int news_title = 2131296651;

		public static final int no = 2131296291;

		public static final int none = 2131296260;

		public static final int normal = 2131296299;

		public static final int otherSkill_lly = 2131296637;

		public static final int otherlist = 2131296639;

		public static final int otherlogin_lly = 2131296530;

		public static final int outsideInset = 2131296266;

		public static final int outsideOverlay = 2131296265;

		public static final int pgwd = 2131296469;

		public static final int plus_btn = 2131296635;

		public static final int pop_layout = 2131296322;

		public static final int progress = 2131296724;

		public static final int ptr_id_header = 2131296653;

		public static final int ptr_id_image = 2131296654;

		public static final int ptr_id_last_updated = 2131296658;

		public static final int ptr_id_spinner = 2131296655;

		public static final int ptr_id_text = 2131296657;

		public static final int ptr_id_textwrapper = 2131296656;

		public static final int pulltorefresh = 2131296389;

		public static final int qtxs = 2131296471;

		public static final int regist_lly = 2131296674;

		public static final int register_btn = 2131296526;

		public static final int rewardprice = 2131296567;

		public static final int right = 2131296275;

		public static final int rtl = 2131296279;

		public static final int sale_bg = 2131296409;

		public static final int scrapped_view = 2131296256;

		public static final int scroll_needs_info = 2131296538;

		public static final int scrolling = 2131296293;

		public static final int self_exit = 2131296487;

		public static final int self_go = 2131296475;

		public static final int self_go1 = 2131296478;

		public static final int self_go2 = 2131296481;

		public static final int self_go3 = 2131296485;

		public static final int self_introduce = 2131296482;

		public static final int self_name = 2131296479;

		public static final int self_touxiang = 2131296476;

		public static final int selft_back = 2131296473;

		public static final int send_sms = 2131296375;

		public static final int sex = 2131296408;

		public static final int showtitle = 2131296391;

		public static final int shss = 2131296465;

		public static final int singleChoice = 2131296301;

		public static final int software = 2131296276;

		public static final int spinner_1 = 2131296514;

		public static final int submit = 2131296754;

		public static final int tab01 = 2131296377;

		public static final int tab02Username = 2131296701;

		public static final int tab02_add_img = 2131296379;

		public static final int tab02_detial_top_menu = 2131296698;

		public static final int tab02_feeling_detial_list = 2131296706;

		public static final int tab02_issue = 2131296719;

		public static final int tab02_top = 2131296378;

		public static final int tab02fabutime = 2131296704;

		public static final int tab02pinglun_Username = 2131296715;

		public static final int tab02pinglun_pingluncontent = 2131296716;

		public static final int tab02pinglun_time = 2131296717;

		public static final int tab02pinglun_userhead = 2131296714;

		public static final int tab03 = 2131296381;

		public static final int tab03Charttime = 2131296727;

		public static final int tab03Username = 2131296725;

		public static final int tab03_add_img = 2131296383;

		public static final int tab03_top = 2131296382;

		public static final int tab03chart = 2131296726;

		public static final int tab04_dingdan_going_lly = 2131296568;

		public static final int tab04_dingdan_gone_lly = 2131296569;

		public static final int tab04userhead = 2131296442;

		public static final int tab04username = 2131296444;

		public static final int techan_xListView = 2131296380;

		public static final int textEnd = 2131296286;

		public static final int textStart = 2131296285;

		public static final int textView = 2131296696;

		public static final int textView1 = 2131296484;

		public static final int text_biaojia = 2131296503;

		public static final int tip = 2131296721;

		public static final int toggle_btn = 2131296634;

		public static final int toptiao1 = 2131296331;

		public static final int tuijian_header_img = 2131296319;

		public static final int tv = 2131296737;

		public static final int tv_content = 2131296519;

		public static final int tv_history = 2131296315;

		public static final int tv_search = 2131296312;

		public static final int userhead = 2131296593;

		public static final int userinfo_lly = 2131296445;

		public static final int v_line = 2131296313;

		public static final int vertical = 2131296262;

		public static final int view1 = 2131296333;

		public static final int view2 = 2131296729;

		public static final int viewEnd = 2131296289;

		public static final int viewStart = 2131296288;

		public static final int viewpager = 2131296440;

		public static final int visible = 2131296257;

		public static final int webadvice = 2131296321;

		public static final int webview1 = 2131296318;

		public static final int withdrawal_Img = 2131296579;

		public static final int withdrawal_price = 2131296756;

		public static final int withdrawl_Rel = 2131296578;

		public static final int withdrawl_btn = 2131296759;

		public static final int xiuchang = 2131296326;

		public static final int xlistview_footer_content = 2131296659;

		public static final int xlistview_footer_hint_textview = 2131296661;

		public static final int xlistview_footer_progressbar = 2131296660;

		public static final int xlistview_header_arrow = 2131296666;

		public static final int xlistview_header_content = 2131296662;

		public static final int xlistview_header_hint_textview = 2131296664;

		public static final int xlistview_header_progressbar = 2131296667;

		public static final int xlistview_header_text = 2131296663;

		public static final int xlistview_header_time = 2131296665;

		public static final int xuanshang = 2131296327;

		public static final int xwqs = 2131296468;

		public static final int yes = 2131296290;

		public static final int yiwenhejianyi = 2131296329;

		public static final int zhifubao_num = 2131296757;
	}

	public static final class layout {
		public static final int activity_search = 2130903040;

		public static final int ad_layout = 2130903041;

		public static final int ad_tuijian_header = 2130903042;

		public static final int ad_webview = 2130903043;

		public static final int advice_layout = 2130903044;

		public static final int alert_dialog = 2130903045;

		public static final int appintroduce = 2130903046;

		public static final int beformlogininfo_layout = 2130903047;

		public static final int center_category = 2130903048;

		public static final int center_music_more_window = 2130903049;

		public static final int ceshi = 2130903050;

		public static final int chat_dot_image = 2130903051;

		public static final int chat_dropdown_lv_head = 2130903052;

		public static final int chat_face_container = 2130903053;

		public static final int chat_face_gridview = 2130903054;

		public static final int chat_face_image = 2130903055;

		public static final int chat_item_copy_delete_menu = 2130903056;

		public static final int chat_lv_item = 2130903057;

		public static final int chat_main = 2130903058;

		public static final int fragment_at = 2130903059;

		public static final int fragment_auth = 2130903060;

		public static final int fragment_more = 2130903061;

		public static final int fragment_space = 2130903062;

		public static final int good_foot_menu = 2130903063;

		public static final int good_main_layout1 = 2130903064;

		public static final int goods_detial_info = 2130903065;

		public static final int goods_evaluation_item = 2130903066;

		public static final int goods_main_info_content = 2130903067;

		public static final int goods_main_layout_end = 2130903068;

		public static final int goods_pop_dialog1 = 2130903069;

		public static final int gridviewcenter = 2130903070;

		public static final int guanggao_layout = 2130903071;

		public static final int guide = 2130903072;

		public static final int gundong = 2130903073;

		public static final int headmain = 2130903074;

		public static final int hoscroll = 2130903075;

		public static final int hoscroll_needs = 2130903076;

		public static final int hottop_layout = 2130903077;

		public static final int info_self = 2130903078;

		public static final int issuefeeling_img_item = 2130903079;

		public static final int issuefeeling_layout = 2130903080;

		public static final int issueneeds_layout = 2130903081;

		public static final int issueskills_layout = 2130903082;

		public static final int item_search_history = 2130903083;

		public static final int jingbiao_item = 2130903084;

		public static final int login_layout = 2130903085;

		public static final int mmm = 2130903086;

		public static final int myhadskill_list_layout = 2130903087;

		public static final int myneeds_detialinfo = 2130903088;

		public static final int myneeds_item_info = 2130903089;

		public static final int myneeds_item_info_2 = 2130903090;

		public static final int myneeds_list_layout = 2130903091;

		public static final int myneedsjingbiao_item = 2130903092;

		public static final int myself_info = 2130903093;

		public static final int myshoucang_list_layout = 2130903094;

		public static final int myskill_item_info = 2130903095;

		public static final int myskill_item_info_2 = 2130903096;

		public static final int myskill_item_info_3 = 2130903097;

		public static final int myskill_list_layout = 2130903098;

		public static final int needs_detial_info = 2130903099;

		public static final int needs_info_item = 2130903100;

		public static final int needs_list_layout = 2130903101;

		public static final int needs_main_info_content = 2130903102;

		public static final int needs_pop_dialog = 2130903103;

		public static final int newactivity_main = 2130903104;

		public static final int otherneeds_list_layout = 2130903105;

		public static final int otherskill_list_layout = 2130903106;

		public static final int otheruserinfo_layout = 2130903107;

		public static final int pop_dialog = 2130903108;

		public static final int progress_dialog = 2130903109;

		public static final int progress_horizontal = 2130903110;

		public static final int pull_act_pull_to_refresh_sample = 2130903111;

		public static final int pull_infos_list = 2130903112;

		public static final int pull_ptr_header = 2130903113;

		public static final int pull_xlistview_footer = 2130903114;

		public static final int pull_xlistview_header = 2130903115;

		public static final int register_detial_layout = 2130903116;

		public static final int register_layout = 2130903117;

		public static final int rewarduser = 2130903118;

		public static final int searchresult_list_layout = 2130903119;

		public static final int searchresult_list_username = 2130903120;

		public static final int skillsandneeds1 = 2130903121;

		public static final int spiner_item_layout = 2130903122;

		public static final int spiner_window_layout = 2130903123;

		public static final int tab02_detial_layout = 2130903124;

		public static final int tab02_item_layout = 2130903125;

		public static final int tab02_item_pinglun = 2130903126;

		public static final int tab02_listinfo = 2130903127;

		public static final int tab02pop_dialog = 2130903128;

		public static final int tab02xlistview_footer = 2130903129;

		public static final int tab02xlistview_header = 2130903130;

		public static final int tab03_heard_layout = 2130903131;

		public static final int tab03_item_layout = 2130903132;

		public static final int tab03_listinfo = 2130903133;

		public static final int tab04dingdan_going = 2130903134;

		public static final int tab04dingdan_gone = 2130903135;

		public static final int tab04feedface = 2130903136;

		public static final int tab04myshoucang = 2130903137;

		public static final int top_layout = 2130903138;

		public static final int update_rewardprice = 2130903139;

		public static final int update_selfintroduce = 2130903140;

		public static final int update_username = 2130903141;

		public static final int what_new_fouth = 2130903142;

		public static final int what_new_one = 2130903143;

		public static final int what_new_three = 2130903144;

		public static final int what_new_two = 2130903145;

		public static final int what_news_splash = 2130903146;

		public static final int withdrawal_layout = 2130903147;
	}

	public static final class menu {
		public static final int main = 2131492864;
	}

	public static final class raw {
		public static final int help = 2131034112;
	}

	public static final class string {
		public static final int action_left = 2131361850;

		public static final int action_mid = 2131361851;

		public static final int action_right = 2131361852;

		public static final int action_settings = 2131361847;

		public static final int app_name = 2131361846;

		public static final int cancel = 2131361792;

		public static final int douban = 2131361830;

		public static final int dropbox = 2131361840;

		public static final int email = 2131361825;

		public static final int empty = 2131361849;

		public static final int evernote = 2131361832;

		public static final int facebook = 2131361821;

		public static final int finish = 2131361793;

		public static final int flickr = 2131361838;

		public static final int foursquare = 2131361835;

		public static final int google_plus_client_inavailable = 2131361810;

		public static final int googleplus = 2131361834;

		public static final int hello_world = 2131361848;

		public static final int hide = 2131361870;

		public static final int instagram = 2131361842;

		public static final int instagram_client_inavailable = 2131361813;

		public static final int kaixin = 2131361824;

		public static final int linkedin = 2131361833;

		public static final int list_friends = 2131361801;

		public static final int multi_share = 2131361797;

		public static final int neteasemicroblog = 2131361829;

		public static final int pinterest = 2131361837;

		public static final int pinterest_client_inavailable = 2131361812;

		public static final int ptr_last_updated = 2131361856;

		public static final int ptr_pull_to_refresh = 2131361853;

		public static final int ptr_refreshing = 2131361855;

		public static final int ptr_release_to_refresh = 2131361854;

		public static final int pull_to_refresh = 2131361803;

		public static final int qq = 2131361836;

		public static final int qq_client_inavailable = 2131361811;

		public static final int qzone = 2131361817;

		public static final int refreshing = 2131361805;

		public static final int release_to_refresh = 2131361804;

		public static final int renren = 2131361823;

		public static final int schoolname = 2131361868;

		public static final int select_one_plat_at_least = 2131361800;

		public static final int share = 2131361796;

		public static final int share_canceled = 2131361799;

		public static final int share_completed = 2131361798;

		public static final int share_failed = 2131361802;

		public static final int share_to = 2131361795;

		public static final int share_to_qzone = 2131361845;

		public static final int sharing = 2131361794;

		public static final int shortmessage = 2131361826;

		public static final int show = 2131361869;

		public static final int sinaweibo = 2131361815;

		public static final int sohumicroblog = 2131361827;

		public static final int sohusuishenkan = 2131361828;

		public static final int spinnermajor = 2131361866;

		public static final int spinnerneedsname = 2131361864;

		public static final int spinnerschool = 2131361865;

		public static final int spinnershowname = 2131361863;

		public static final int spinnerxingzuo = 2131361867;

		public static final int tencentweibo = 2131361816;

		public static final int tumblr = 2131361839;

		public static final int twitter = 2131361822;

		public static final int vkontakte = 2131361841;

		public static final int website = 2131361807;

		public static final int wechat = 2131361818;

		public static final int wechat_client_inavailable = 2131361809;

		public static final int wechatfavorite = 2131361820;

		public static final int wechatmoments = 2131361819;

		public static final int weibo_oauth_regiseter = 2131361806;

		public static final int weibo_upload_content = 2131361808;

		public static final int xlistview_footer_hint_normal = 2131361861;

		public static final int xlistview_footer_hint_ready = 2131361862;

		public static final int xlistview_header_hint_loading = 2131361859;

		public static final int xlistview_header_hint_normal = 2131361857;

		public static final int xlistview_header_hint_ready = 2131361858;

		public static final int xlistview_header_last_time = 2131361860;

		public static final int yixin = 2131361843;

		public static final int yixin_client_inavailable = 2131361814;

		public static final int yixinmoments = 2131361844;

		public static final int youdao = 2131361831;
	}

	public static final class style {
		public static final int AnimBottom = 2131427338;

		public static final int AppBaseTheme = 2131427335;

		public static final int AppTheme = 2131427336;

		public static final int MyDialogStyleTop = 2131427337;

		public static final int customProgressBar = 2131427339;

		public static final int ptr_arrow = 2131427330;

		public static final int ptr_header = 2131427329;

		public static final int ptr_headerContainer = 2131427328;

		public static final int ptr_last_updated = 2131427334;

		public static final int ptr_spinner = 2131427331;

		public static final int ptr_text = 2131427333;

		public static final int ptr_textwrapper = 2131427332;
	}

	public static final class styleable {
		public static final int[] AbsListView = { 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, };

		public static final int AbsListView_cacheColorHint = 6;

		public static final int AbsListView_choiceMode = 9;

		public static final int AbsListView_drawSelectorOnTop1 = 1;

		public static final int AbsListView_fastScrollAlwaysVisible = 10;

		public static final int AbsListView_fastScrollEnabled = 7;

		public static final int AbsListView_listSelector = 0;

		public static final int AbsListView_scrollingCache = 3;

		public static final int AbsListView_smoothScrollbar = 8;

		public static final int AbsListView_stackFromBottom = 2;

		public static final int AbsListView_textFilterEnabled = 4;

		public static final int AbsListView_transcriptMode = 5;

		public static final int[] CircleImageView = { 2130771992, 2130771993, };

		public static final int CircleImageView_border_color = 1;

		public static final int CircleImageView_border_width = 0;

		public static final int[] ExpandableMenuOverlay = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, };

		public static final int ExpandableMenuOverlay_adjustViewSize = 0;

		public static final int ExpandableMenuOverlay_bottomPad = 6;

		public static final int ExpandableMenuOverlay_closeButtonSrc = 7;

		public static final int ExpandableMenuOverlay_dimAmount = 1;

		public static final int ExpandableMenuOverlay_distanceX = 5;

		public static final int ExpandableMenuOverlay_distanceY = 4;

		public static final int ExpandableMenuOverlay_leftButtonSrc = 8;

		public static final int ExpandableMenuOverlay_leftButtonText = 9;

		public static final int ExpandableMenuOverlay_mainButtonSize = 2;

		public static final int ExpandableMenuOverlay_midButtonSrc = 10;

		public static final int ExpandableMenuOverlay_midButtonText = 11;

		public static final int ExpandableMenuOverlay_otherButtonSize = 3;

		public static final int ExpandableMenuOverlay_rightButtonSrc = 12;

		public static final int ExpandableMenuOverlay_rightButtonText = 13;

		public static final int[] ListView = { 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, };

		public static final int ListView_dividerHeight = 0;

		public static final int ListView_footerDividersEnabled = 2;

		public static final int ListView_headerDividersEnabled = 1;

		public static final int ListView_overScrollFooter = 4;

		public static final int ListView_overScrollHeader = 3;

		public static final int[] PinterestLikeAdapterView = { 2130771996, 2130771997, 2130771998, 2130771999, };

		public static final int PinterestLikeAdapterView_plaColumnNumber = 0;

		public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;

		public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;

		public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;

		public static final int[] StaggeredGridView = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, };

		public static final int StaggeredGridView_column_count = 0;

		public static final int StaggeredGridView_column_count_landscape = 2;

		public static final int StaggeredGridView_column_count_portrait = 1;

		public static final int StaggeredGridView_drawSelectorOnTop = 8;

		public static final int StaggeredGridView_grid_paddingBottom = 7;

		public static final int StaggeredGridView_grid_paddingLeft = 4;

		public static final int StaggeredGridView_grid_paddingRight = 5;

		public static final int StaggeredGridView_grid_paddingTop = 6;

		public static final int StaggeredGridView_item_margin = 3;

		public static final int StaggeredGridView_numColumns = 9;

		public static final int[] View = { 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, };

		public static final int View_accessibilityFocusable = 66;

		public static final int View_alpha = 50;

		public static final int View_clickable = 36;

		public static final int View_contentDescription = 47;

		public static final int View_drawingCacheQuality = 40;

		public static final int View_duplicateParentState = 42;

		public static final int View_fadeScrollbars = 18;

		public static final int View_fadingEdge = 28;

		public static final int View_fadingEdgeLength = 30;

		public static final int View_filterTouchesWhenObscured = 39;

		public static final int View_fitsSystemWindows = 14;

		public static final int View_focusable = 11;

		public static final int View_focusableInTouchMode = 12;

		public static final int View_hapticFeedbackEnabled = 46;

		public static final int View_id = 0;

		public static final int View_importantForAccessibility = 65;

		public static final int View_isScrollContainer = 17;

		public static final int View_keepScreenOn = 41;

		public static final int View_layerType = 61;

		public static final int View_layoutDirection = 62;

		public static final int View_longClickable = 37;

		public static final int View_minHeight = 43;

		public static final int View_minWidth = 44;

		public static final int View_nextFocusDown = 34;

		public static final int View_nextFocusForward = 35;

		public static final int View_nextFocusLeft = 31;

		public static final int View_nextFocusRight = 32;

		public static final int View_nextFocusUp = 33;

		public static final int View_onClick = 48;

		public static final int View_overScrollMode = 49;

		public static final int View_padding = 4;

		public static final int View_paddingBottom = 8;

		public static final int View_paddingEnd = 10;

		public static final int View_paddingLeft = 5;

		public static final int View_paddingRight = 7;

		public static final int View_paddingStart = 9;

		public static final int View_paddingTop = 6;

		public static final int View_requiresFadingEdge = 29;

		public static final int View_rotation = 55;

		public static final int View_rotationX = 56;

		public static final int View_rotationY = 57;

		public static final int View_saveEnabled = 38;

		public static final int View_scaleX = 58;

		public static final int View_scaleY = 59;

		public static final int View_scrollX = 2;

		public static final int View_scrollY = 3;

		public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;

		public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;

		public static final int View_scrollbarDefaultDelayBeforeFade = 20;

		public static final int View_scrollbarFadeDuration = 19;

		public static final int View_scrollbarSize = 21;

		public static final int View_scrollbarStyle = 16;

		public static final int View_scrollbarThumbHorizontal = 22;

		public static final int View_scrollbarThumbVertical = 23;

		public static final int View_scrollbarTrackHorizontal = 24;

		public static final int View_scrollbarTrackVertical = 25;

		public static final int View_scrollbars = 15;

		public static final int View_soundEffectsEnabled = 45;

		public static final int View_tag = 1;

		public static final int View_textAlignment = 64;

		public static final int View_textDirection = 63;

		public static final int View_transformPivotX = 53;

		public static final int View_transformPivotY = 54;

		public static final int View_translationX = 51;

		public static final int View_translationY = 52;

		public static final int View_verticalScrollbarPosition = 60;

		public static final int View_visibility = 13;

		public static final int[] ViewGroup = { 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, };

		public static final int ViewGroup_addStatesFromChildren = 7;

		public static final int ViewGroup_alwaysDrawnWithCache = 6;

		public static final int ViewGroup_animateLayoutChanges = 0;

		public static final int ViewGroup_animationCache = 4;

		public static final int ViewGroup_clipChildren = 1;

		public static final int ViewGroup_clipToPadding = 2;

		public static final int ViewGroup_descendantFocusability = 8;

		public static final int ViewGroup_layoutAnimation = 3;

		public static final int ViewGroup_persistentDrawingCache = 5;

		public static final int ViewGroup_splitMotionEvents = 9;
	}
}
