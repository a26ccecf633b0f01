/*
 * Holds the immutable initialization settings of the analytics SDK, produced by the nested
 * Builder. A caller creates a Builder, whose constructor fills defaults: upload, backup and
 * derived URLs from Constants, SSL objects from SslUtils, AES_RSA encryption with
 * Constants.RSA_PUB_KEY, and every boolean flag false. The caller then chains setters and calls
 * build(), which copies each builder field into a new ZhugeParam. Construction throws when appKey
 * is null or empty, so appKey is the only required setting. URL and SSL setters ignore null or
 * empty input and keep the previous value, while boolean and plain string setters store whatever
 * they receive.
 */
package com.zhuge.analysis.stat;

import android.text.TextUtils;

import com.zhuge.analysis.listeners.ZGExceptionListener;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import y3.SslUtils;
import y3.UrlUtils;
import y3.ZGLogger;

public class ZhugeParam {

    private static final String TAG = "ZhugeParam.Builder";
    /**
     * Guaranteed non-empty by the constructor check.
     */
    public final String appKey;

    public final String appChannel;
    // 主上传地址
    public final  String uploadUrl;
    // 备份上传地址
    public final  String backUpUrl;

    /**
     * Default is Constants.BASE_URL plus "/sdk_zgsee" and "/appkey/"; uploadEventUrlAndBackupUrl
     * rebuilds both from a custom upload URL.
     */
    public final String zhugeSeeUrl;
    public final String zhugeSeePolicyUrl;

    /**
     * Defaults point at the SaaS host over wss and https; custom values pass through
     * UrlUtils.withPath with an empty path.
     */
    public final String codelessEditorUrl;
    public final String codelessGetEventsUrl;

    // 异常捕获 ，默认不捕获
    public final boolean enableExceptionReport;
    // 自定义异常监听处理
    public final ZGExceptionListener exceptionListener;

    // 是否可视化
    public final boolean enableVisual;

    // 是否自动埋点
    public final boolean enableAutoTrack;

    // 是否追踪H5交互行为
    public final boolean enableZGSee;

    // 是否计算页面停留时长
    public final boolean enableDurationOnPage;

    // 是否开启View级曝光埋点
    public final boolean enableViewExpose;

    // 是否开启debug
    public final boolean debug;

    // 是否开启加密
    public final boolean enableEncryption;

    // 加密方式
    public ZGEncryptType encryptType;
    /**
     * Builder default is the empty string rather than null.
     */
    public final String businessKey;
    /**
     * Default is Constants.RSA_PUB_KEY; setRSAPubKey replaces it without any check.
     */
    public final String RSAPubKey;

    /**
     * Builder replaces the SslUtils defaults only with non-null values.
     */
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;

    // 是否使用APP采集信息覆盖H5采集信息
    public final boolean overwriteH5ProWithAppPro;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the Builder's null default for appKey
     * also fails here, at build() time rather than when setting.
     */
    private ZhugeParam(Builder builder) {
        if(TextUtils.isEmpty(builder.appKey)){
            throw new RuntimeException("appKey must set");
        }
        this.appKey = builder.appKey;
        this.appChannel = builder.appChannel;
        this.exceptionListener = builder.zgExceptionListener;
        this.enableExceptionReport = builder.enableExceptionReport;
        this.enableAutoTrack = builder.enableAutoTrack;
        this.enableZGSee = builder.enableZGSee;
        this.enableDurationOnPage = builder.enableDurationOnPage;
        this.debug = builder.debug;
        this.uploadUrl = builder.uploadUrl;
        this.backUpUrl = builder.backUpUrl;
        this.zhugeSeeUrl = builder.zhugeSeeUrl;
        this.zhugeSeePolicyUrl = builder.zhugeSeePolicyUrl;
        this.codelessEditorUrl = builder.codelessEditorUrl;
        this.codelessGetEventsUrl = builder.codelessGetEventsUrl;
        this.enableVisual = builder.enableVisual;
        this.enableViewExpose = builder.enableViewExpose;
        this.businessKey = builder.businessKey;
        this.enableEncryption = builder.enableEncryption;
        this.encryptType = builder.encryptType;
        this.overwriteH5ProWithAppPro = builder.overwriteH5ProWithAppPro;
        this.RSAPubKey = builder.RSAPubKey;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.hostnameVerifier = builder.hostnameVerifier;
    }

    /**
     * Lists most settings but omits overwriteH5ProWithAppPro, RSAPubKey, sslSocketFactory and
     * hostnameVerifier.
     */
    @Override
    public String toString() {
        return "ZhugeParam{" +
                "appKey='" + appKey + '\'' +
                ", appChannel='" + appChannel + '\'' +
                ", enableExceptionReport=" + enableExceptionReport +
                ", enableAutoTrack=" + enableAutoTrack +
                ", enableZGSee=" + enableZGSee +
                ", enableDurationOnPage=" + enableDurationOnPage +
                ", debug=" + debug +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", backUpUrl='" + backUpUrl + '\'' +
                ", zhugeSeeUrl='" + zhugeSeeUrl + '\'' +
                ", zhugeSeePolicyUrl='" + zhugeSeePolicyUrl + '\'' +
                ", codelessEditorUrl='" + codelessEditorUrl + '\'' +
                ", codelessGetEventsUrl='" + codelessGetEventsUrl + '\'' +
                ", enableVisual=" + enableVisual +
                ", enableViewExpose=" + enableViewExpose +
                ", businessKey='" + businessKey + '\'' +
                ", enableEncryption=" + enableEncryption +
                ", encryptType=" + encryptType +
                '}';
    }

    /**
     * 诸葛IO初始化参数构建类
     */
    public static final class Builder {
        private boolean overwriteH5ProWithAppPro;
        private boolean debug;
        private String appKey;
        private String appChannel;
        private String uploadUrl;
        private String backUpUrl;
        private String codelessEditorUrl;
        private String codelessGetEventsUrl;
        private ZGExceptionListener zgExceptionListener = null;
        private boolean enableExceptionReport = false;
        private boolean enableAutoTrack = false;
        private boolean enableZGSee = false;
        private boolean enableDurationOnPage = false;
        private boolean enableViewExpose = false;
        private boolean enableVisual = false;
        private String businessKey;
        private boolean enableEncryption = false;
        private ZGEncryptType encryptType;
        private String RSAPubKey;

        private String zhugeSeeUrl;
        private String zhugeSeePolicyUrl;

        private SSLSocketFactory sslSocketFactory;
        private HostnameVerifier hostnameVerifier;

        /**
         * zhugeSeeUrl and zhugeSeePolicyUrl start from Constants.BASE_URL, while uploadUrl and
         * backUpUrl come from their own constants. Only uploadEventUrlAndBackupUrl changes all
         * four together for a custom host.
         */
        public Builder(){
            uploadUrl = Constants.UPLOAD_URL; //主用URL
            zhugeSeeUrl = Constants.BASE_URL+"/sdk_zgsee";
            zhugeSeePolicyUrl = Constants.BASE_URL+"/appkey/";
            backUpUrl = Constants.BACKUP_URL; //备份URL
            codelessEditorUrl = "wss://saas.zhugeio.com";
            codelessGetEventsUrl = "https://saas.zhugeio.com";
            appKey = null;
            appChannel = null;
            zgExceptionListener = null;
            enableExceptionReport = false;
            enableAutoTrack = false;
            enableZGSee = false;
            enableDurationOnPage = false; //  默认关闭页面停留时长
            enableViewExpose = false;
            enableVisual = false;
            debug = false; //默认：线上模式
            enableEncryption = false;
            // Each Builder gets its own default SSL factory and verifier; the SSL setters
            // overwrite them only with non-null arguments.
            sslSocketFactory = SslUtils.defaultSocketFactory();
            hostnameVerifier = new SslUtils.DefaultHostnameVerifier();
            overwriteH5ProWithAppPro = false;
            encryptType = ZGEncryptType.AES_RSA;
            RSAPubKey = Constants.RSA_PUB_KEY;
            // appKey stays null here so that build() fails unless appKey(...) supplies a non-empty
            // value.
            businessKey = "";
        }
        /**
         * app_channel
         */
        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        /**
         * appkey
         */
        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 上传地址和备份地址
         *
         * @param uploadUrl 主传地址
         * @param backUpUrl 备份传地址
         * @return
         */
        public Builder uploadEventUrlAndBackupUrl(String uploadUrl, String backUpUrl){
            // A null or empty uploadUrl only logs a warning and changes nothing, including
            // backUpUrl, so a backup address cannot be set without a primary one. A non-empty URL
            // lacking a path is still accepted after a warning. It becomes the base from which
            // zhugeSeeUrl and zhugeSeePolicyUrl are rebuilt through UrlUtils.withPath.
            if (uploadUrl != null && !uploadUrl.isEmpty()) {
                if(!UrlUtils.hasPath(uploadUrl)){
                    ZGLogger.w(TAG, "主上传地址未包含路径，请确认："+uploadUrl);
                }
                this.uploadUrl = uploadUrl;
                this.zhugeSeeUrl = UrlUtils.withPath(uploadUrl, "/sdk_zgsee");
                this.zhugeSeePolicyUrl = UrlUtils.withPath(uploadUrl, "appkey/");
                // Stored as given, so a null or empty backup address replaces the
                // Constants.BACKUP_URL default.
                this.backUpUrl = backUpUrl;
            } else {
                ZGLogger.w(TAG, "主上传地址url不合法，请检查输入：" + uploadUrl);
            }
            return this;
        }

        /**
         * 无埋点地址
         *
         * @param codelessEditorUrl  可视化编辑地址
         * @return
         */
        public Builder codelessEditorUrl(String codelessEditorUrl){
            // A null or empty value logs a warning and keeps the default wss address; otherwise
            // the URL is normalized through UrlUtils.withPath with an empty path.
            if (codelessEditorUrl != null && !codelessEditorUrl.isEmpty()) {
                this.codelessEditorUrl = UrlUtils.withPath(codelessEditorUrl, "");
            } else {
                ZGLogger.w(TAG, "codelessEditorUrl不合法，请检查输入：" + codelessEditorUrl);
            }
            return this;
        }

        /**
         * 无埋点地址
         *
         * @param codelessGetEventsUrl  可视化获取代码url
         * @return
         */
        public Builder codelessEventUrl(String codelessGetEventsUrl){
            // Same rule as codelessEditorUrl: null or empty keeps the default https address, and
            // anything else passes through UrlUtils.withPath with an empty path.
            if (codelessGetEventsUrl != null && !codelessGetEventsUrl.isEmpty()) {
                this.codelessGetEventsUrl = UrlUtils.withPath(codelessGetEventsUrl, "");
            } else {
                ZGLogger.w(TAG, "codelessEventUrl不合法，请检查输入：" + codelessGetEventsUrl);
            }
            return this;
        }
        /**
         * 异常捕获 ，默认不捕获
         *
         * @param enableExceptionReport
         * @return
         */
        public Builder enableExceptionReport(boolean enableExceptionReport){
            this.enableExceptionReport = enableExceptionReport;
            return this;
        }

        /**
         * 是否自动埋点
         *
         * @param enableAutoTrack
         * @return
         */
        public Builder enableAutoTrack(boolean enableAutoTrack){
            this.enableAutoTrack = enableAutoTrack;
            return this;
        }

        /**
         * 是否追踪H5交互行为
         *
         * @param enableZGSee
         * @return
         */
        public Builder enableZGSee(boolean enableZGSee){
            this.enableZGSee = enableZGSee;
            return this;
        }

        /**
         * 是否计算页面停留时长
         *
         * @param enableDurationOnPage
         * @return
         */
        public Builder enableDurationOnPage(boolean enableDurationOnPage){
            this.enableDurationOnPage = enableDurationOnPage;
            return this;
        }

        /**
         * View级曝光埋点
         * @param enableViewExpose
         * @return
         */
        public Builder enableViewExpose(boolean enableViewExpose){
            this.enableViewExpose = enableViewExpose;
            return this;
        }
        /**
         * 自定义异常捕获监听类
         *
         * @param zgExceptionListener
         * @return
         */
        public Builder exceptionListener(ZGExceptionListener zgExceptionListener){
            this.zgExceptionListener = zgExceptionListener;
            return this;
        }

        /**
         * 是否开启可视化(无埋点)
         *
         * @param visualEvent
         * @return
         */
        public Builder enableVisual(boolean visualEvent){
            this.enableVisual = visualEvent;
            return this;
        }

        /**
         * 是否开启SDK日志(默认关闭)
         *
         * @param debug
         * @return
         */
        public Builder enableDebug(boolean debug){
            this.debug = debug;
            return this;
        }

        /**
         * 设置businessKey
         *
         * @param businessKey
         * @return
         */
        public Builder businessKey(String businessKey){
            this.businessKey = businessKey;
            return this;
        }

        /**
         * 是否开启加密(默认不开启)
         *
         * @param enableEncryption
         * @return
         */
        public Builder enableEncryption(boolean enableEncryption){
            this.enableEncryption = enableEncryption;
            return this;
        }

        /**
         * 支持用户自定义的证书验证方式
         *
         * @param sslSocketFactory
         * @return
         */
        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            // Passing null keeps the current factory instead of clearing it.
            if(sslSocketFactory != null) {
                this.sslSocketFactory = sslSocketFactory;
            }
            return this;
        }

        /**
         * 自定义域名检验
         *
         * @param hostnameVerifier 域名校验方式
         * @return Builder
         */
        public Builder hostNameVerify(HostnameVerifier hostnameVerifier) {
            // Passing null keeps the current verifier instead of clearing it.
            if(hostnameVerifier != null) {
                this.hostnameVerifier = hostnameVerifier;
            }
            return this;
        }

        /**
         * H5和APP事件合并同一key上报。 H5事件属性被APP事件属性覆盖。
         *
         * @param input 默认不开启
         * @return Builder
         */
        public Builder overwriteH5EventProWithApp(boolean input){
            this.overwriteH5ProWithAppPro = input;
            return this;
        }

        /**
         * 设置加密算法。默认AES_RSA算法
         *
         * @param encryptType 枚举类型
         * @return Builder
         */
        public Builder setEncryptionType(ZGEncryptType encryptType ){
            // Stored without a check, so null replaces the AES_RSA default.
            this.encryptType = encryptType;
            return this;
        }

        /**
         * 加密时用到的rsa公钥
         *
         * @param key mRSAPubKey
         * @return Builder
         */
        public Builder setRSAPubKey(String key){
            // Stored without a check; null or empty replaces the bundled key.
            this.RSAPubKey = key;
            return this;
        }

        /**
         * appKey is checked only at this point, inside the ZhugeParam constructor. build() leaves
         * the builder's state as it is, so repeated calls each copy the current settings into a
         * new object.
         */
        public ZhugeParam build() {
            return new ZhugeParam(this);
        }

    }
}
