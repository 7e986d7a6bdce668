/*
 * Serializable snapshot of battery state: charge level against scale, and numeric health, status
 * and plug codes, each with a display name. It also holds voltage, temperature, technology and a
 * low-battery flag.
 */
package com.example.cleanup.bean;

import java.io.Serializable;

public class BatteryChangedBean implements Serializable {

    /**
     * 剩余电量
     */
    public int level;

    /**
     * 电池总量
     */
    public int scale;
    /**
     * 1 未知状态(BatteryManager.BATTERY_HEALTH_UNKNOWN)
     * 2 状况良好(BatteryManager.BATTERY_HEALTH_GOOD)
     * 3 电池过热(BatteryManager.BATTERY_HEALTH_OVERHEAT)
     * 4 没电（BatteryManager.BATTERY_HEALTH_DEAD）
     * 5 过电压（BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE）
     * 6 未定义错误（BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE）
     */
    public int health;
    /**
     * Each name field is independent of its code; whoever fills the bean must set both, since
     * nothing here derives one from the other.
     */
    public String healthName;

    /**
     * 1 未知状态（BatteryManager.BATTERY_STATUS_UNKNOWN）
     * 2 充电中(BatteryManager.BATTERY_STATUS_CHARGING)
     * 3 放电中(BatteryManager.BATTERY_STATUS_DISCHARGING)
     * 4 未充电(BatteryManager.BATTERY_STATUS_NOT_CHARGING)
     * 5 充满电(BatteryManager.BATTERY_STATUS_FULL)
     */
    public int status;
    public String statusName;
    /**
     * 1: 充电器充电(BatteryManager.BATTERY_PLUGGED_AC)
     * 2: USB充电(BatteryManager.BATTERY_PLUGGED_USB)
     * 4: 无线充电(BatteryManager.BATTERY_PLUGGED_WIRELESS)
     */

    public int plugged;
    public String pluggedName;

    public int voltage;

    public int temperature;

    public String technology;

    public boolean isBatteryLow;

}
