package unnamed;

/** Collage layout 7: three rows of one cell. */
public class Collage7Fragment extends CollageFragment {
    public Collage7Fragment() {
        super(1, 1, 1);
    }
}
