package com.valtavik.client.common;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

/**
 * Keys, tags and fixed values shared across the app. A name that AppParamers also has holds the
 * same value there, so an extra or tag written under one class is read under the other.
 */
public class AppConstants {

    // valtavik:// link hosts and query names (SchemerUtil)
    public static final String appSource = "app";
    public static final String myDentistsTab = "my_dentists";
    public static final String myDiarybooksTab = "my_diarybooks";
    public static final String bracesToolType = "braces_tool";
    public static final String bracesToolEvent = "braces_tool_event";
    public static final String openWithBrowser = "browser";
    public static final String settingType = "setting";
    public static final String loginType = "login";
    public static final String diarybooksType = "diarybooks";
    public static final String clubPostType = "club_post";
    public static final String extraEventId = "event_id";
    public static final String extraUrl = "url";
    public static final String extraDiaryId = "diary_id";
    public static final String extraThemeId = "theme_id";
    public static final String extraTagId = "tag_id";
    public static final String extraTitle = "title";
    public static final String extraDiarybookId = "diarybook_id";
    public static final String extraDiarybookTitle = "diarybook_title";

    // intent extras
    public static final String noTitleFlag = "no_title";
    /**
     * Not the same key as fromEditKey ("from_edit_event"); reading under the other name finds
     * nothing.
     */
    public static final String extraFromEdit = "from_edit";
    public static final String extraNodeTitle = "node_title";
    public static final String extraFromType = "from_type";
    public static final String extraBizId = "biz_id";
    public static final String extraDoctorFrom = "doctor_from";
    public static final String extraConfigDataModule = "config_data_module";
    public static final String editEventType = "edit_event";
    public static final String fromEditKey = "from_edit_event";
    public static final String calendarTimeKey = "calendar_time";
    public static final String shareShowImagePathKey = "share_image_path";

    // where the doctor list is opened from
    public static final String extraFromPlanType = "from_plan";
    /**
     * Values sent as the from-type extra. AppParamers aliases these and adds from_diary and
     * from_push.
     */
    public static final String extraFromSettingType = "from_setting";
    public static final String extraFromToothNodeType = "from_tooth_node";
    public static final String extraFromWebType = "from_web";
    public static final String extraFromWebTypeNode = "from_web_node";

    // EventBus tags
    public static final String addEventType = "add_event";
    /**
     * Same string as addEventType, so a post under either name reaches subscribers that check
     * either.
     */
    public static final String ADD_EVENT = addEventType;
    /**
     * A different tag from editEventType, so subscribers to one never see posts of the other.
     */
    public static final String editEventLegacyType = "edit_event_legacy";
    public static final String systemTimeChangeEvent = "system_time_change";
    public static final String createToothNodeEvent = "create_tooth_node";
    public static final String myDoctorBindEvent = "my_doctor_bind";
    public static final String myDoctorRemoveEvent = "my_doctor_remove";
    public static final String detailOpenMenuKey = "open_menu_board";
    /**
     * detailOpenMenuKey and detailOpenMenuNewKey are distinct tags; posting one does not trigger
     * handlers of the other.
     */
    public static final String detailOpenMenuNewKey = "toggle_menu_board";
    public static final String extraWxMessage = "wx_message";
    public static final String extraWebMessage = "web_message";
    public static final String openSettingAction = "open_setting";
    public static final String fetchEvent = "fetch";

    // preference keys
    public static final String extraIsOpenConfigActivity = "is_open_config_activity_";
    /**
     * The flag and its data use separate preference keys, so each is stored under its own name.
     */
    public static final String dbNeedChangeFlag = "db_need_change";
    public static final String dbNeedChangeData = "db_need_change_data";

    // map keys and view tags
    public static final String recordResultModelName = "record_result_model";
    /**
     * These strings are map keys and view tags, not Android resource ids, despite the Id suffix on
     * some names.
     */
    public static final String resultDayKey = "result_day";
    public static final String ivAfterBeforeId = "iv_after_before";
    public static final String ivBallId = "iv_ball";
    public static final String ivBallStockId = "iv_ball_stock";
    public static final String ivOnBallTextId = "iv_on_ball_text";
    public static final String tvCurrentDayId = "tv_current_day";
    public static final String tvMsgId = "tv_msg";

    // theme_usage of a post's theme
    public static final String questionPostType = "question";
    public static final String diaryEntryType = "diary";
    public static final String storyType = "story";

    /**
     * Flags travel as the strings "1" and "0", not as booleans; AppParamers.SHARE_STATA_NO reuses
     * valueNo.
     */
    public static final String valueYes = "1";
    public static final String valueNo = "0";

    public static final String wxAppId = "wx0000000000000000";
    public static final String wxAppSecret = "wxsecret";
    public static final String qqAppId = "100000000";
    public static final String hashKey = "valtavik_upload";
    /**
     * Built from baseUrl when the class loads, so avatar and upload addresses follow the same
     * server property as ApiUrls.
     */
    public static final String defaultAvatarUrl = ApiUrls.baseUrl + "/static/default_avatar.png";
    public static final String uploadUrl = ApiUrls.baseUrl + "/upload/";
    /** Qiniu uploads go to the server of ApiUrls too (new UploadManager(qiniuConfig)). */
    public static final Configuration qiniuConfig = new Configuration.Builder()
            .zone(new FixedZone(new String[]{ApiUrls.baseUrl.replaceFirst("^https?://", "")}))
            .useHttps(ApiUrls.baseUrl.startsWith("https"))
            .build();
    public static final String eventReminderPrefix = "事件提醒：";
    public static final String notifyTypeEvent = "event";
    /** Separates the save time from the body in the response cache; used as a regex, so plain letters only. */
    public static final String timeSplitMarker = "_cachetime_";
    /** Per-user database files are named clientIdPrefix + phone number. */
    public static final String clientIdPrefix = "beizhi_client_";
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more. With String.matches the whole input must
     * fit, so spaces or a country code fail.
     */
    public static final String phoneNumberPattern = "1[3-9]\\d{9}";
    /**
     * java.io.tmpdir is read when the class loads. The path is one fixed file, so each scaled
     * image written there replaces the last.
     */
    public static final String scaledImagePath = System.getProperty("java.io.tmpdir") + "/scaled_image.jpg";
    public static final String inviteTestKey = "invite";
    /** Window for the five taps on the About icon, in milliseconds. */
    public static final long splashDelayMillis = 3000;
}
