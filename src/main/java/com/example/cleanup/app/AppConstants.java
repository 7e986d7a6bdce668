/*
 * Collects the app's shared string keys for launch counts, ad flags, app-lock and unlock
 * bookkeeping, last boost and virus scan, rating and shortcut state, plus two database file names
 * and a backend host and path. Two fields are mutable statics rather than constants.
 */
package com.example.cleanup.app;

public class AppConstants {
    public static final String LAUNCHER_COUNT="launcher_count";
    public static final String AD_FLAG_VALUE="ad_flag_value";
    public static final String FIRST_LAUNCHER="first_launcher";
    //数据库名称
    public static final String DATA_TABLE_NAME="super_cleaner-db";
    //外部数据库名称
    public static final String DB_OUTSIDE_NAME="trash-db.db";
    /**
     * Not final: unlike the keys around it, this is process-wide state that any class can set and
     * read.
     */
    public static boolean isFindFilesCancel = false;
    //是否需要加载数据库
    public static boolean isImportDatabase = false;
    public static final String ADD_SHORTCUT="add_shortcut";
    public static final String SELF_PACK_NAME="com.mdhlkj.antivirus.four.guonei2";//包名
    public static final String LOCK_PACK_NAME="lock_pack_name";//包名
    public static final String LOCK_FROM="lock_from";//锁屏来源
    public static final String LOCK_FROM_APPS="lock_from_apps";//App加锁
    public static final String LOCK_FROM_SELF="lock_from_self";//防侵入
    public static final String LAST_UNLOCK_PACK_NAME="last_unlock_pack_name";//上一次解锁时输入正确的密码的应用程序
    public static final String LAST_UNLOCK_TIME="last_unlock_time";//上一次解锁时间
    public static final String LAST_BOOST="last_boost";//一键加速
    public static final String LAST_VIRUS="last_virus";//病毒查杀
    public static final String HAS_RATE="has_rate";//是否评价
    public static final String HAS_SET_GESTURE="has_set_gesture";//是否设置快捷入口
    /**
     * HOST and PATH are kept as separate pieces, so callers decide how to join them.
     */
    public static final String HOST = "http://backend.example/";
    public static final String PATH = "oqinglidashi_ad_v2.cc";
}
