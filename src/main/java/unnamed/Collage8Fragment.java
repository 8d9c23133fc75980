package unnamed;

/** Collage layout 8: two rows of two cells. */
public class Collage8Fragment extends CollageFragment {
    public Collage8Fragment() {
        super(2, 2);
    }
}
