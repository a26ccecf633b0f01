package com.zhuge.analysis.stat;

/**
 * SDK默认地址和密钥
 */
public class Constants {

    // 默认服务地址
    public static final String BASE_URL = "https://saas.zhugeio.com";
    // 主上传地址
    public static final String UPLOAD_URL = BASE_URL + "/upload/";
    // 备份上传地址
    public static final String BACKUP_URL = BASE_URL + "/backup/";
    // 默认RSA公钥
    public static final String RSA_PUB_KEY = "";
}
