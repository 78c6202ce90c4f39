package photo.frame.editor.core.kit.listener;

/**
 * Told which editor tool was picked.
 */
public interface ToolListener {
    void onToolSelected(int toolType);
}
