package com.cyrovio.data.api.req;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.CyrovioApp;

/**
 * Body of every call to appinter/inter: the server reads the command to pick the operation, and
 * knows the user by the session id. Subclasses add their own parameters beside these keys.
 */
public class BaseRequest {

    @SerializedName("requestcommand")
    private String command;

    /**
     * Taken when the request is built.
     */
    @SerializedName("requesttime")
    private long requestTime = System.currentTimeMillis();

    /**
     * Read from CyrovioApp.SESSION_ID when the request is built, so a request made before login
     * carries none.
     */
    @SerializedName("sessionId")
    private String sessionId = CyrovioApp.SESSION_ID;

    public BaseRequest(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
