/*
 * Robolectric tests for the collage editor's text tool, driven through its dialog. They type text,
 * pick a font and a color from the dialog's grids, and confirm, then check the canvas, the toast
 * and the input's alignment. Two static helpers of the activity, the color palette and the bitmap
 * trimmer, are also tested on their own. `openTextDialog` and `pick` share the
 * click-then-`Editor.idle()` sequence before the dialog's views are read.
 */
package bhg.apps.sv.magicsnapmirrormagicphoto.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bhg.apps.sv.magicsnapmirrormagicphoto.R;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    private static Dialog openTextDialog(CollageEditingActivity editor, String text) {
        editor.findViewById(R.id.button_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Editor.idle();
        ((EditText) dialog.findViewById(R.id.text_input)).setText(text);
        return dialog;
    }

    /**
     * Clicks a tab button and then taps one grid cell, passing `position` as both the position and
     * the id. `getChildAt(position)` indexes the laid-out children, so this matches the adapter
     * position only while the grid's first visible item is item 0.
     */
    private static void pick(Dialog dialog, int button, int grid, int position) {
        dialog.findViewById(button).performClick();
        Editor.idle();
        GridView items = dialog.findViewById(grid);
        items.performItemClick(items.getChildAt(position), position, position);
    }

    @Test
    public void confirmedTextBecomesASelectedSticker() {
        CollageEditingActivity editor = Editor.open();
        Dialog dialog = openTextDialog(editor, "Hello");
        pick(dialog, R.id.button_fonts, R.id.grid_fonts, 8);
        pick(dialog, R.id.button_colors, R.id.grid_colors, 6);
        dialog.findViewById(R.id.button_confirm).performClick();
        Editor.idle();

        assertFalse(dialog.isShowing());
        ViewGroup canvas = Editor.canvas(editor);
        // A confirmed text adds exactly one child to the canvas, so the new sticker is at index 2.
        // The empty-text test expects the count to stay at 2.
        assertEquals(3, canvas.getChildCount());
        View sticker = canvas.getChildAt(2);
        assertTrue(Editor.inEdit(sticker));
        // Palette entry 6 is hue 120, pure green; only the text is drawn in it.
        assertTrue(Editor.pixels(sticker, Color.GREEN) > 20);
        // Trimmed to the text: far smaller than the preview it was drawn from.
        assertTrue(CollageEditingActivity.textBitmap.getHeight() < dialog.findViewById(R.id.text_preview).getHeight());
    }

    @Test
    public void emptyTextOnlyShowsTheToast() {
        CollageEditingActivity editor = Editor.open();
        Dialog dialog = openTextDialog(editor, "");
        dialog.findViewById(R.id.button_confirm).performClick();
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        // An empty confirm leaves the dialog open, so the user can type and retry.
        assertTrue(dialog.isShowing());
        assertEquals(2, Editor.canvas(editor).getChildCount());
    }

    @Test
    public void alignCyclesRightLeftCenter() {
        CollageEditingActivity editor = Editor.open();
        Dialog dialog = openTextDialog(editor, "a");
        EditText input = dialog.findViewById(R.id.text_input);
        // The fourth expected value repeats the first, which shows that the cycle wraps back to
        // right after center. The mask drops any vertical gravity bits from the comparison.
        int[] expected = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
        for (int gravity : expected) {
            dialog.findViewById(R.id.button_align).performClick();
            assertEquals(gravity, input.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void paletteHasOpaqueHuesTintsShadesAndGraysUpToWhite() {
        List<?> colors = CollageEditingActivity.buildColorPalette();
        // 114 hue entries, then 11 grays from black to white.
        assertEquals(114 + 11, colors.size());
        for (Object color : colors) {
            assertEquals(255, Color.alpha((Integer) color));
        }
        assertEquals(Color.RED, colors.get(0));
        // Index 6 being hue 120 implies a 20-degree step, so index 18 reaches 360 degrees, which
        // is red again.
        assertEquals(colors.get(0), colors.get(18));
        assertEquals(Color.GREEN, colors.get(6));
        assertEquals(Color.BLACK, colors.get(114));
        // The grays occupy indexes 114 through 124, running from black to white.
        assertEquals(Color.WHITE, colors.get(124));
    }

    @Test
    public void trimKeepsTheBoxOfVisiblePixelsAndGivesNullForNone() {
        CollageEditingActivity editor = Editor.open();
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        assertNull(editor.trimBitmap(bitmap));
        // An alpha of 1 still counts as visible. With pixels at (2,3) and (6,8), the box spans x
        // 2..6 (width 5) and y 3..8 (height 6), so the blue pixel lands at (4,5).
        bitmap.setPixel(2, 3, Color.argb(1, 0, 0, 0));
        bitmap.setPixel(6, 8, Color.BLUE);
        Bitmap trimmed = editor.trimBitmap(bitmap);
        assertEquals(5, trimmed.getWidth());
        assertEquals(6, trimmed.getHeight());
        assertEquals(Color.BLUE, trimmed.getPixel(4, 5));
    }
}
