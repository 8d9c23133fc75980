/*
 * Drives the app through its real UI under Robolectric. It reaches the editor from the launcher,
 * finds cells, answers a cell's picture request with a generated image, places stickers from the
 * library dialog and sends raw touches. Steps that can post work end by idling the main looper, so
 * callers see their results at once.
 */
package bhg.apps.sv.magicsnapmirrormagicphoto.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bhg.apps.sv.magicsnapmirrormagicphoto.R;

/** Drives the editor as a user does, from the launcher on. */
final class Editor {
    private Editor() {
    }

    static CollageEditingActivity open() {
        // setup() takes the launcher through create, start and resume, so its button exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_collage).performClick();
        // Robolectric records started activities instead of launching them, so the editor is built
        // from the very intent the launcher sent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CollageEditingActivity.class.getName(), started.getComponent().getClassName());
        CollageEditingActivity editor = Robolectric.buildActivity(CollageEditingActivity.class, started).setup().get();
        idle();
        return editor;
    }

    static void idle() {
        // Runs every task queued on the main looper, such as fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ViewGroup canvas(Activity editor) {
        return editor.findViewById(R.id.fragment_collage_container);
    }

    /** The cells of the shown layout, row after row. */
    static View cell(Activity editor, int row, int column) {
        // Child 0 of the frame container is the fragment's root; its children are rows, and theirs
        // are cells.
        ViewGroup frame = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.fragment_frame_container)).getChildAt(0);
        return ((ViewGroup) frame.getChildAt(row)).getChildAt(column);
    }

    /** Taps a cell and hands back a picture of one colour, as a gallery would. */
    static void fillCell(Activity editor, View cell, int color) throws IOException {
        cell.performClick();
        // The tapped cell's request is read back from the activity's record of intents started for
        // a result.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // A 40 by 40 PNG of one colour goes into a temporary file, whose file URI becomes the
        // result data.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers that same request, so its request code picks the cell in onActivityResult.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    static void placeSticker(Activity editor, int position) {
        editor.findViewById(R.id.button_stickers).performClick();
        Dialog library = ShadowDialog.getLatestDialog();
        // Idled before the lookup so the grid has built its item views.
        idle();
        GridView grid = library.findViewById(R.id.grid_stickers);
        // The position doubles as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Dispatched rather than handled directly, so a canvas passes it on to its children,
        // topmost first.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** How many pixels of the view are drawn in exactly this colour. */
    static int pixels(View view, int color) {
        Bitmap bitmap = draw(view);
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Whether a sticker is in edit mode: only then it draws its pure red delete handle. */
    static boolean inEdit(View sticker) {
        return pixels(sticker, Color.RED) > 0;
    }
}
