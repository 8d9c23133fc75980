package unnamed;

/** Collage layout 6: three cells side by side. */
public class Collage6Fragment extends CollageFragment {
    public Collage6Fragment() {
        super(3);
    }
}
