// Plain stand-in for Google's User Messaging Platform (consent SDK), which the registry does not serve.
package com.google.android.ump;

public final class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public static final class ErrorCode {
        /**
         * The SDK defines further codes, such as INTERNET_ERROR.
         */
        public static final int INTERNAL_ERROR = 1;

        private ErrorCode() {
        }
    }
}
