package valtavik.beizhi.lib.permission;

import java.util.List;

/**
 * 权限回调
 */

public interface PermissionCallback {
    /**
     * Call back when permission all granted.
     */
    void onGranted();

    /**
     * Call back when permission denied.
     *
     * @param permissions denied.
     */
    void onDenied(List<String> permissions);
}
