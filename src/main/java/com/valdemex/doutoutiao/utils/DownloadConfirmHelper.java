/*
 * Two static settings read elsewhere: no custom download confirmation, and no listener unless one
 * is assigned.
 */
package com.valdemex.doutoutiao.utils;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * GDT 模板广告的下载确认设置：不用自定义对话框
 */
public class DownloadConfirmHelper {
    public static boolean USE_CUSTOM_DIALOG = false;
    public static DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = null;
}
