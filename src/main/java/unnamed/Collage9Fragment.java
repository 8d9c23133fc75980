package unnamed;

/** Collage layout 9: one wide cell above three. */
public class Collage9Fragment extends CollageFragment {
    public Collage9Fragment() {
        super(1, 3);
    }
}
