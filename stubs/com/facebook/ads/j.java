package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network interstitial listener: a(ad) clicked,
 * a(ad, error) failed, b(ad) logged an impression, c(ad) loaded, d(ad) displayed, e(ad) dismissed.
 */
public interface j {
    void a(a ad);

    void a(a ad, c adError);

    void b(a ad);

    void c(a ad);

    void d(a ad);

    void e(a ad);
}
