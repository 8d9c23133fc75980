package unnamed;

/** Collage layout 10: three cells above one wide cell. */
public class Collage10Fragment extends CollageFragment {
    public Collage10Fragment() {
        super(3, 1);
    }
}
