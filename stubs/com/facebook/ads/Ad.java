package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad type that its listener callbacks receive.
 */
public interface Ad {
}
