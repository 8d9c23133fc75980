package unnamed;

/** Collage layout 3: one wide cell above two. */
public class Collage3Fragment extends CollageFragment {
    public Collage3Fragment() {
        super(1, 2);
    }
}
