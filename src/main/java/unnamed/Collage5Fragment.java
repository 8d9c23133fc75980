package unnamed;

/** Collage layout 5: two cells above one wide cell. */
public class Collage5Fragment extends CollageFragment {
    public Collage5Fragment() {
        super(2, 1);
    }
}
