// Stand-in for XXPermissions' result callback (com.hjq.permissions, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all were granted; all is true when nothing was denied. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were denied; quick is true when Android will no longer ask (denied for good). */
    void noPermission(List<String> denied, boolean quick);
}
