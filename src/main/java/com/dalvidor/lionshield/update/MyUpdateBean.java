package com.dalvidor.lionshield.update;

/**
 * Latest app version. ifUpdate 0 lets the user skip the update; any other value forces it.
 */
public class MyUpdateBean {

    private int versionCode;
    private int ifUpdate;
    private String versionName;
    private String updateContent;
    private String packetSize;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public int getIfUpdate() {
        return ifUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getPacketSize() {
        return packetSize;
    }

    public String getUrl() {
        return url;
    }
}
