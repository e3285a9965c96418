package home.emoji.themes.wallpapers.funny.eventbus.event;

/**
 * Plain mutable event about a download: completed, failed, progress in percent, and the file path.
 */
public final class ProgressEvent {
    public boolean completed;
    public boolean failed;
    public int progress;
    public String path;
    public ProgressEvent(boolean completed, boolean failed, int progress, String path) {
        this.completed = completed;
        this.failed = failed;
        this.progress = progress;
        this.path = path;
    }
}
