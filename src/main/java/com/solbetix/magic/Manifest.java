/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.solbetix.magic;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.solbetix.magic.permission.C2D_MESSAGE";
    }
}
