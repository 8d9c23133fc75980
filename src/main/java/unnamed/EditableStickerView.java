package unnamed;

import android.content.Context;

/** The sticker the editor keeps as its active one; it edits as every StickerView does. */
public class EditableStickerView extends StickerView {
    public EditableStickerView(Context context) {
        super(context);
    }
}
