package com.zhuge.analysis.listeners;

/**
 * 自定义异常监听处理
 */
public interface ZGExceptionListener {
}
