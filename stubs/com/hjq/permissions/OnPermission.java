package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the XXPermissions library's callback (see XXPermissions).
 */
public interface OnPermission {
    /**
     * The permissions granted; all is whether every one asked for was.
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * The permissions denied; quick is whether the system denied them without asking the user,
     * who had turned them down for good.
     */
    void noPermission(List<String> denied, boolean quick);
}
