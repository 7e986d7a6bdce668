/*
 * Carries either one step of the app walk or its final result. The constructor used decides which
 * fields are filled, and isFinish tells a receiver which kind it holds. Progress events leave both
 * lists null, and the final event leaves currentPos and maxPos at 0 and currentInfo null.
 */
package com.example.cleanup.event;

import com.example.cleanup.bean.AppInfo;

import java.util.List;

/**
 * Progress of the installed-app walk: currentPos of maxPos with the app just read, then one last
 * event with isFinish and the user and system apps.
 */
public class AppInfoEvent {
    public int currentPos;
    public int maxPos;
    public AppInfo currentInfo;
    public boolean isFinish;
    private List<AppInfo> userList;
    private List<AppInfo> systemList;

    public AppInfoEvent(int currentPos, int maxPos, AppInfo currentInfo) {
        this.currentPos = currentPos;
        this.maxPos = maxPos;
        this.currentInfo = currentInfo;
    }

    public AppInfoEvent(List<AppInfo> userList, List<AppInfo> systemList) {
        this.isFinish = true;
        this.userList = userList;
        this.systemList = systemList;
    }

    public List<AppInfo> getUserList() {
        return userList;
    }

    public List<AppInfo> getSystemList() {
        return systemList;
    }
}
