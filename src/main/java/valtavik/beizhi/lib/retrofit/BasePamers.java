/*
 * Header name that NetWorkInterceptor removes from every request before sending.
 */
package valtavik.beizhi.lib.retrofit;

public class BasePamers {
    public static final String CACHE_HEADER = "cache_header";
}
