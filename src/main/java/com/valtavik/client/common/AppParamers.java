/*
 * Gives the doctor and splash screens their keys: mostly aliases of AppConstants, plus a few names
 * found only here.
 */
package com.valtavik.client.common;

/**
 * Keys and values of the doctor and splash screens. The names AppConstants also has take its
 * values, so both classes read the same extras and tags.
 */
public class AppParamers {
    /**
     * Named for operate_type, the field of ClubApi's user/operate_doctor_list request.
     */
    public static final String OPERATE_TYPE_ADD = "add";
    public static final String OPERATE_TYPE_REMOVE = "remove";

    public static final String POST_EVENT_NAME_SHOW = "show";
    public static final String POST_EVENT_NAME_CLICK = "click";
    public static final String POST_EVENT_NAME_SKIP = "skip";
    public static final String POST_EVENT_NAME_TIMEOUT = "timeout";

    /**
     * The not-yet-shared state, "0"; AppRouter.postShareEvent puts it in every new share module.
     */
    public static final String SHARE_STATA_NO = AppConstants.valueNo;

    public static final String doctorListActivityType = "doctor_list_activity";
    public static final String doctorSearchActivityType = "doctor_search_activity";

    /**
     * Each alias takes the AppConstants value, so both classes always read the same string.
     */
    public static final String extraBizId = AppConstants.extraBizId;
    public static final String extraConfigDataModule = AppConstants.extraConfigDataModule;
    public static final String extraDoctorFrom = AppConstants.extraDoctorFrom;
    public static final String extraFromType = AppConstants.extraFromType;
    public static final String extraFromPlanType = AppConstants.extraFromPlanType;
    public static final String extraFromSettingType = AppConstants.extraFromSettingType;
    public static final String extraFromToothNodeType = AppConstants.extraFromToothNodeType;
    public static final String extraFromWebType = AppConstants.extraFromWebType;
    public static final String extraFromWebTypeNode = AppConstants.extraFromWebTypeNode;
    /**
     * Unlike the names above, these two from-types exist only in this class.
     */
    public static final String extraFromDiaryType = "from_diary";
    public static final String extraFromPushType = "from_push";

    public static final String myDoctorBindEvent = AppConstants.myDoctorBindEvent;
    public static final String myDoctorRemoveEvent = AppConstants.myDoctorRemoveEvent;
    /**
     * The close and refresh tags exist only here; bind and remove are shared with AppConstants.
     */
    public static final String myDoctorCloseEvent = "my_doctor_close";
    public static final String myDoctorRefreshEvent = "my_doctor_refresh";
}
