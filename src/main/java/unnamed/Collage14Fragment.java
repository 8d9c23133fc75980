package unnamed;

/** Collage layout 14: two rows of three cells. */
public class Collage14Fragment extends CollageFragment {
    public Collage14Fragment() {
        super(3, 3);
    }
}
