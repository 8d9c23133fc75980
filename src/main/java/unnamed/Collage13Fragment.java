package unnamed;

/** Collage layout 13: three rows of two cells. */
public class Collage13Fragment extends CollageFragment {
    public Collage13Fragment() {
        super(2, 2, 2);
    }
}
