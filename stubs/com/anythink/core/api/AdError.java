// Stand-in for the AnyThink ad SDK's AdError (an ad service, not served by any registry here).
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The SDK's form: the error as a String, not a printed stack trace. */
    public String printStackTrace() {
        return "code[" + code + "] desc[" + desc + "]";
    }
}
