package runtime.permission.helper.base;

/**
 * The answer to PermissionActivity.askPermissions.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();

    void onPermanentlyDenied();
}
