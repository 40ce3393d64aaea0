/*
 * Holds settings values as plain strings, one public field per setting, each with a getter and
 * setter that read and write that field directly with no checks or conversion. Instances are kept
 * in the shared list VidDwnldr_Main_Application.t2s_downloader_data.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

public class VidDwnldr_Model {
    /**
     * No field has an initializer, so each reads as null until set, unlike AdDataStart, whose
     * strings start empty. Callers must handle null.
     */
    public String fb_inter, gamezop_url, more_app, privacy_policy;
    /**
     * Identifier values are kept as raw strings; nothing here checks their format.
     */
    public String admob_appid, admob_interid, admob_splash_interid, admob_nativeid;


    /**
     * The check_ flags are strings too, so on/off tests must compare text. An unset flag is null,
     * not a false value.
     */
    public String check_ad_banner, check_ad_native, check_ad_taptostart_on_off, check_ad_splash,
            check_ad_getstarted, check_ad_tapto_start, check_ad_adwv_ext, check_ad_main_act,
            check_ad_home_btn_past, check_ad_home_list_click, check_ad_clear_history, native_banner,
            fb_native, check_gamezop_btn;

    /**
     * The public fields and the accessors share the same storage, so a write made either way is
     * seen by the other.
     */
    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public String getMore_app() {
        return more_app;
    }

    public void setMore_app(String more_app) {
        this.more_app = more_app;
    }

    public String getAdmob_appid() {
        return admob_appid;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public String getAdmob_interid() {
        return admob_interid;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }

    public String getAdmob_splash_interid() {
        return admob_splash_interid;
    }

    public void setAdmob_splash_interid(String admob_splash_interid) {
        this.admob_splash_interid = admob_splash_interid;
    }

    public String getAdmob_nativeid() {
        return admob_nativeid;
    }

    public void setAdmob_nativeid(String admob_nativeid) {
        this.admob_nativeid = admob_nativeid;
    }

    /**
     * Returns whatever string was last stored, or null. The meaning of its values is decided by
     * whoever reads it.
     */
    public String getCheck_ad_banner() {
        return check_ad_banner;
    }

    public void setCheck_ad_banner(String check_ad_banner) {
        this.check_ad_banner = check_ad_banner;
    }

    public String getCheck_ad_native() {
        return check_ad_native;
    }

    public void setCheck_ad_native(String check_ad_native) {
        this.check_ad_native = check_ad_native;
    }

    /**
     * This is a separate field from check_ad_tapto_start below. The two names differ only in
     * spelling, so pick the accessor by its exact name.
     */
    public String getCheck_ad_taptostart_on_off() {
        return check_ad_taptostart_on_off;
    }

    public void setCheck_ad_taptostart_on_off(String check_ad_taptostart_on_off) {
        this.check_ad_taptostart_on_off = check_ad_taptostart_on_off;
    }

    public String getCheck_ad_splash() {
        return check_ad_splash;
    }

    public void setCheck_ad_splash(String check_ad_splash) {
        this.check_ad_splash = check_ad_splash;
    }

    public String getCheck_ad_getstarted() {
        return check_ad_getstarted;
    }

    public void setCheck_ad_getstarted(String check_ad_getstarted) {
        this.check_ad_getstarted = check_ad_getstarted;
    }

    public String getCheck_ad_tapto_start() {
        return check_ad_tapto_start;
    }

    public void setCheck_ad_tapto_start(String check_ad_tapto_start) {
        this.check_ad_tapto_start = check_ad_tapto_start;
    }

    public String getCheck_ad_adwv_ext() {
        return check_ad_adwv_ext;
    }

    public void setCheck_ad_adwv_ext(String check_ad_adwv_ext) {
        this.check_ad_adwv_ext = check_ad_adwv_ext;
    }

    public String getCheck_ad_main_act() {
        return check_ad_main_act;
    }

    public void setCheck_ad_main_act(String check_ad_main_act) {
        this.check_ad_main_act = check_ad_main_act;
    }

    public String getCheck_ad_home_btn_past() {
        return check_ad_home_btn_past;
    }

    public void setCheck_ad_home_btn_past(String check_ad_home_btn_past) {
        this.check_ad_home_btn_past = check_ad_home_btn_past;
    }

    public String getCheck_ad_home_list_click() {
        return check_ad_home_list_click;
    }

    public void setCheck_ad_home_list_click(String check_ad_home_list_click) {
        this.check_ad_home_list_click = check_ad_home_list_click;
    }

    public String getCheck_ad_clear_history() {
        return check_ad_clear_history;
    }

    public void setCheck_ad_clear_history(String check_ad_clear_history) {
        this.check_ad_clear_history = check_ad_clear_history;
    }

    public String getFb_inter() {
        return fb_inter;
    }

    public void setFb_inter(String fb_inter) {
        this.fb_inter = fb_inter;
    }

    /**
     * native_banner and fb_native are declared in the same group as the check_ flags and have the
     * same type, so nothing in the class tells a flag from an identifier.
     */
    public String getNative_banner() {
        return native_banner;
    }

    public void setNative_banner(String native_banner) {
        this.native_banner = native_banner;
    }

    public String getFb_native() {
        return fb_native;
    }

    public void setFb_native(String fb_native) {
        this.fb_native = fb_native;
    }

    /**
     * Stored as given; nothing here checks that it is a well-formed address before it is used.
     */
    public String getGamezop_url() {
        return gamezop_url;
    }

    public void setGamezop_url(String gamezop_url) {
        this.gamezop_url = gamezop_url;
    }

    public String getCheck_gamezop_btn() {
        return check_gamezop_btn;
    }

    /**
     * Like every setter here, it accepts null and overwrites any earlier value without notice.
     */
    public void setCheck_gamezop_btn(String check_gamezop_btn) {
        this.check_gamezop_btn = check_gamezop_btn;
    }
}
