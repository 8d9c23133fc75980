package unnamed;

public class AppConstants {
    /** Folder under external storage where saved collages go. */
    public static final String FOLDER_NAME = "CollageEditor";
}
