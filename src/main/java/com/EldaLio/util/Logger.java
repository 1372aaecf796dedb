/*
 * Static logging facade over android.util.Log that writes nothing unless the DEBUG constant is
 * true; every method, printException included, tests that flag first. Overloads log a string under
 * the shared tag, an object's toString (or "null") under the shared tag, or a string under a tag
 * the caller chooses.
 */
package com.EldaLio.util;

import android.util.Log;

/**
 * 内部日志工具，开关受DEBUG开关控制
 */
public final class Logger {

    public static final String TAG = "LLog";

    /**
     * With this false every method returns without output, so set it here to see logs; callers
     * still build their message arguments either way.
     */
    private static final boolean DEBUG = false; //控制台Log日志是否打印

    private Logger() {
        // Throwing here also stops creation through reflection, not only through the private
        // modifier.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void verbose(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void verbose(Object obj) {
        if (DEBUG) {
            String msg = (obj == null) ? "null" : obj.toString();
            Log.v(TAG, msg);
        }
    }

    public static void debug(Object obj) {
        if (DEBUG) {
            String msg = (obj == null) ? "null" : obj.toString();
            Log.d(TAG, msg);
        }
    }

    public static void info(Object obj) {
        if (DEBUG) {
            String msg = (obj == null) ? "null" : obj.toString();
            Log.i(TAG, msg);
        }
    }

    public static void error(Object obj) {
        if (DEBUG) {
            String msg = (obj == null) ? "null" : obj.toString();
            Log.e(TAG, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void printException(Exception e) {
        if (DEBUG) {
            // The null check sits inside the flag test, so a null exception is harmless either
            // way.
            if(e == null) return;
            e.printStackTrace();
        }
    }

}
