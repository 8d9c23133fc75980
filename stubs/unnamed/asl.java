package unnamed;

/**
 * Stand-in for the ad SDK's ad request. It carries nothing: no ad is ever served here.
 */
public class asl {

    /** Stand-in for the request's builder; a() builds the request. */
    public static class a {
        public asl a() {
            return new asl();
        }
    }
}
