// Stand-in for the CC small-class SDK: a server answer that reports a failure.
package com.bokecc.sskt.base.exception;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
