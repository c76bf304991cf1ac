/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package app.com.ravi.allcallrecorder;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.com.ravi.allcallrecorder.permission.C2D_MESSAGE";
    }
}
