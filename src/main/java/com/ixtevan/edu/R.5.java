package com.ixtevan.edu;

public final class R {

    public static final class layout {
        public static final int activity_account_manage = 2131492892;
        public static final int activity_account_password_verify = 2131492893;
        public static final int activity_book_unit_test = 2131492894;
        public static final int activity_feedback = 2131492895;
        public static final int activity_found_password = 2131492896;
        public static final int activity_learn_book_word = 2131492901;
        public static final int activity_login = 2131492902;
        public static final int activity_main = 2131492903;
        public static final int activity_pay_result = 2131492904;
        public static final int activity_register_account = 2131492905;
        public static final int activity_specification = 2131492906;
        public static final int activity_splash = 2131492907;
        public static final int activity_study_statistic = 2131492908;
        public static final int activity_system_info = 2131492909;
        public static final int activity_test_result = 2131492910;
        public static final int activity_unregister_account = 2131492911;
        public static final int activity_user_protocal = 2131492912;
        public static final int activity_word_card = 2131492913;
        public static final int activity_word_detail = 2131492914;
        public static final int activity_word_remember_top_list = 2131492915;

        public static final int app_toolbar = 2131492919;
        public static final int app_toolbar2 = 2131492920;
        public static final int app_toolbar_test_result = 2131492921;
        public static final int app_toolbar_title_center = 2131492922;
        public static final int app_toolbar_title_left = 2131492923;
        public static final int app_toolbar_word_test = 2131492924;
        public static final int app_toolbar_word_top = 2131492925;

        public static final int book_index_list_item = 2131492926;
        public static final int category_book_list_item = 2131492927;
        public static final int category_list_item = 2131492928;
        public static final int concat_sentence_list_item = 2131492929;

        public static final int fragment_library = 2131492946;
        public static final int fragment_me = 2131492947;
        public static final int fragment_study = 2131492948;
        public static final int fragment_word_card = 2131492949;
        public static final int fragment_word_concat = 2131492950;
        public static final int fragment_word_list = 2131492951;
        public static final int fragment_word_same = 2131492952;
        public static final int fragment_words = 2131492953;

        public static final int popup_back_confirm_window = 2131493010;
        public static final int popup_book_update_window = 2131493011;
        public static final int popup_buy_info_window = 2131493012;
        public static final int popup_disagree_confirm_window = 2131493013;
        public static final int popup_login_confirm_window = 2131493014;
        public static final int popup_protocol_agree_window = 2131493015;
        public static final int popup_speed_window = 2131493016;
        public static final int popup_test_confirm_window = 2131493017;
        public static final int popup_unregister_confirm_window = 2131493018;

        public static final int practice_word_list_item = 2131493019;

        public static final int sentence_index_list_item = 2131493023;
        public static final int show_error = 2131493024;

        public static final int test_word_index_list_item = 2131493036;
        public static final int unit_word_card_item = 2131493042;
        public static final int unit_word_list_item = 2131493043;
        public static final int unit_word_same_list_item = 2131493044;
        public static final int unit_word_same_related_item = 2131493045;
        public static final int unknown_word_list_item = 2131493046;
        public static final int user_book_list_item = 2131493047;

        public static final int word_top_list_footer = 2131493049;
        public static final int word_top_list_item = 2131493050;

        private layout() {}
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131558400;

        private menu() {}
    }

    public static final class mipmap {
        public static final int  btn_ambiguous = 2131623936;
        public static final int  btn_ambiguous_active = 2131623937;
        public static final int  btn_remember = 2131623938;
        public static final int  btn_remember_active = 2131623939;
        public static final int  btn_unknown = 2131623940;
        public static final int  btn_unknown_active = 2131623941;

        public static final int  btn_word_card = 2131623942;
        public static final int  btn_word_test = 2131623943;

        public static final int  ic_ambiguous = 2131623947;
        public static final int  ic_ambiguous2 = 2131623948;
        public static final int  ic_arrow_right = 2131623949;
        public static final int  ic_avatar_def = 2131623950;


        public static final int  ic_back_big = 2131623951;
        public static final int  ic_back_small = 2131623952;
        public static final int  ic_background = 2131623953;
        public static final int  ic_book_item = 2131623954;
        public static final int  ic_camera = 2131623955;
        public static final int  ic_card_active = 2131623956;
        public static final int  ic_card_def = 2131623957;
        public static final int  ic_chuanlian_active = 2131623958;
        public static final int  ic_chuanlian_def = 2131623959;
        public static final int  ic_clear_search = 2131623960;

        public static final int  ic_close_total = 2131623961;
        public static final int  ic_cup = 2131623962;


        public static final int  ic_expand_total = 2131623963;
        public static final int  ic_failed = 2131623964;
        public static final int  ic_five_second = 2131623965;
        public static final int  ic_five_second_active = 2131623966;
        public static final int  ic_forward_red = 2131623967;

        public static final int  ic_known = 2131623968;
        public static final int  ic_known2 = 2131623969;

        public static final int  ic_launcher = 2131623970;
        public static final int  ic_launcher_round = 2131623971;

        public static final int  ic_library_active = 2131623972;
        public static final int  ic_library_def = 2131623973;
        public static final int  ic_list_active = 2131623974;
        public static final int  ic_list_def = 2131623975;
        public static final int  ic_listen_write = 2131623976;
        public static final int  ic_listen_write_active = 2131623977;


        public static final int  ic_logo = 2131623978;
        public static final int  ic_logo_big = 2131623979;
        public static final int  ic_logo_mid = 2131623980;
        public static final int  ic_logo_small = 2131623981;


        public static final int  ic_manual_switch_active = 2131623982;

        public static final int  ic_manual_switch_def = 2131623983;
        public static final int  ic_me_active = 2131623984;
        public static final int  ic_me_def = 2131623985;
        public static final int  ic_modify_avatar = 2131623986;

        public static final int  ic_one_second = 2131623987;
        public static final int  ic_one_second_active = 2131623988;
        public static final int  ic_play_sentence = 2131623989;
        public static final int  ic_play_word = 2131623990;

        public static final int  ic_read = 2131623991;
        public static final int  ic_read_pause = 2131623992;

        public static final int  ic_read_sentence = 2131623993;
        public static final int  ic_red_book = 2131623994;
        public static final int  ic_right_arrow = 2131623995;
        public static final int  ic_same_active = 2131623996;
        public static final int  ic_same_def = 2131623997;
        public static final int  ic_search = 2131623998;

        public static final int  ic_sing = 2131623999;
        public static final int  ic_sing_pause = 2131624000;
        public static final int  ic_sing_sentence = 2131624001;

        public static final int  ic_specification = 2131624002;
        public static final int  ic_splash_log = 2131624003;
        public static final int  ic_star = 2131624004;
        public static final int  ic_star_foucs = 2131624005;
        public static final int  ic_study_active = 2131624006;
        public static final int  ic_study_def = 2131624007;
        public static final int  ic_study_top_list = 2131624008;
        public static final int  ic_success = 2131624009;
        public static final int  ic_switch_song = 2131624010;
        public static final int  ic_three_second = 2131624011;
        public static final int  ic_three_second_active = 2131624012;
        public static final int  ic_today_mark = 2131624013;
        public static final int  ic_unit_test = 2131624014;
        public static final int  ic_unknown = 2131624015;
        public static final int  ic_unknown2 = 2131624016;

        public static final int  ic_word_selected = 2131624017;

        public static final int  ic_words_active = 2131624018;
        public static final int  ic_words_def = 2131624019;


        public static final int  rb_ambiguous_checked = 2131624020;
        public static final int  rb_ambiguous_def = 2131624021;
        public static final int  rb_known_checked = 2131624022;
        public static final int  rb_known_def = 2131624023;
        public static final int  rb_test_blank = 2131624024;
        public static final int  rb_test_blank_active = 2131624025;
        public static final int  rb_test_error = 2131624026;
        public static final int  rb_test_error_active = 2131624027;
        public static final int  rb_test_right = 2131624028;
        public static final int  rb_test_right_active = 2131624029;
        public static final int  rb_unknown_checked = 2131624030;
        public static final int  rb_unknown_def = 2131624031;


        public static final int  tabbar_books_active = 2131624032;
        public static final int  tabbar_books_def = 2131624033;
        public static final int  tabbar_me_active = 2131624034;
        public static final int  tabbar_me_def = 2131624035;
        public static final int  tabbar_study_active = 2131624036;
        public static final int  tabbar_study_def = 2131624037;
        public static final int  tabbar_words_active = 2131624038;
        public static final int  tabbar_words_def = 2131624039;




        private mipmap() {}
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131689472;

        private navigation() {}
    }

    public static final class string {

        public static final int app_name = 2131820573;

        public static final int create_new_password = 2131820592;


        public static final int first_fragment_label = 2131820597;
        public static final int hello_first_fragment = 2131820598;
        public static final int hello_second_fragment = 2131820599;

        public static final int hint_confirm_password = 2131820601;
        public static final int hint_input_new_password = 2131820602;
        public static final int hint_input_password = 2131820603;
        public static final int hint_input_phone = 2131820604;
        public static final int hint_sms_code = 2131820605;
        public static final int next = 2131820712;
        public static final int previous = 2131820718;
        public static final int register_account = 2131820719;
        public static final int request_sms_code = 2131820720;
        public static final int second_fragment_label = 2131820722;
        public static final int select_book = 2131820723;
        public static final int sign_out = 2131820724;

        public static final int title_activity_account_manager = 2131820727;

        public static final int title_activity_found_password = 2131820729;


        public static final int title_activity_register_account = 2131820731;


        public static final int title_me = 2131820733;

        public static final int title_words = 2131820735;
        public static final int unregister = 2131820736;

        public static final int tips_select_book = 2131820726;
        public static final int  title_library = 2131820732;
        public static final int  title_study = 2131820734;
        public static final int title_activity_learn_word = 2131820730;
        public static final int title_activity_account_password_verify = 2131820728;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme_Slide_Animation = 2131886089;
        public static final int Theme_EducationMainActivity = 2131886585;
        public static final int Theme_EducationMainActivity_AppBarOverlay = 2131886586;
        public static final int Theme_EducationMainActivity_NoActionBar = 2131886587;
        public static final int Theme_EducationMainActivity_NoActionBar_NoAnim = 2131886588;

        public static final int Theme_EducationMainActivity_PopupOverlay = 2131886589;
        public static final int ToolbarTitle=2131886761;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CircleProgress = {2130903230, 2130903231,
                2130903595, 2130903733, 2130903897,
                2130903900, 2130903901, 2130903902};

        public static final int CircleProgress_circle_text_color = 0;
        public static final int CircleProgress_circle_text_size = 1;
        public static final int CircleProgress_isVisibleText = 2;
        public static final int CircleProgress_location_start = 3;
        public static final int CircleProgress_progress = 4;
        public static final int CircleProgress_progress_bg_color = 5;
        public static final int CircleProgress_progress_color = 6;
        public static final int CircleProgress_progress_width = 7;

        public static final int CornerMarkView_cornerBgColor = 0;
        public static final int CornerMarkView_cornerBgWidth = 1;
        public static final int CornerMarkView_cornerMode = 2;
        public static final int CornerMarkView_cornerText = 3;
        public static final int CornerMarkView_cornerTextColor = 4;
        public static final int CornerMarkView_cornerTextSize = 5;
        public static final int CornerMarkView_cornerTriangle = 6;

        public static final int DecibelBoardView_colorRoundRadius = 0;
        public static final int DecibelBoardView_currentLineRoundLength = 1;
        public static final int DecibelBoardView_currentValueTextSize = 2;
        public static final int DecibelBoardView_lineRoundLength = 3;
        public static final int DecibelBoardView_lineRoundRadiusBgColor = 4;
        public static final int DecibelBoardView_lineRoundRadiusColor = 5;
        public static final int DecibelBoardView_lineRoundStart = 6;
        public static final int DecibelBoardView_outsideRoundRadius = 7;
        public static final int DecibelBoardView_startAngle = 8;

        public static final int DrawableTextView_drawableBottomHeight = 0;
        public static final int DrawableTextView_drawableBottomWidth = 1;
        public static final int DrawableTextView_drawableHeight = 2;
        public static final int DrawableTextView_drawableLeftHeight = 3;
        public static final int DrawableTextView_drawableLeftWidth = 4;
        public static final int DrawableTextView_drawableRightHeight = 5;
        public static final int DrawableTextView_drawableRightWidth = 6;
        public static final int DrawableTextView_drawableTopHeight = 7;
        public static final int DrawableTextView_drawableTopWidth = 8;
        public static final int DrawableTextView_drawableWidth = 9;
        public static final int[] RoundImageView = {2130903142, 2130903145,
                2130903357, 2130903580, 2130903594, 2130903930};

        public static final int RoundImageView_borderColor = 0;
        public static final int RoundImageView_borderWidth = 1;
        public static final int RoundImageView_coverColor = 2;
        public static final int RoundImageView_imageType = 3;
        public static final int RoundImageView_isPressed = 4;
        public static final int RoundImageView_roundRadius = 5;

        public static final int[] ScienceBoardView = {2130903933, 2130903934,
                2130903935, 2130903936, 2130903937,
                2130903938, 2130903939, 2130903940,
                2130903941};

        public static final int ScienceBoardView_sbAnimDuration = 0;
        public static final int ScienceBoardView_sbBorderWidth = 1;
        public static final int ScienceBoardView_sbDialColor = 2;
        public static final int ScienceBoardView_sbDialTextSize = 3;
        public static final int ScienceBoardView_sbRadius = 4;
        public static final int ScienceBoardView_sbUnitName = 5;
        public static final int ScienceBoardView_sbUnitTextSize = 6;
        public static final int ScienceBoardView_sbValueTextColor = 7;
        public static final int ScienceBoardView_sbValueTextSize = 8;
        public static final int[] CornerMarkView={
                2130903333,
                2130903334,
                2130903340,
                2130903347,
                2130903348,
                2130903349,
                2130903350
        };
        public static final int[] DecibelBoardView = {2130903295, 2130903365, 2130903367, 2130903712, 2130903713,
                2130903714, 2130903715, 2130903849, 2130904016};
        public static final int[] DrawableTextView = {2130903410, 2130903411, 2130903413, 2130903415, 2130903416,
                2130903418, 2130903419, 2130903425, 2130903426, 2130903427};

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {}
    }
}
