package com.qq.e.comm.pi;

/**
 * Stand-in for the GDT ad SDK's download confirm hook (see NativeExpressAD): the placeholder ads
 * download nothing, so it has nothing to confirm.
 */
public interface DownloadConfirmListener {
}
