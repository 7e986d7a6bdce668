/*
 * Loads a list of strings from the bundled asset green_channel.json by parsing its text into this
 * class and taking the data list.
 */
package com.example.cleanup.bean;

import android.content.Context;
import android.text.TextUtils;

import com.example.cleanup.app.MyApp;
import com.example.cleanup.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GreenChannel implements Serializable {
    public static final String ASSETS_FILE_NAME="green_channel.json";
    private List<String> data = new ArrayList<>();

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    /**
     * 获取绿色通道数据
     */
    public static List<String> getGreenChannel(Context context) {
        List<String> datas;
        String json = MyApp.getFromAssets(context, ASSETS_FILE_NAME);
        // getFromAssets returns an empty string for a missing or unreadable asset. Both that case
        // and a null parse result yield a fresh empty list rather than null.
        if (!TextUtils.isEmpty(json)){
            GreenChannel greenChannel = GsonUtil.getInstance().fromJson(json, GreenChannel.class);
            if (greenChannel!=null){
                datas = greenChannel.getData();
            }else {
                datas=new ArrayList<>();
            }
        }else {
            datas=new ArrayList<>();
        }
        return datas;
    }

}
