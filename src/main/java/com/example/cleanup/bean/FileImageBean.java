/*
 * The same listing record as FileBean with an added media id, parcelable and sortable with
 * directories first and names ordered by isBiggerThan. Unlike FileBean, its parcel also carries
 * isChecked and mediaID, so selection survives the round trip. The write order in writeToParcel
 * and the read order in the Parcel constructor must stay identical.
 */
package com.example.cleanup.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.cleanup.util.StringArraySort;

public class FileImageBean implements Parcelable, Comparable<FileImageBean> {
    public String fileName;
    public String filePath;
    public String fileType;
    public long fileSize;
    public boolean isDirectory;
    public long lastModified;
    public String fileDirParent;
    public boolean isChecked;
    /**
     * A boxed Long, unlike the other numeric fields, so it holds null until assigned.
     */
    public Long mediaID;

    public FileImageBean() {
    }


    protected FileImageBean(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
        fileType = in.readString();
        fileSize = in.readLong();
        isDirectory = in.readByte() != 0;
        lastModified = in.readLong();
        fileDirParent = in.readString();
        isChecked = in.readByte() != 0;
        mediaID = in.readLong();
    }

    @Override
    public int compareTo(FileImageBean o) {
        if (this.isDirectory && !o.isDirectory) {
            return -1;
        } else if (!this.isDirectory && o.isDirectory) {
            return 1;
        } else {
            // Gives 1 when this name is bigger, 0 when neither name is bigger than the other, and
            // -1 only when the other is bigger.
            if (StringArraySort.isBiggerThan(this.fileName, o.fileName)) {
                return 1;
            }
            if (!StringArraySort.isBiggerThan(o.fileName, this.fileName)) {
                return 0;
            }

            return -1;
        }
    }

    public static final Creator<FileImageBean> CREATOR = new Creator<FileImageBean>() {
        @Override
        public FileImageBean createFromParcel(Parcel in) {
            return new FileImageBean(in);
        }

        @Override
        public FileImageBean[] newArray(int size) {
            return new FileImageBean[size];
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
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeLong(mediaID);
    }
}
