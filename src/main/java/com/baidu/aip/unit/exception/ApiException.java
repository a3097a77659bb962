package com.baidu.aip.unit.exception;

/**
 * An error of the UNIT service (its error_code and error_msg) or of the request that reached it.
 */
public class ApiException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public ApiException(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public ApiException(int errorCode, String errorMessage, Throwable cause) {
        super(errorCode + ": " + errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
