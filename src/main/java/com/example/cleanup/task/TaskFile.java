/*
 * An AsyncTask that runs FileUtil.searchFileBySuffix from external storage and sits between it and
 * an outer OnFileMatchingListener, dropping callbacks once cancelled. It clears the shared static
 * AppConstants.isFindFilesCancel before searching, so an earlier cancel does not stop this search.
 * The outer listener's completion comes from onPostExecute, not from FileUtil's onFileComplete.
 */
package com.example.cleanup.task;

import android.os.AsyncTask;
import android.os.Environment;

import com.example.cleanup.app.AppConstants;
import com.example.cleanup.util.FileUtil;

import java.io.File;

/**
 * Searches external storage for files with the given suffixes. Findings and matches are reported
 * from the search thread, as FileUtil reports them; the end comes on the main thread.
 */
public class TaskFile extends AsyncTask<Void, Void, Void> implements FileUtil.OnFileMatchingListener {
    /**
     * How many folder levels below external storage the search goes.
     */
    private static final int DEPTH = 10;

    private FileUtil.OnFileMatchingListener onFileMatchingListener;
    private final String[] suffixes;
    /**
     * Set in doInBackground, not in the constructor, so it stays false until the worker begins.
     */
    private boolean isMatching = false;

    public TaskFile(FileUtil.OnFileMatchingListener listener, String[] suffixes) {
        this.onFileMatchingListener = listener;
        this.suffixes = suffixes;
    }

    public void setOnFileMatchingListener(FileUtil.OnFileMatchingListener onFileMatchingListener) {
        this.onFileMatchingListener = onFileMatchingListener;
    }

    public boolean isMatching() {
        return isMatching;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        isMatching = true;
        // The flag is static and shared; without this reset, a previous cancel would leave it true
        // and end this search at once.
        AppConstants.isFindFilesCancel = false;
        File root = Environment.getExternalStorageDirectory();
        // When the root is not a directory the search is skipped, yet onPostExecute still reports
        // completion.
        if (root.isDirectory()) {
            FileUtil.searchFileBySuffix(root, DEPTH, this, suffixes);
        }
        return null;
    }

    @Override
    public void onFileFinding(File file) {
        // cancel() cannot reach FileUtil's loop: the flag it reads stops it at the next entry.
        if (isCancelled()) {
            AppConstants.isFindFilesCancel = true;
            return;
        }
        // Copied to a local so that the null check and the call use the same listener, even if it
        // is replaced in between.
        FileUtil.OnFileMatchingListener listener = onFileMatchingListener;
        if (listener != null) listener.onFileFinding(file);
    }

    @Override
    public void onFileMatching(File file, String type) {
        FileUtil.OnFileMatchingListener listener = onFileMatchingListener;
        // Matches after a cancel are dropped without touching the flag; only onFileFinding sets
        // it.
        if (!isCancelled() && listener != null) listener.onFileMatching(file, type);
    }

    /**
     * Kept empty so that FileUtil's end of walk does not reach the outer listener from the search
     * thread.
     */
    @Override
    public void onFileComplete() {
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        isMatching = false;
        if (onFileMatchingListener != null) onFileMatchingListener.onFileComplete();
    }

    @Override
    protected void onCancelled() {
        // Runs instead of onPostExecute after a cancel, so the outer listener never receives
        // onFileComplete.
        isMatching = false;
    }
}
