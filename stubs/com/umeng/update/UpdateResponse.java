package com.umeng.update;

/** Stand-in for the Umeng update answer, with the fields that the app reads. */
public class UpdateResponse {
    public String version;
    public String target_size;
    public String updateLog;
}
