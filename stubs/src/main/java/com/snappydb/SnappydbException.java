// Stand-in for SnappyDB's SnappydbException (SnappyDB's native library does not load on this JVM).
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
