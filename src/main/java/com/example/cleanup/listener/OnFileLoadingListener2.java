/*
 * Callback receiving the list of FileImageBean entries that a load produced.
 */
package com.example.cleanup.listener;

import com.example.cleanup.bean.FileImageBean;

import java.util.List;

/**
 * The files a MediaStore load found, on the main thread.
 */
public interface OnFileLoadingListener2 {
    void onFileLoading2(List<FileImageBean> list);
}
