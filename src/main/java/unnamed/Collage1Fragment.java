package unnamed;

/** Collage layout 1: two cells side by side. */
public class Collage1Fragment extends CollageFragment {
    public Collage1Fragment() {
        super(2);
    }
}
