package com.melnonex.shugege.model;

/**
 * The outcome of a payment that the H5 page is told about.
 */
public class PayState {
    private final int state;
    private final String msg;

    public PayState(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
