/*
 * End-to-end tests of saving. A successful save writes the canvas as a JPEG in the app folder
 * under external storage and starts ShareActivity, which shows and sends that same file. A save
 * that cannot write shows a toast and starts nothing.
 */
package bhg.apps.sv.magicsnapmirrormagicphoto.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import bhg.apps.sv.magicsnapmirrormagicphoto.R;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /**
     * JPEG compression shifts colours a little, so each channel may differ by up to 23 out of 255.
     */
    private static void assertNear(int expected, int actual) {
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    @Test
    public void saveWritesTheCanvasAndShareSendsIt() throws Exception {
        CollageEditingActivity editor = Editor.open();
        Editor.fillCell(editor, Editor.cell(editor, 0, 0), Color.BLUE);
        Editor.placeSticker(editor, 0);
        editor.findViewById(R.id.button_save).performClick();
        Editor.idle();

        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME);
        File saved = new File(CollageEditingActivity.savedImagePath);
        assertEquals(folder, saved.getParentFile());
        // The name must be eight digits, an underscore, six digits and the .jpeg extension.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        ViewGroup canvas = Editor.canvas(editor);
        // The image has exactly the canvas's size, so canvas coordinates address its pixels
        // directly.
        assertEquals(canvas.getWidth(), image.getWidth());
        assertEquals(canvas.getHeight(), image.getHeight());
        int x = canvas.getWidth() / 2;
        int y = canvas.getHeight() / 2;
        // The sticker in the middle, the picked picture in the left cell, and no delete handle,
        // since saving ends editing.
        assertNear(Editor.draw(canvas.getChildAt(2)).getPixel(x, y), image.getPixel(x, y));
        assertNear(Color.BLUE, image.getPixel(x - 100, y));
        // With the sticker's picture reaching 32 pixels each way from the centre, (x - 36, y - 36)
        // lies just past its top left corner, where a delete handle would still show if editing
        // had not ended.
        assertNear(Color.BLUE, image.getPixel(x - 36, y - 36));

        ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        // The share screen is expected to be started for a result with request code 3.
        assertEquals(3, share.requestCode);
        // Built from the captured intent; it reads the path from the editor's static field, so it
        // shows the file just written.
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share.intent).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) shareActivity.findViewById(R.id.image_saved)).getDrawable();
        assertEquals(image.getWidth(), shown.getBitmap().getWidth());

        shareActivity.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoShareScreen() throws Exception {
        CollageEditingActivity editor = Editor.open();
        // A file where the folder belongs leaves the picture nowhere to go.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME).createNewFile());
        editor.findViewById(R.id.button_save).performClick();
        Editor.idle();
        // A plain file occupies the folder's path, so the save fails and the editor must show this
        // toast.
        assertEquals("image not saved", ShadowToast.getTextOfLatestToast());
        // No activity started at all, so the share screen never opened.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
