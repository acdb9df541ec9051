package com.briletec.liveart;

public final class R {
    private R() {
    }

    public static final class animator {
        public static final int cell_card_view_state_animator = 0x7f020000;
        public static final int checkable_image = 0x7f020001;

        private animator() {
        }
    }

    public static final class attr {
        public static final int background_elevated_blur = 0x7f030056;
        public static final int background_on_picture = 0x7f030057;
        public static final int background_primary = 0x7f030058;
        public static final int background_primary_alternative = 0x7f030059;
        public static final int background_secondary = 0x7f03005a;
        public static final int background_secondary_alternative = 0x7f03005b;
        public static final int control_background = 0x7f030157;
        public static final int control_inactive = 0x7f030158;
        public static final int control_primary = 0x7f030159;
        public static final int control_secondary = 0x7f03015a;
        public static final int control_tertiary = 0x7f03015b;
        public static final int text_accent = 0x7f03049b;
        public static final int text_primary = 0x7f03049c;
        public static final int text_secondary = 0x7f03049d;
        public static final int text_tertiary = 0x7f03049e;

        private attr() {
        }
    }

    public static final class bool {
        public static final int is_night = 0x7f040002;

        private bool() {
        }
    }

    public static final class color {
        public static final int background_primary_00 = 0x7f050021;
        public static final int background_primary_50 = 0x7f050022;
        public static final int big_stone = 0x7f050023;
        public static final int black = 0x7f050024;
        public static final int button_text_primary = 0x7f05002d;
        public static final int charade = 0x7f050034;
        public static final int charade_00 = 0x7f050035;
        public static final int charade_90 = 0x7f050036;
        public static final int checkbox_button_tint = 0x7f050037;
        public static final int cream = 0x7f050043;
        public static final int cream_20 = 0x7f050044;
        public static final int ebony = 0x7f05006f;
        public static final int ebony_00 = 0x7f050070;
        public static final int ebony_20 = 0x7f050071;
        public static final int ebony_60 = 0x7f050072;
        public static final int ebony_80 = 0x7f050073;
        public static final int ghost = 0x7f050078;
        public static final int ghost_60 = 0x7f050079;
        public static final int governor_bay = 0x7f05007a;
        public static final int governor_bay_40 = 0x7f05007b;
        public static final int kanagawa_primary = 0x7f05007e;
        public static final int kanagawa_secondary = 0x7f05007f;
        public static final int kanagawa_tertiary = 0x7f050080;
        public static final int kandinsky_primary = 0x7f050081;
        public static final int kandinsky_secondary = 0x7f050082;
        public static final int kandinsky_tertiary = 0x7f050083;
        public static final int primary_button_background_tint = 0x7f050311;
        public static final int proun_primary = 0x7f05031a;
        public static final int proun_secondary = 0x7f05031b;
        public static final int proun_tertiary = 0x7f05031c;
        public static final int several_circles_primary = 0x7f050323;
        public static final int several_circles_secondary = 0x7f050324;
        public static final int several_circles_tertiary = 0x7f050325;
        public static final int ship_gray = 0x7f050326;
        public static final int ship_gray_90 = 0x7f050327;
        public static final int suprematism_primary = 0x7f050328;
        public static final int suprematism_secondary = 0x7f050329;
        public static final int suprematism_tertiary = 0x7f05032a;
        public static final int switch_thumb_tint = 0x7f050331;
        public static final int switch_track_decoration_tint = 0x7f050332;
        public static final int switch_track_tint = 0x7f050333;
        public static final int system_accent2_500_20 = 0x7f050334;
        public static final int system_accent2_800_20 = 0x7f050335;
        public static final int system_neutral1_100_90 = 0x7f050336;
        public static final int system_neutral1_800_90 = 0x7f050337;
        public static final int two_squares_primary = 0x7f05033a;
        public static final int two_squares_secondary = 0x7f05033b;
        public static final int two_squares_tertiary = 0x7f05033c;
        public static final int white = 0x7f05033d;

        private color() {
        }
    }

    public static final class dimen {
        public static final int horizontal_spacing_12 = 0x7f06009a;
        public static final int horizontal_spacing_16 = 0x7f06009b;
        public static final int horizontal_spacing_24 = 0x7f06009c;
        public static final int horizontal_spacing_32 = 0x7f06009d;
        public static final int horizontal_spacing_4 = 0x7f06009e;
        public static final int horizontal_spacing_8 = 0x7f06009f;
        public static final int round14_value = 0x7f06031a;
        public static final int vertical_spacing_12 = 0x7f06032a;
        public static final int vertical_spacing_16 = 0x7f06032b;
        public static final int vertical_spacing_24 = 0x7f06032c;
        public static final int vertical_spacing_32 = 0x7f06032d;
        public static final int vertical_spacing_4 = 0x7f06032e;
        public static final int vertical_spacing_40 = 0x7f06032f;
        public static final int vertical_spacing_48 = 0x7f060330;
        public static final int vertical_spacing_8 = 0x7f060331;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int circle_solid_primary = 0x7f07008c;
        public static final int ic_add_to_play_list_selector = 0x7f0700a9;
        public static final int ic_add_to_playlist = 0x7f0700aa;
        public static final int ic_added_to_playlist = 0x7f0700ab;
        public static final int ic_applied = 0x7f0700ac;
        public static final int ic_arrow = 0x7f0700ad;
        public static final int ic_back = 0x7f0700af;
        public static final int ic_background = 0x7f0700b0;
        public static final int ic_checkbox = 0x7f0700b7;
        public static final int ic_checkbox_off = 0x7f0700b8;
        public static final int ic_checkbox_on = 0x7f0700b9;
        public static final int ic_del = 0x7f0700bc;
        public static final int ic_dra = 0x7f0700bd;
        public static final int ic_dva = 0x7f0700be;
        public static final int ic_edit = 0x7f0700bf;
        public static final int ic_foreground = 0x7f0700c0;
        public static final int ic_header = 0x7f0700c1;
        public static final int ic_kva = 0x7f0700c3;
        public static final int ic_launcher = 0x7f0700c4;
        public static final int ic_monochrome = 0x7f0700c8;
        public static final int ic_music_note = 0x7f0700cd;
        public static final int ic_music_note_center = 0x7f0700ce;
        public static final int ic_notification = 0x7f0700cf;
        public static final int ic_pause = 0x7f0700d0;
        public static final int ic_pause_with_padding = 0x7f0700d1;
        public static final int ic_play_list_empty = 0x7f0700d2;
        public static final int ic_question = 0x7f0700d3;
        public static final int ic_question_selected = 0x7f0700d4;
        public static final int ic_settings = 0x7f0700d6;
        public static final int ic_splash = 0x7f0700d7;
        public static final int ic_ta = 0x7f0700d8;
        public static final int ic_vot = 0x7f0700d9;
        public static final int icon_dim_bottom = 0x7f0700db;
        public static final int icon_dim_top = 0x7f0700dc;
        public static final int kandinsky_bg = 0x7f0700dd;
        public static final int pic_hopper = 0x7f070126;
        public static final int rect_gradient = 0x7f070127;
        public static final int wave = 0x7f07012b;
        public static final int wave_bg = 0x7f07012c;

        private drawable() {
        }
    }

    public static final class font {
        public static final int roboto_bold = 0x7f080000;
        public static final int roboto_light = 0x7f080001;
        public static final int roboto_medium = 0x7f080002;
        public static final int roboto_regular = 0x7f080003;

        private font() {
        }
    }

    public static final class id {
        public static final int action_add = 0x7f090033;
        public static final int action_edit = 0x7f09003e;
        public static final int anchor = 0x7f090050;
        public static final int appbar = 0x7f090055;
        public static final int btn_add = 0x7f090069;
        public static final int btn_apply = 0x7f09006a;
        public static final int btn_clear = 0x7f09006b;
        public static final int btn_contact_us = 0x7f09006c;
        public static final int btn_delete = 0x7f09006d;
        public static final int btn_dim_bottom = 0x7f09006e;
        public static final int btn_dim_top = 0x7f09006f;
        public static final int btn_help = 0x7f090070;
        public static final int btn_more = 0x7f090071;
        public static final int btn_music = 0x7f090072;
        public static final int btn_play = 0x7f090073;
        public static final int btn_rate_us = 0x7f090074;
        public static final int btn_wallpaper = 0x7f090075;
        public static final int card_fps = 0x7f09007a;
        public static final int card_info = 0x7f09007b;
        public static final int card_material_you = 0x7f09007c;
        public static final int card_play_list = 0x7f09007d;
        public static final int card_preview = 0x7f09007e;
        public static final int card_price = 0x7f09007f;
        public static final int card_theme = 0x7f090080;
        public static final int cb_enabled = 0x7f090082;
        public static final int content = 0x7f090099;
        public static final int coordinator = 0x7f09009d;
        public static final int fps_anchor = 0x7f0900e2;
        public static final int group_theme = 0x7f0900ec;
        public static final int guideline = 0x7f0900ef;
        public static final int iv_apply = 0x7f09010a;
        public static final int iv_header = 0x7f09010b;
        public static final int iv_highlight = 0x7f09010c;
        public static final int iv_image = 0x7f09010d;
        public static final int iv_info_arrow = 0x7f09010e;
        public static final int iv_live_preview = 0x7f09010f;
        public static final int iv_note = 0x7f090110;
        public static final int iv_play_list_arrow = 0x7f090111;
        public static final int iv_preview = 0x7f090112;
        public static final int iv_preview_static = 0x7f090113;
        public static final int iv_progress = 0x7f090114;
        public static final int music_shadow = 0x7f09015f;
        public static final int progress_view = 0x7f09019d;
        public static final int rb_dark = 0x7f0901a0;
        public static final int rb_follow_system = 0x7f0901a1;
        public static final int rb_light = 0x7f0901a2;
        public static final int rv_items = 0x7f0901ae;
        public static final int rv_monet = 0x7f0901af;
        public static final int rv_parallax = 0x7f0901b0;
        public static final int scroll_frame = 0x7f0901ba;
        public static final int scroll_view = 0x7f0901bb;
        public static final int slider_brightness = 0x7f0901d5;
        public static final int slider_contrast = 0x7f0901d6;
        public static final int slider_fps = 0x7f0901d7;
        public static final int slider_saturation = 0x7f0901d8;
        public static final int slider_size = 0x7f0901d9;
        public static final int slider_transparent = 0x7f0901da;
        public static final int sw_enabled = 0x7f0901fa;
        public static final int sw_you = 0x7f0901fb;
        public static final int tab_dim = 0x7f0901fd;
        public static final int tab_general = 0x7f0901fe;
        public static final int tab_layout = 0x7f0901ff;
        public static final int toolbar = 0x7f090223;
        public static final int tv_author = 0x7f09022f;
        public static final int tv_brightness = 0x7f090230;
        public static final int tv_brightness_title = 0x7f090231;
        public static final int tv_contact_us_descr = 0x7f090232;
        public static final int tv_contrast = 0x7f090233;
        public static final int tv_contrast_title = 0x7f090234;
        public static final int tv_cross_promotion_descr = 0x7f090235;
        public static final int tv_descr = 0x7f090236;
        public static final int tv_fps = 0x7f090237;
        public static final int tv_fps_descr = 0x7f090238;
        public static final int tv_hint = 0x7f090239;
        public static final int tv_info = 0x7f09023a;
        public static final int tv_live = 0x7f09023b;
        public static final int tv_live_descr = 0x7f09023c;
        public static final int tv_material_you = 0x7f09023d;
        public static final int tv_material_you_descr = 0x7f09023e;
        public static final int tv_max_fps = 0x7f09023f;
        public static final int tv_message = 0x7f090240;
        public static final int tv_min_fps = 0x7f090241;
        public static final int tv_monet = 0x7f090242;
        public static final int tv_monet_descr = 0x7f090243;
        public static final int tv_msg = 0x7f090244;
        public static final int tv_music = 0x7f090245;
        public static final int tv_music_descr = 0x7f090246;
        public static final int tv_name = 0x7f090247;
        public static final int tv_parallax = 0x7f090248;
        public static final int tv_play = 0x7f090249;
        public static final int tv_play_list = 0x7f09024a;
        public static final int tv_play_list_status = 0x7f09024b;
        public static final int tv_price = 0x7f09024c;
        public static final int tv_rate_us_descr = 0x7f09024d;
        public static final int tv_saturation = 0x7f09024e;
        public static final int tv_saturation_title = 0x7f09024f;
        public static final int tv_size = 0x7f090250;
        public static final int tv_size_title = 0x7f090251;
        public static final int tv_theme = 0x7f090252;
        public static final int tv_title = 0x7f090253;
        public static final int tv_transparent = 0x7f090254;
        public static final int tv_transparent_title = 0x7f090255;
        public static final int v_shadow = 0x7f09025b;
        public static final int v_snackbar_anchor = 0x7f09025c;
        public static final int view_pager = 0x7f09025f;
        public static final int viewpager = 0x7f090265;
        public static final int viewpager_live = 0x7f090266;
        public static final int viewpager_music = 0x7f090267;
        public static final int wheel_day = 0x7f09026b;
        public static final int wheel_hour = 0x7f09026c;
        public static final int wheel_minute = 0x7f09026d;

        private id() {
        }
    }

    public static final class integer {
        public static final int clear_selection_duration = 0x7f0a0005;
        public static final int drag_duration = 0x7f0a000a;
        public static final int selection_duration = 0x7f0a0046;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_global_settings = 0x7f0c001c;
        public static final int activity_info = 0x7f0c001d;
        public static final int activity_list = 0x7f0c001e;
        public static final int activity_main = 0x7f0c001f;
        public static final int activity_play_list = 0x7f0c0020;
        public static final int activity_previews = 0x7f0c0021;
        public static final int dialog_live_art = 0x7f0c0033;
        public static final int dialog_live_art_time_period_picker = 0x7f0c0034;
        public static final int dialog_settings = 0x7f0c0035;
        public static final int item_app = 0x7f0c0038;
        public static final int item_dim = 0x7f0c0039;
        public static final int item_general = 0x7f0c003a;
        public static final int item_labeled_preview = 0x7f0c003b;
        public static final int item_live_preview = 0x7f0c003c;
        public static final int item_play_list_empty = 0x7f0c003d;
        public static final int item_play_list_interval = 0x7f0c003e;
        public static final int item_play_list_switch = 0x7f0c003f;
        public static final int item_play_list_wallpaper = 0x7f0c0040;
        public static final int item_preview = 0x7f0c0041;
        public static final int item_static_preview = 0x7f0c0042;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_previews = 0x7f0e0000;

        private menu() {
        }
    }

    public static final class plurals {
        public static final int each_feminine = 0x7f0f0001;
        public static final int each_masculine = 0x7f0f0002;

        private plurals() {
        }
    }

    public static final class raw {
        public static final int blur = 0x7f100000;
        public static final int fog = 0x7f100004;
        public static final int music = 0x7f100005;

        private raw() {
        }
    }

    public static final class string {
        public static final int add = 0x7f11001b;
        public static final int add_picture = 0x7f11001c;
        public static final int add_to_play_list_hint = 0x7f11001d;
        public static final int added_to_play_list = 0x7f11001e;
        public static final int already_added_to_play_list = 0x7f11001f;
        public static final int animator_breathe = 0x7f110021;
        public static final int animator_progress_percent = 0x7f110022;
        public static final int animator_target_progress_percent = 0x7f110023;
        public static final int app_name = 0x7f110024;
        public static final int applied = 0x7f110026;
        public static final int apply = 0x7f110027;
        public static final int apply_to_desktop = 0x7f110028;
        public static final int auto_change_hint = 0x7f110029;
        public static final int auto_change_template = 0x7f11002a;
        public static final int await_pay = 0x7f11002b;
        public static final int billing_service_is_unavailable = 0x7f110030;
        public static final int brightness = 0x7f110037;
        public static final int change_interval = 0x7f110041;
        public static final int change_list_hint = 0x7f110042;
        public static final int clear = 0x7f110046;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f110048;
        public static final int contact_us = 0x7f11005b;
        public static final int contact_us_descr = 0x7f11005c;
        public static final int contrast = 0x7f11005d;
        public static final int cross_promotion_descr = 0x7f11005e;
        public static final int dark = 0x7f11005f;
        public static final int day_short = 0x7f110060;
        public static final int day_short_template = 0x7f110061;
        public static final int default_web_client_id = 0x7f110062;
        public static final int delete = 0x7f110063;
        public static final int dim = 0x7f110064;
        public static final int disabled = 0x7f110065;
        public static final int do_you_want_to_add_to_playlist = 0x7f110066;
        public static final int do_you_want_to_delete_from_play_list = 0x7f110067;
        public static final int empty_play_list_message = 0x7f11006c;
        public static final int enable_play_list_error = 0x7f11006d;
        public static final int enabled = 0x7f11006e;
        public static final int error = 0x7f110070;
        public static final int error_common = 0x7f110072;
        public static final int error_connection = 0x7f110073;
        public static final int exclusive_wallpapers = 0x7f110075;
        public static final int follow_system = 0x7f11007b;
        public static final int fps = 0x7f11007c;
        public static final int fps_descr = 0x7f11007d;
        public static final int free = 0x7f11007e;
        public static final int gcm_defaultSenderId = 0x7f11007f;
        public static final int general = 0x7f110080;
        public static final int google_api_key = 0x7f110081;
        public static final int google_app_id = 0x7f110082;
        public static final int google_crash_reporting_api_key = 0x7f110083;
        public static final int google_storage_bucket = 0x7f110084;
        public static final int hour_short = 0x7f110086;
        public static final int hour_short_template = 0x7f110087;
        public static final int info = 0x7f11008d;
        public static final int kanagawa_descr = 0x7f11008f;
        public static final int kanagawa_help = 0x7f110090;
        public static final int kandinsky_descr = 0x7f110091;
        public static final int light = 0x7f110092;
        public static final int lissitzky_descr = 0x7f110093;
        public static final int loading = 0x7f110095;
        public static final int make_it_louder = 0x7f1100a7;
        public static final int material_you = 0x7f1100be;
        public static final int material_you_descr = 0x7f1100bf;
        public static final int minutes_short = 0x7f1100c2;
        public static final int minutes_short_template = 0x7f1100c3;
        public static final int monet_series = 0x7f1100c4;
        public static final int monet_series_descr = 0x7f1100c5;
        public static final int more = 0x7f1100c6;
        public static final int music_wallpaper = 0x7f110105;
        public static final int on_layout_change_listener = 0x7f110107;
        public static final int on_page_change_listener = 0x7f110108;
        public static final int on_scroll_state_change_listener = 0x7f110109;
        public static final int open = 0x7f11010d;
        public static final int paid_add_to_play_list_descr = 0x7f11010e;
        public static final int parallax_wallpapers = 0x7f11010f;
        public static final int play_any_music = 0x7f110115;
        public static final int play_list_hint = 0x7f110116;
        public static final int play_list_title = 0x7f110117;
        public static final int play_music = 0x7f110118;
        public static final int play_sample = 0x7f110119;
        public static final int processing = 0x7f11011a;
        public static final int project_id = 0x7f11011b;
        public static final int purchased = 0x7f11011c;
        public static final int rate_us = 0x7f110121;
        public static final int rate_us_descr = 0x7f110122;
        public static final int record_denied_msg = 0x7f110123;
        public static final int recycler_view_drag_and_drop = 0x7f110124;
        public static final int recycler_view_touch_helper = 0x7f110125;
        public static final int restart_msg = 0x7f110126;
        public static final int review_from_app_template = 0x7f110127;
        public static final int saturation = 0x7f110128;
        public static final int select_email_client = 0x7f11012d;
        public static final int settings = 0x7f11012f;
        public static final int several_circles_descr = 0x7f110130;
        public static final int several_circles_help = 0x7f110131;
        public static final int size = 0x7f110134;
        public static final int suprematism_descr = 0x7f110136;
        public static final int suprematism_help = 0x7f110137;
        public static final int tag_blur = 0x7f110138;
        public static final int tag_shader = 0x7f11013d;
        public static final int theme = 0x7f110140;
        public static final int to_settings = 0x7f110141;
        public static final int transparent = 0x7f110142;
        public static final int two_square_descr = 0x7f110143;
        public static final int unavailable = 0x7f110144;
        public static final int understood = 0x7f110145;
        public static final int view_scale_x_animation = 0x7f110149;
        public static final int view_scale_x_animation_target = 0x7f11014a;
        public static final int view_scale_y_animation = 0x7f11014b;
        public static final int view_scale_y_animation_target = 0x7f11014c;
        public static final int wallpaper_help = 0x7f110151;
        public static final int wallpapers_auto_change = 0x7f110152;

        private string() {
        }
    }

    public static final class style {
        public static final int ArrowButton = 0x7f12000b;
        public static final int ArtDialog = 0x7f12000c;
        public static final int ArtSnackbar = 0x7f12000d;
        public static final int ArtTabLayout = 0x7f12000e;
        public static final int ArtTheme = 0x7f12000f;
        public static final int ArtToolbar = 0x7f120010;
        public static final int BadgeCard = 0x7f120011;
        public static final int BaseTheme = 0x7f12012d;
        public static final int BlurAppbar = 0x7f12012e;
        public static final int Body = 0x7f12012f;
        public static final int BodyBold = 0x7f120130;
        public static final int BodyLarge = 0x7f120131;
        public static final int BottomSheetCreamDialog = 0x7f120132;
        public static final int Caption = 0x7f120133;
        public static final int Caption_Tertiary = 0x7f120134;
        public static final int CellCard = 0x7f120138;
        public static final int PreviewCard = 0x7f12015d;
        public static final int PreviewCard_RoundedTop = 0x7f12015e;
        public static final int PrimaryAlternativeProgressView = 0x7f12015f;
        public static final int PrimaryButton = 0x7f120160;
        public static final int PrimaryButton_Small = 0x7f120161;
        public static final int PrimaryCheckBox = 0x7f120162;
        public static final int PrimaryDialogButton = 0x7f120163;
        public static final int PrimaryDialogButton_Bold = 0x7f120164;
        public static final int PrimaryProgressView = 0x7f120165;
        public static final int PrimaryRadioButton = 0x7f120166;
        public static final int PrimarySlider = 0x7f120167;
        public static final int PrimarySnackbarButton = 0x7f120168;
        public static final int PrimarySnackbarText = 0x7f120169;
        public static final int PrimarySwitch = 0x7f12016a;
        public static final int PrimaryTooltip = 0x7f12016b;
        public static final int TextButton = 0x7f120233;
        public static final int Theme_LiveArt_BaseSplashScreen = 0x7f120250;
        public static final int Theme_LiveArt_SplashScreen = 0x7f120251;
        public static final int Title1 = 0x7f120311;
        public static final int Title2 = 0x7f120312;
        public static final int Underline = 0x7f120313;
        public static final int YouTheme = 0x7f12048d;
        public static final int round12 = 0x7f12048e;
        public static final int round14 = 0x7f12048f;
        public static final int round14_top = 0x7f120490;
        public static final int round25 = 0x7f120491;
        public static final int round8 = 0x7f120492;

        private style() {
        }
    }

    public static final class xml {
        public static final int live_art_wallpaper = 0x7f140002;

        private xml() {
        }
    }
}
