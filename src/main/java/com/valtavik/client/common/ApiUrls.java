/*
 * Builds every server URL as a constant from one base, so pointing the app at another server needs
 * only the system property.
 */
package com.valtavik.client.common;

/**
 * Server addresses. All of them hang off baseUrl, which comes from the system property
 * "valtavik.server" (for example http://127.0.0.1:8765) and defaults to this machine.
 */
public class ApiUrls {
    /**
     * Read once when the class loads; setting the property afterwards changes none of these
     * constants.
     */
    public static final String baseUrl = System.getProperty("valtavik.server", "http://127.0.0.1:8765");

    /**
     * The trailing slash lets Retrofit append relative paths. For example, "index/notice" on
     * capiBaseUrl gives baseUrl + "/capi/index/notice".
     */
    public static final String userApiUrl = baseUrl + "/uapi/";
    public static final String capiBaseUrl = baseUrl + "/capi/";
    public static final String wxAccessTokenBaseUrl = baseUrl + "/wx/";
    /**
     * No trailing slash: this is a complete endpoint, not a base for other paths.
     */
    public static final String eventLogUploadUrl = baseUrl + "/log/upload";

    /** Salt of the request signature (AppUtils.buildSecret). */
    public static final String derivedKey = "valtavik_derived_key";
    /** Cookie path of the web pages. */
    public static final String pathSeparator = "/";

    public static final String clubBaseUrl = baseUrl + "/club/";
    /**
     * Each page is clubBaseUrl plus a name; entries that end in "/" are ready for an id to be
     * appended.
     */
    public static final String clubMainUrl = clubBaseUrl + "main";
    public static final String clubMyAccountUrl = clubBaseUrl + "my_account";
    public static final String clubCustomersUrl = clubBaseUrl + "customers";
    public static final String appraiseOrderUrl = clubBaseUrl + "appraise_order";
    public static final String infoCenterUrl = clubBaseUrl + "info_center";
    public static final String familyListUrl = clubBaseUrl + "family_list";
    public static final String userInfoUrl = clubBaseUrl + "user_info";
    public static final String featuredArticleUrl = clubBaseUrl + "featured_article";
    public static final String communityAgreementUrl = clubBaseUrl + "agreement";
    public static final String communityTestAppUrl = clubBaseUrl + "test_app";
    public static final String clubArticleUrl = clubBaseUrl + "article/";
    public static final String communityJournalUrl = clubBaseUrl + "journal/";
    public static final String clubUserUrl = clubBaseUrl + "user/";
    /**
     * Ends at "token=", so the token string is appended directly after it.
     */
    public static final String clubSetSessionUrl = clubBaseUrl + "set_session?token=";
}
