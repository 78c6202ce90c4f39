package app.listener;

/**
 * Told which dress image was picked, by its android.resource address.
 */
public interface OnFlagSelectedListener {
    void openFlagEditor(String resourceId);
}
