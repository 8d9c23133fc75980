/*
 * Robolectric tests of the editor's layout controls: the layout icon strip, filling a cell with a
 * picked picture, the flip button and the frames button. Each test reaches the editor from the
 * launcher through Editor.open.
 */
package bhg.apps.sv.magicsnapmirrormagicphoto.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bhg.apps.sv.magicsnapmirrormagicphoto.R;
import unnamed.CollageIconAdapter;

@RunWith(RobolectricTestRunner.class)
public class CollageLayoutTest {

    /**
     * Works only for a background set as a plain colour, as the icon adapter does for every icon.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void eachIconShowsTheLayoutItPicturesAndIsSelected() {
        CollageEditingActivity editor = Editor.open();
        // The strip's single child is the row that holds the icon views.
        ViewGroup icons = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.icon_list)).getChildAt(0);
        assertEquals(CollageIconAdapter.SELECTED_COLOR, background(icons.getChildAt(0)));
        for (int i = 0; i < icons.getChildCount(); i++) {
            // Read before the click, from the resource the icon's drawable was decoded from.
            int pictured = shadowOf(((ImageView) icons.getChildAt(i)).getDrawable()).getCreatedFromResId();
            icons.getChildAt(i).performClick();
            Editor.idle();
            String layout = editor.getFragmentManager().findFragmentById(R.id.fragment_frame_container).getClass().getSimpleName();
            // Non-digits are stripped from the fragment's class name, so Collage12Fragment must be
            // pictured by the resource named cell_12_s.
            assertEquals("cell_" + layout.replaceAll("\\D", "") + "_s", editor.getResources().getResourceEntryName(pictured));
            // HorizontalListView replaces every item view when its adapter reports a change, so
            // the row is looked up again.
            icons = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.icon_list)).getChildAt(0);
            assertEquals(CollageIconAdapter.SELECTED_COLOR, background(icons.getChildAt(i)));
        }
        // The loop ends on the last icon, so the first must have lost its highlight.
        assertEquals(Color.TRANSPARENT, background(icons.getChildAt(0)));
    }

    @Test
    public void aPickedPictureFillsTheTappedCellOnly() throws Exception {
        CollageEditingActivity editor = Editor.open();
        Editor.fillCell(editor, Editor.cell(editor, 0, 1), Color.BLUE);
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) Editor.cell(editor, 0, 1)).getDrawable();
        assertEquals(Color.BLUE, picture.getBitmap().getPixel(20, 20));
        // The result reaches only the cell whose index was the request code.
        assertNull(((ImageView) Editor.cell(editor, 0, 0)).getDrawable());
    }

    @Test
    public void flipMirrorsTheCanvasAndASecondFlipRestoresIt() {
        CollageEditingActivity editor = Editor.open();
        View flip = editor.findViewById(R.id.button_flip);
        flip.performClick();
        assertEquals(180f, Editor.canvas(editor).getRotationY(), 0f);
        flip.performClick();
        // Modulo 360, so both 0 and 360 pass.
        assertEquals(0f, Editor.canvas(editor).getRotationY() % 360, 0f);
    }

    @Test
    public void framesShowsTheLayoutStrip() {
        CollageEditingActivity editor = Editor.open();
        View strip = editor.findViewById(R.id.icon_list);
        strip.setVisibility(View.GONE);
        editor.findViewById(R.id.button_frames).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
    }
}
