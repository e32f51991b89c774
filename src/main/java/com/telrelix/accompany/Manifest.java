/*
 * Exposes the app's permission name as a compile-time string constant.
 */
package com.telrelix.accompany;

public final class Manifest {
    public static final class permission {
        public static final String RONG_ACCESS_RECEIVER = "com.telrelix.accompany.permission.RONG_ACCESS_RECEIVER";
    }
}
