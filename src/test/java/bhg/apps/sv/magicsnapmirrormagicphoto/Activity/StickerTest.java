/*
 * Touch tests of stickers on the editor's canvas: placing, selecting, moving, resizing, deleting
 * and deselecting. Touches go to the canvas, which offers them to stickers topmost first. A
 * sticker that misses returns false, so the touch falls to the one beneath or to the canvas. The
 * coordinates assume sticker 0 shows a 64 pixel square picture, centred at scale 1.
 */
package bhg.apps.sv.magicsnapmirrormagicphoto.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bhg.apps.sv.magicsnapmirrormagicphoto.R;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /** The canvas holds the layout's frame container and its background; stickers come after them. */
    private static final int FIRST_STICKER = 2;

    /**
     * A full gesture: the down chooses the sticker and its mode, the move applies it once, the up
     * ends it.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        Editor.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        Editor.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        Editor.touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private static boolean covered(View sticker, int x, int y) {
        // The sticker is drawn alone, so any non-transparent pixel is its picture, frame or a
        // handle.
        return Color.alpha(Editor.draw(sticker).getPixel(x, y)) > 0;
    }

    @Test
    public void aPlacedStickerIsSelectedAndTheOneBeforeIsNot() {
        CollageEditingActivity editor = Editor.open();
        Editor.placeSticker(editor, 0);
        // Picking a sticker closes the library.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Editor.placeSticker(editor, 29);
        ViewGroup canvas = Editor.canvas(editor);
        assertEquals(FIRST_STICKER + 2, canvas.getChildCount());
        // The later sticker lies above the earlier one.
        assertTrue(canvas.getChildAt(FIRST_STICKER + 1) instanceof StickerView);
        assertFalse(Editor.inEdit(canvas.getChildAt(FIRST_STICKER)));
        assertTrue(Editor.inEdit(canvas.getChildAt(FIRST_STICKER + 1)));

        // Once the second is dragged aside, a touch on the first one's picture selects it instead.
        int x = canvas.getWidth() / 2;
        int y = canvas.getHeight() / 2;
        // The topmost sticker takes this drag and moves 100 pixels right.
        drag(canvas, x, y, x + 100, y);
        Editor.touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        assertTrue(Editor.inEdit(canvas.getChildAt(FIRST_STICKER)));
        assertFalse(Editor.inEdit(canvas.getChildAt(FIRST_STICKER + 1)));
    }

    @Test
    public void aStickerIsMovedAndResized() {
        CollageEditingActivity editor = Editor.open();
        Editor.placeSticker(editor, 0);
        ViewGroup canvas = Editor.canvas(editor);
        View sticker = canvas.getChildAt(FIRST_STICKER);
        int x = canvas.getWidth() / 2;
        int y = canvas.getHeight() / 2;
        // At scale 1 the picture spans x - 32 to x + 32, so x + 45 is bare.
        assertFalse(covered(sticker, x + 45, y));
        drag(canvas, x, y, x + 30, y);
        assertTrue(covered(sticker, x + 45, y));
        // Moved 30 right, it spans x - 2 to x + 62: x + 45 is covered, x - 25 is not.
        assertFalse(covered(sticker, x - 25, y));

        // The resize handle sits on the picture's bottom right corner: dragging it twice as far
        // from the centre doubles the picture.
        drag(canvas, x + 62, y + 32, x + 94, y + 64);
        // From the centre (x + 30, y), the handle went from about 45 to about 91 pixels away, so
        // the scale becomes 2 and the picture spans x - 34 to x + 94.
        assertTrue(covered(sticker, x - 25, y));
    }

    @Test
    public void theDeleteHandleRemovesTheSticker() {
        CollageEditingActivity editor = Editor.open();
        Editor.placeSticker(editor, 0);
        ViewGroup canvas = Editor.canvas(editor);
        // The top left corner of the centred 64 pixel picture carries the delete handle, so this
        // one down removes the sticker.
        Editor.touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() / 2f - 32, canvas.getHeight() / 2f - 32);
        assertEquals(FIRST_STICKER, canvas.getChildCount());
    }

    @Test
    public void aTapOnTheBareCanvasEndsEditing() {
        CollageEditingActivity editor = Editor.open();
        Editor.placeSticker(editor, 0);
        ViewGroup canvas = Editor.canvas(editor);
        // (1, 1) misses the picture, so the touch falls through to the canvas.
        Editor.touch(canvas, MotionEvent.ACTION_DOWN, 1, 1);
        Editor.touch(canvas, MotionEvent.ACTION_UP, 1, 1);
        // The sticker stays; only its edit mode ends.
        assertEquals(FIRST_STICKER + 1, canvas.getChildCount());
        assertFalse(Editor.inEdit(canvas.getChildAt(FIRST_STICKER)));
    }

    @Test
    public void theCloseButtonDismissesTheLibrary() {
        CollageEditingActivity editor = Editor.open();
        editor.findViewById(R.id.button_stickers).performClick();
        Dialog library = ShadowDialog.getLatestDialog();
        library.findViewById(R.id.camera_shoot_close_button).performClick();
        assertFalse(library.isShowing());
    }
}
