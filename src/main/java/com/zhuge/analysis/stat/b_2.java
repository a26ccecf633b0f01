package com.zhuge.analysis.stat;

/**
 * SDK默认地址和密钥
 */
public class b_2 {

    // 默认服务地址
    public static final String e = "https://saas.zhugeio.com";
    // 主上传地址
    public static final String g = e + "/upload/";
    // 备份上传地址
    public static final String h = e + "/backup/";
    // 默认RSA公钥
    public static final String i = "";
}
