package com.lanneza.third.fx.qingkong;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorPrimary = 2130968615;
        public static final int transparent = 2130968755;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034312;
        public static final int activity_vertical_margin = 2131034324;

        private dimen() {
        }
    }

    public static final class id {
        public static final int btn_config_switch = 2131165594;
        public static final int btn_config_switch_platform = 2131165610;
        public static final int btn_float_dismiss = 2131165577;
        public static final int btn_float_show = 2131165478;
        public static final int btn_host_show = 2131165522;
        public static final int btn_host_show_platform = 2131165467;
        public static final int btn_login = 2131165545;
        public static final int btn_logout = 2131165590;
        public static final int btn_pay = 2131165471;
        public static final int btn_report = 2131165848;
        public static final int btn_report_create_role = 2131165826;
        public static final int btn_report_create_role_page = 2131165850;
        public static final int btn_report_enter_game = 2131165554;
        public static final int btn_report_server_page = 2131165502;
        public static final int btn_report_upgrade_level = 2131165840;
        public static final int btn_splash = 2131165495;
        public static final int btn_stimulate_ad = 2131165625;
        public static final int btn_switch_account = 2131165662;
        public static final int btn_vip = 2131165851;
        public static final int btn_vip_check = 2131165830;
        public static final int edit_level = 2131165723;
        public static final int edit_money = 2131165665;

        private id() {
        }
    }

    public static final class layout {
        public static final int wxfx_activity_main = 2131296406;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131361793;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131427368;
        public static final int fx_app_name = 2131427428;
        public static final int sy_demo_btn_Splash = 2131427515;
        public static final int sy_demo_btn_ad_up_data = 2131427411;
        public static final int sy_demo_btn_enter_game = 2131427398;
        public static final int sy_demo_btn_float_dismiss = 2131427633;
        public static final int sy_demo_btn_float_show = 2131427416;
        public static final int sy_demo_btn_host_show = 2131427432;
        public static final int sy_demo_btn_host_show_platform = 2131427502;
        public static final int sy_demo_btn_login = 2131427412;
        public static final int sy_demo_btn_logout = 2131427539;
        public static final int sy_demo_btn_pay = 2131427440;
        public static final int sy_demo_btn_pay_success_report = 2131427491;
        public static final int sy_demo_btn_platform_release = 2131427561;
        public static final int sy_demo_btn_release = 2131427474;
        public static final int sy_demo_btn_report_long = 2131427498;
        public static final int sy_demo_btn_role_create = 2131427511;
        public static final int sy_demo_btn_role_create_page = 2131427607;
        public static final int sy_demo_btn_role_up_level = 2131427615;
        public static final int sy_demo_btn_server_select = 2131427407;
        public static final int sy_demo_btn_switch_account = 2131427568;
        public static final int sy_demo_edit_default_Level = 2131427528;
        public static final int sy_demo_edit_default_money = 2131427485;
        public static final int sy_demo_edit_level_default_hint = 2131427499;
        public static final int sy_demo_edit_money_default_hint = 2131427442;
        public static final int sy_demo_vip = 2131427484;
        public static final int sy_demo_vip_check = 2131427581;
        public static final int sy_xml_Perm_test = 2131427612;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131493326;
        public static final int AppTheme = 2131493323;
        public static final int Theme_Sdk_FullScreen = 2131624294;

        private style() {
        }
    }
}
