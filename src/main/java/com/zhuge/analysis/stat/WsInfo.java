/*
 * Immutable holder for the appKey that VisualLink.parse reads from a launch link.
 */
package com.zhuge.analysis.stat;

/**
 * 可视化埋点链接信息
 */
public class WsInfo {

    private final String appKey;

    public WsInfo(String appKey) {
        this.appKey = appKey;
    }

    /**
     * 链接中的appKey
     */
    public String getAppKey() {
        return appKey;
    }
}
