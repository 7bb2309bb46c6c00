// Stand-in for yixia VCamera's recording: its files in the output folder and the time recorded.
package com.yixia.camera.model;

public class MediaObject {

    private final String key;
    private final String outputDirectory;
    private long duration;
    /** Start of the part being recorded, 0 when none is. */
    private transient long partStart;

    public MediaObject(String key, String outputDirectory) {
        this.key = key;
        this.outputDirectory = outputDirectory;
    }

    public String getObjectFilePath() {
        return outputDirectory + "/" + key + ".obj";
    }

    /** Where the transcoded video goes. */
    public String getOutputTempVideoPath() {
        return outputDirectory + "/" + key + ".mp4";
    }

    /** Where the camera writes what it records. */
    public String getRecordedPath() {
        return outputDirectory + "/" + key + ".ts";
    }

    /** Milliseconds recorded, the part being recorded included. */
    public int getDuration() {
        return (int) (duration + (partStart > 0 ? System.currentTimeMillis() - partStart : 0));
    }

    public void startPart() {
        partStart = System.currentTimeMillis();
    }

    public void stopPart() {
        duration = getDuration();
        partStart = 0;
    }
}
