/*
 * Mutable record of one file download: file location, byte offsets, total size, a type code, an
 * error count and the last update time. Its two checks treat a zero end offset or a zero total as
 * not yet known.
 */
package cn.qualelor.cartoon.model;

public class DownloadProgress {
    protected String filePath;
    protected String fileName;
    /**
     * Zero until set; nothing in this class updates it by itself.
     */
    protected long lastUpdate;
    protected long startOffset = 0L;
    protected long endOffset = 0L;
    protected long currentOffset = 0L;
    protected long totalBytes = 0L;
    protected int type = 0;
    /**
     * Starts at 0. Callers count errors and write them back through setErrorCount.
     */
    protected int errorCount;

    public DownloadProgress() {
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public long getCurrentOffset() {
        return this.currentOffset;
    }

    public long getStartOffset() {
        return this.startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public long getEndOffset() {
        return this.endOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public boolean isStartReached() {
        // With endOffset 0 this is false whatever startOffset is. With endOffset 500 it becomes
        // true once startOffset reaches 500.
        return this.endOffset != 0L && this.startOffset >= this.endOffset;
    }

    public boolean isEndReached() {
        // totalBytes 1000 with currentOffset 1000 gives true. totalBytes 0 gives false even if
        // currentOffset is 500.
        return this.totalBytes != 0L && this.currentOffset >= this.totalBytes;
    }

    public int getErrorCount() {
        return this.errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }
}
