package unnamed;

/** Collage layout 2: two cells, one above the other. */
public class Collage2Fragment extends CollageFragment {
    public Collage2Fragment() {
        super(1, 1);
    }
}
