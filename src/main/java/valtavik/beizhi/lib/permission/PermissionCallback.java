package valtavik.beizhi.lib.permission;

import java.util.List;

/**
 * 权限回调
 */

public interface PermissionCallback {
    /**
     * Call back when permission all granted.
     *
     * @param result what the request yields (e.g. the granted permissions, or a value read with them).
     */
    void onGranted(Object result);

    /**
     * Call back when permission denied.
     *
     * @param permissions denied.
     */
    void onDenied(List<String> permissions);
}
