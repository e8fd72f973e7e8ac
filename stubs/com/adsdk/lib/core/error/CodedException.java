// Stand-in for the ad SDK's exception that carries an error code.
package com.adsdk.lib.core.error;

public class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
