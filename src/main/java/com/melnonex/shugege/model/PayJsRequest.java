package com.melnonex.shugege.model;

/**
 * The JSON handed to the H5 page's pay callback.
 */
public class PayJsRequest {
    private int state;
    private String msg;

    public PayJsRequest(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }
}
