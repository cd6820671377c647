package com.android.appcommonlib;

/**
 * Holds fixed integer copies of resource identifiers, so library code can refer to attributes,
 * strings, layouts and views as plain constants. Every value must equal the identifier the
 * packaged resources actually carry, or lookups resolve to the wrong resource or fail.
 */
public final class AppResources {

    /**
     * 与attrs对应的Styleable Res
     */
    public static final class Styleable {

        /**
         * Each CalendarView_* constant is a position in the CalendarView array below, not a
         * resource id. It is the index passed to TypedArray getters after obtainStyledAttributes
         * with that array. Valid positions run 0 to 16 because the array holds 17 entries, and
         * this one is the last.
         */
        public static final int CalendarView_date_bg_color = 16;

        public static final int CalendarView_day_bg_height = 2;

        public static final int CalendarView_day_highlight_color = 5;

        public static final int CalendarView_day_highlight_radius = 4;

        public static final int CalendarView_day_line_space = 3;

        /**
         * The seventeen CalendarView indices must each map to a distinct slot, with no gaps and no
         * duplicates. Two names sharing a slot would read the same attribute, and an index of 17
         * or more would fall outside the TypedArray.
         */
        public static final int CalendarView_day_textColor = 0;

        public static final int CalendarView_day_textSize = 1;

        public static final int CalendarView_month_bg_color = 9;

        public static final int CalendarView_month_bg_height = 8;

        public static final int CalendarView_month_textColor = 10;

        public static final int CalendarView_month_textSize = 11;

        public static final int CalendarView_sub_day_textColor = 6;

        public static final int CalendarView_sub_day_textSize = 7;

        public static final int CalendarView_week_bg_color = 13;

        public static final int CalendarView_week_bg_height = 12;

        public static final int CalendarView_week_textColor = 14;

        public static final int CalendarView_week_textSize = 15;

        public static final int CircleImageView_border_color = 1;

        /**
         * CircleImageView has two attributes, so only positions 0 and 1 are valid. Width reads
         * slot 0 and colour reads slot 1 of the array declared below.
         */
        public static final int CircleImageView_border_width = 0;

        public static final int FlexLayout_Layout_layout_bottom = 3;

        public static final int FlexLayout_Layout_layout_centerX = 4;

        public static final int FlexLayout_Layout_layout_centerY = 5;

        public static final int FlexLayout_Layout_layout_height = 7;

        /**
         * The eight FlexLayout_Layout indices cover positions 0 to 7 of the FlexLayout_Layout
         * array. Left, right, top and bottom take 0 to 3, centerX and centerY take 4 and 5, and
         * width and height take 6 and 7.
         */
        public static final int FlexLayout_Layout_layout_left = 0;

        public static final int FlexLayout_Layout_layout_right = 1;

        public static final int FlexLayout_Layout_layout_top = 2;

        public static final int FlexLayout_Layout_layout_width = 6;

        /**
         * Attribute ids in the order the CalendarView_* indices assume. Entry n is the attribute
         * read through index n. Reordering or inserting an entry changes which attribute every
         * later index reads. The array has 17 ids, one per declared index.
         */
        public static final int[] CalendarView = new int[]{2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
                2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019,
                2130772020, 2130772021, 2130772022, 2130772023};

        /**
         * Two attribute ids. Position 0 pairs with CircleImageView_border_width and position 1
         * with CircleImageView_border_color. Keep the order in step with those indices.
         */
        public static final int[] CircleImageView = new int[]{2130772035, 2130772036};

        /**
         * Eight attribute ids, positioned to match the FlexLayout_Layout_* indices above. Changing
         * the length or order here requires updating every index constant that points into it.
         */
        public static final int[] FlexLayout_Layout = new int[]{2130772074, 2130772075, 2130772076, 2130772077,
                2130772078, 2130772079, 2130772080, 2130772081};
    }

    /**
     * 与strings对应的String Res
     */
    public static final class StringRes {

        /**
         * String resource ids, used with getString or getText. Several entries share the same
         * short name as an IdRes entry, such as close, corner, hide, maximize and window_icon. The
         * two classes hold different numeric values for those names and cannot be swapped.
         */
        public static final int app_name = 2131230738;

        public static final int baidutieba = 2131230743;

        public static final int baidutieba_client_inavailable = 2131230744;

        public static final int bluetooth = 2131230745;

        public static final int cancel = 2131230748;

        public static final int close = 2131230750;

        public static final int corner = 2131230758;

        public static final int douban = 2131230761;

        public static final int dropbox = 2131230762;

        public static final int email = 2131230763;

        public static final int evernote = 2131230764;

        public static final int facebook = 2131230765;

        public static final int facebookmessenger = 2131230766;

        public static final int finish = 2131230767;

        public static final int flickr = 2131230768;

        public static final int foursquare = 2131230777;

        public static final int dalvomex_lib_image_save_sdcard_deny = 2131230783;

        public static final int dalvomex_lib_sdcard_not_enough = 2131230784;

        public static final int dalvomex_lib_sdcard_not_enough_warning = 2131230785;

        public static final int dalvomex_listview_pull_loadmore_fail_title = 2131230786;

        public static final int dalvomex_listview_pull_loadmore_null_title = 2131230787;

        public static final int dalvomex_listview_pull_loadmore_title = 2131230788;

        public static final int dalvomex_pulldown_drop_dowm = 2131230789;

        public static final int dalvomex_pulldown_loading = 2131230790;

        public static final int dalvomex_pulldown_release_update = 2131230791;

        public static final int dalvomex_pulldown_seen_more = 2131230792;

        public static final int google_plus_client_inavailable = 2131230794;

        public static final int googleplus = 2131230795;

        public static final int hide = 2131230797;

        public static final int instagram = 2131231097;

        public static final int instagram_client_inavailable = 2131231098;

        public static final int instapager_email_or_password_incorrect = 2131231099;

        public static final int instapager_login_html = 2131231100;

        public static final int instapaper = 2131231101;

        public static final int instapaper_email = 2131231102;

        public static final int instapaper_login = 2131231103;

        public static final int instapaper_logining = 2131231104;

        public static final int instapaper_pwd = 2131231105;

        public static final int kaixin = 2131231106;

        public static final int kakaostory = 2131231107;

        public static final int kakaostory_client_inavailable = 2131231108;

        public static final int kakaotalk = 2131231109;

        public static final int kakaotalk_client_inavailable = 2131231110;

        public static final int laiwang = 2131231111;

        public static final int laiwang_client_inavailable = 2131231112;

        public static final int laiwangmoments = 2131231113;

        public static final int line = 2131231114;

        public static final int line_client_inavailable = 2131231115;

        public static final int linkedin = 2131231116;

        public static final int list_friends = 2131231117;

        public static final int maximize = 2131231139;

        public static final int mingdao = 2131231141;

        public static final int mingdao_share_content = 2131231142;

        public static final int multi_share = 2131231143;

        public static final int neteasemicroblog = 2131231147;

        public static final int pinterest = 2131231337;

        public static final int pinterest_client_inavailable = 2131231338;

        public static final int pocket = 2131231339;

        public static final int pull_to_refresh = 2131231340;

        public static final int qq = 2131231345;

        public static final int qq_client_inavailable = 2131231346;

        public static final int qzone = 2131231347;

        public static final int refreshing = 2131231348;

        public static final int release_to_refresh = 2131231374;

        public static final int renren = 2131231375;

        public static final int save_copy = 2131231378;

        public static final int select_a_friend = 2131231382;

        public static final int select_one_plat_at_least = 2131231383;

        public static final int shake2share = 2131231396;

        public static final int share = 2131231397;

        public static final int share_cancel = 2131231398;

        public static final int share_canceled = 2131231399;

        public static final int share_completed = 2131231400;

        public static final int share_copy = 2131231402;

        public static final int share_failed = 2131231404;

        public static final int share_qq = 2131231406;

        public static final int share_title = 2131231407;

        public static final int share_to = 2131231409;

        public static final int share_to_baidutieba = 2131231410;

        public static final int share_to_mingdao = 2131231411;

        public static final int share_to_qq = 2131231412;

        public static final int share_to_qzone = 2131231413;

        public static final int share_to_qzone_default = 2131231414;

        public static final int share_wechat = 2131231415;

        public static final int share_wechatmoments = 2131231416;

        public static final int share_weibo = 2131231417;

        public static final int sharing = 2131231418;

        public static final int shortmessage = 2131231419;

        public static final int sinaweibo = 2131231420;

        public static final int sohumicroblog = 2131231428;

        public static final int sohusuishenkan = 2131231429;

        public static final int tencentweibo = 2131231446;

        public static final int tumblr = 2131231447;

        public static final int twitter = 2131231448;

        public static final int use_login_button = 2131231504;

        public static final int vkontakte = 2131231523;

        public static final int website = 2131231526;

        public static final int wechat = 2131231527;

        public static final int wechat_client_inavailable = 2131231528;

        public static final int wechatfavorite = 2131231529;

        public static final int wechatmoments = 2131231530;

        public static final int weibo_oauth_regiseter = 2131231531;

        public static final int weibo_upload_content = 2131231532;

        public static final int whatsapp = 2131231533;

        public static final int whatsapp_client_inavailable = 2131231534;

        public static final int window_icon = 2131231535;

        public static final int yixin = 2131231536;

        public static final int yixin_client_inavailable = 2131231537;

        public static final int yixinmoments = 2131231538;

        public static final int youdao = 2131231539;
    }

    /**
     * 与layout对应的Res
     */
    public static final class LayoutRes {

        /**
         * Layout resource ids for inflation. Each must name a layout whose views carry the
         * matching IdRes ids, or findViewById returns null after inflating.
         */
        public static final int dialog_progress = 2130968642;

        public static final int dialogs_dlg_common = 2130968644;

        public static final int dialogs_dlg_common_item = 2130968645;

        public static final int drop_down_list_item = 2130968646;

        public static final int generate_dialog_main = 2130968677;

        public static final int javascript_propt_dialog = 2130968758;

        public static final int loadmore_list_footer_layout = 2130968761;

        public static final int my_listview = 2130968767;

        public static final int pulldown_empty_main = 2130968885;

        public static final int pulldown_ref = 2130968886;

        public static final int pulldown_ref2 = 2130968887;

        public static final int pulldown_refresh_bar = 2130968888;

        public static final int system_window_decorators = 2130968905;

        public static final int xx_camera_view = 2130968932;
    }

    /**
     * 与ids对应的Id Res
     */
    public static final class IdRes {

        /**
         * View and tag ids. The _id_adapter_* and ids_adapter_* entries are valid as setTag keys
         * because they are resource ids. A key passed to setTag(int, Object) must be such an id.
         */
        public static final int _id_adapter_child_position = 2131689472;

        public static final int _id_adapter_group_position = 2131689473;

        public static final int _id_adapter_item_position = 2131689474;

        public static final int _id_adapter_item_type_render = 2131689475;

        public static final int body = 2131690629;

        public static final int chatting_load_progress = 2131690604;

        public static final int close = 2131690628;

        public static final int content = 2131689767;

        public static final int corner = 2131690630;

        public static final int description = 2131689795;

        public static final int dialog_content = 2131689942;

        public static final int dialog_negative = 2131689943;

        public static final int dialog_positive = 2131689944;

        public static final int dialog_progress_message = 2131689784;

        public static final int dialog_title = 2131689940;

        public static final int dialog_title_line = 2131689941;

        public static final int dialogs_dlg_common_title = 2131689794;

        public static final int empty_main = 2131690603;

        public static final int hide = 2131690626;

        public static final int icon = 2131689569;

        public static final int ids_adapter_on_adapter_click_listener = 2131689490;

        public static final int iv_content = 2131690607;

        public static final int loadmore_list_footer_layout_btn = 2131690177;

        public static final int loadmore_list_footer_layout_load_progress = 2131690175;

        public static final int loadmore_list_footer_layout_load_titleTV = 2131690176;

        public static final int loadmore_list_footer_layout_progressLL = 2131690174;

        public static final int lv_list = 2131689793;

        public static final int maximize = 2131690627;

        public static final int mylistview_PullDownListView = 2131690191;

        public static final int mylistview_layout_listView = 2131690192;

        public static final int prompt_input_field = 2131690171;

        public static final int prompt_message_text = 2131690170;

        public static final int ref = 2131690605;

        public static final int refbar = 2131690606;

        public static final int title = 2131689570;

        public static final int titlebar = 2131690624;

        public static final int tv_title = 2131689792;

        public static final int view_height = 2131689503;

        public static final int view_width = 2131689505;

        public static final int window_icon = 2131690625;

        public static final int xx_camera_position = 2131690714;

        public static final int xx_camera_shutter = 2131690715;

        public static final int xx_camera_surface = 2131690713;
    }
}
