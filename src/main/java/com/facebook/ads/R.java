package com.facebook.ads;

public final class R {
    public static final class style {
        public static final int Theme_IAPTheme = 0x7f0f0136;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;

        public static final int LoadingImageView_circleCrop = 0x00000000;
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000002;

        public static final int RecyclerView_android_descendantFocusability = 0x00000001;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_fastScrollEnabled = 0x00000002;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000003;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000004;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000005;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000006;
        public static final int RecyclerView_layoutManager = 0x00000007;
        public static final int RecyclerView_reverseLayout = 0x00000008;
        public static final int RecyclerView_spanCount = 0x00000009;
        public static final int RecyclerView_stackFromEnd = 0x0000000a;

        public static final int SignInButton_buttonSize = 0x00000000;
        public static final int SignInButton_colorScheme = 0x00000001;
        public static final int SignInButton_scopeUris = 0x00000002;

        public static final int[] AdsAttrs = {
                0x7f030025, 0x7f030026, 0x7f030027
        };
        public static final int[] LoadingImageView = {
                0x7f03005b, 0x7f0300e1, 0x7f0300e2
        };
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 0x7f0300c2, 0x7f0300c3, 0x7f0300c4, 0x7f0300c5,
                0x7f0300c6, 0x7f0300f1, 0x7f03018b, 0x7f0301ad, 0x7f0301b3
        };
        public static final int[] SignInButton = {
                0x7f03004e, 0x7f030071, 0x7f03019f
        };
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060324;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060325;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f060326;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f0e0025;
        public static final int common_google_play_services_enable_text = 0x7f0e0026;
        public static final int common_google_play_services_enable_title = 0x7f0e0027;
        public static final int common_google_play_services_install_button = 0x7f0e0028;
        public static final int common_google_play_services_install_text = 0x7f0e0029;
        public static final int common_google_play_services_install_title = 0x7f0e002a;
        public static final int common_google_play_services_notification_ticker = 0x7f0e002b;
        public static final int common_google_play_services_unknown_issue = 0x7f0e002c;
        public static final int common_google_play_services_unsupported_text = 0x7f0e002d;
        public static final int common_google_play_services_update_button = 0x7f0e002e;
        public static final int common_google_play_services_update_text = 0x7f0e002f;
        public static final int common_google_play_services_update_title = 0x7f0e0030;
        public static final int common_google_play_services_updating_text = 0x7f0e0031;
        public static final int common_google_play_services_wear_update_text = 0x7f0e0032;
        public static final int common_open_on_phone = 0x7f0e0033;
        public static final int common_signin_button_text = 0x7f0e0034;
        public static final int common_signin_button_text_long = 0x7f0e0035;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f090007;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f050034;
        public static final int common_google_signin_btn_text_dark_default = 0x7f050035;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f050036;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f050037;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f050038;
        public static final int common_google_signin_btn_text_light = 0x7f050039;
        public static final int common_google_signin_btn_text_light_default = 0x7f05003a;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f05003b;
        public static final int common_google_signin_btn_text_light_focused = 0x7f05003c;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f05003d;
    }

    public static final class id {
        public static final int adjust_height = 0x7f08001e;
        public static final int adjust_width = 0x7f08001f;
        public static final int auto = 0x7f080024;
        public static final int center = 0x7f08003a;
        public static final int dark = 0x7f08004b;
        public static final int icon_only = 0x7f080089;
        public static final int item_touch_helper_previous_elevation = 0x7f080091;
        public static final int light = 0x7f080095;
        public static final int none = 0x7f0800bb;
        public static final int normal = 0x7f0800bc;
        public static final int radio = 0x7f0800cc;
        public static final int standard = 0x7f0800fc;
        public static final int text = 0x7f080105;
        public static final int text2 = 0x7f080106;
        public static final int toolbar = 0x7f080110;
        public static final int wide = 0x7f080148;
        public static final int wrap_content = 0x7f08014b;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f07006c;
        public static final int common_google_signin_btn_icon_dark = 0x7f07006d;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f07006e;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f07006f;
        public static final int common_google_signin_btn_icon_light = 0x7f070072;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f070073;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f070074;
        public static final int common_google_signin_btn_text_dark = 0x7f070076;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f070077;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f070078;
        public static final int common_google_signin_btn_text_light = 0x7f07007b;
        public static final int common_google_signin_btn_text_light_focused = 0x7f07007c;
        public static final int common_google_signin_btn_text_light_normal = 0x7f07007d;
    }

    public static final class attr {
        public static final int adSize = 0x7f030025;
        public static final int adSizes = 0x7f030026;
        public static final int adUnitId = 0x7f030027;
        public static final int buttonSize = 0x7f03004e;
        public static final int circleCrop = 0x7f03005b;
        public static final int colorScheme = 0x7f030071;
        public static final int imageAspectRatio = 0x7f0300e1;
        public static final int imageAspectRatioAdjust = 0x7f0300e2;
        public static final int layoutManager = 0x7f0300f1;
        public static final int reverseLayout = 0x7f03018b;
        public static final int scopeUris = 0x7f03019f;
        public static final int spanCount = 0x7f0301ad;
        public static final int stackFromEnd = 0x7f0301b3;
    }

}
