/*
 * Unchecked exception whose no-argument constructor always sets the same fixed message.
 */
package com.zentedex.webrtc.except;

public class NotInitializedException extends RuntimeException {
    public NotInitializedException() {
        super("Not init!!!");
    }
}
