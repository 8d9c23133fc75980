package unnamed;

/** Collage layout 12: two cells, one wide cell, then two cells. */
public class Collage12Fragment extends CollageFragment {
    public Collage12Fragment() {
        super(2, 1, 2);
    }
}
