package com.qq.e.comm.compliance;

/**
 * Stand-in for the GDT ad SDK's DownloadConfirmListener, used only as a type: the stand-in ads
 * never download.
 */
public interface DownloadConfirmListener {
}
