package com.example.cleanup.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.example.cleanup.util.GreenDaoUtil;
import com.example.cleanup.util.TimeCountDownUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.qq.e.comm.managers.GDTAdSdk;

import java.io.InputStream;

public class MyApp extends Application {
    private static MyApp myAppContext;

    /**
     * Returns null until onCreate has run and set the instance.
     */
    public static synchronized MyApp getInstance() {
        return myAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by the init calls below can already reach the instance
        // through getInstance.
        myAppContext = this;

        Utils.init(this);

        GreenDaoUtil.getInstance().init(this);

        TimeCountDownUtil.init(this);
        //初始化Fresco
        Fresco.initialize(this);
        //配置广点通
        GDTAdSdk.init(getApplicationContext(), "YOUR_GDT_APP_ID");
    }

    /**
     * Returns "" if the asset is missing or unreadable, so callers treat an empty result as "no
     * data". The whole file is read at once into a buffer sized by available(), and the stream is
     * closed on every path.
     */
    public static String getFromAssets(Context context, String fileName) {
        String result;
        try (InputStream inputReader = context.getResources().getAssets().open(fileName)) {
            byte[] buffer = new byte[inputReader.available()];
            inputReader.read(buffer);
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
