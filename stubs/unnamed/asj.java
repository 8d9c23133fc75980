package unnamed;

/**
 * Stand-in for the ad SDK's ad listener. Every callback is empty, so a caller overrides only the
 * ones it needs: a() loaded, a(int) failed with an error code, b() opened, c() left the app,
 * d() closed.
 */
public class asj {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
