package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad error; b() gives its message.
 */
public class c {
    private final String message;

    public c(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
