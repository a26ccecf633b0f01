package com.zhuge.analysis.stat;

/**
 * 可视化埋点链接信息
 */
public class a_2 {

    private final String appKey;

    public a_2(String appKey) {
        this.appKey = appKey;
    }

    /**
     * 链接中的appKey
     */
    public String d() {
        return appKey;
    }
}
