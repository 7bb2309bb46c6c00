// Stand-in for Umeng update's answer: the newest version and its update log.
package com.umeng.update;

public class UpdateResponse {

    public boolean hasUpdate;
    public String version;
    public String updateLog;
}
