/*
 * Carries one search result between screens as a Parcelable: writeToParcel writes the fields in a
 * fixed order and the protected constructor, reached through CREATOR, reads them back in that same
 * order. Booleans travel as one byte each, 1 for true and 0 for false. A field added later must be
 * written and read at the same position, or every field after it is read wrongly.
 */
package com.study.fileselectlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file found by the search: its name, path, size, modification time in ms and whether it is
 * checked. FileSearchActivity returns the checked ones in a parcel.
 */
public class FileItem implements Parcelable {
    private String name;
    private String path;
    private long fileSize;
    private long lastModifyTime;
    private boolean checked;
    private boolean file;
    private boolean data;

    /**
     * Blank item for the search to fill through the setters; numbers start at 0 and flags at
     * false.
     */
    public FileItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a name or path written as null comes back
     * as null.
     */
    protected FileItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        fileSize = in.readLong();
        lastModifyTime = in.readLong();
        checked = in.readByte() != 0;
        file = in.readByte() != 0;
        data = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(fileSize);
        dest.writeLong(lastModifyTime);
        // Any non-zero byte reads back as true.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (file ? 1 : 0));
        dest.writeByte((byte) (data ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because the item holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this public static field up by name when unparcelling a FileItem; newArray
     * serves typed arrays of them.
     */
    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Whether the entry is a file rather than a folder.
     */
    public void setFile(boolean file) {
        this.file = file;
    }

    /**
     * Whether the entry came from the media store's data.
     */
    public void setData(boolean data) {
        this.data = data;
    }
}
