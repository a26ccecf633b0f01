/*
 * Lists the encryption modes; the only constant declared is AES_RSA.
 */
package com.zhuge.analysis.stat;

/**
 * 加密方式
 */
public enum ZGEncryptType {
    AES_RSA
}
