/*
 * Holds the permissions for one request together with fixed dialog texts: a request message with a
 * confirm button, and a denied message with cancel and go-to-settings buttons. Only the
 * permissions differ between instances, and every instance shares the same texts.
 */
package valtavik.beizhi.lib.permission;

/**
 * 一次权限申请的权限和对话框文字
 */
public class PermissionConfig {
    private final String[] permissions;
    private final String requestMessage = "需要以下权限才能继续使用";
    private final String requestPositiveText = "好的";
    private final String deniedMessage = "权限被拒绝，可以到设置里打开";
    private final String deniedNegativeText = "取消";
    private final String deniedPositiveText = "去设置";

    public PermissionConfig(String... permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public String getRequestPositiveText() {
        return requestPositiveText;
    }

    public String getDeniedMessage() {
        return deniedMessage;
    }

    public String getDeniedNegativeText() {
        return deniedNegativeText;
    }

    public String getDeniedPositiveText() {
        return deniedPositiveText;
    }
}
