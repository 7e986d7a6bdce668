/*
 * Describes one file or directory for a listing with selection, and can travel in a Parcel or be
 * sorted. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * isChecked is not among them, so a copy rebuilt from a parcel starts unchecked.
 */
package com.example.cleanup.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.cleanup.util.StringArraySort;

public class FileBean implements Parcelable, Comparable<FileBean> {
    public String fileName;
    public String filePath;
    public String fileType;
    public long fileSize;
    public boolean isDirectory;
    public long lastModified;
    public String fileDirParent;
    public boolean isChecked;

    public FileBean() {
    }


    protected FileBean(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
        fileType = in.readString();
        fileSize = in.readLong();
        // The flag travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        isDirectory = in.readByte() != 0;
        lastModified = in.readLong();
        fileDirParent = in.readString();
    }

    /**
     * Directories sort before files, then names are ordered by isBiggerThan. Equal names give 0.
     */
    @Override
    public int compareTo(FileBean o) {
        if (this.isDirectory && !o.isDirectory) {
            return -1;
        } else if (!this.isDirectory && o.isDirectory) {
            return 1;
        } else {
            if (StringArraySort.isBiggerThan(this.fileName, o.fileName)) {
                return 1;
            }
            // Reached only when this name is not bigger. If the other is not bigger either, the
            // two count as equal; otherwise this one sorts first with -1.
            if (!StringArraySort.isBiggerThan(o.fileName, this.fileName)) {
                return 0;
            }

            return -1;
        }
    }

    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(fileType);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeLong(lastModified);
        dest.writeString(fileDirParent);
    }
}
