/*
 * Data holder for one update entry: a numeric version, a display name, release notes and a
 * download address, each set through a plain setter.
 */
package com.melrifen.newfashionme.eventbus;

/**
 * 版本更新信息（getAppUpdateInfo 返回的 data 元素）
 */
public class UpdateInfo {
    /**
     * An int, so versions can be compared numerically; versionName is only for display.
     */
    private int version;
    private String versionName;
    private String info;
    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
