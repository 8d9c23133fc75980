/*
 * Checks that the launcher reaches the editor with or without a network, and that the editor's
 * back button starts the launcher again. An opened editor must show Collage1Fragment and a strip
 * of 12 layout icons.
 */
package bhg.apps.sv.magicsnapmirrormagicphoto.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import bhg.apps.sv.magicsnapmirrormagicphoto.R;
import unnamed.Collage1Fragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void assertEditorShown(CollageEditingActivity editor) {
        assertTrue(editor.getFragmentManager().findFragmentById(R.id.fragment_frame_container) instanceof Collage1Fragment);
        // The strip's first child is the row that holds the icons.
        ViewGroup icons = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.icon_list)).getChildAt(0);
        assertEquals(12, icons.getChildCount());
    }

    @Test
    public void launcherOpensEditorOnlineAndTheAdFailureIsHandled() {
        assertEditorShown(Editor.open());
        // The online run expects at least one log entry under the tag CropImage.
        assertFalse(ShadowLog.getLogsForTag("CropImage").isEmpty());
    }

    @Test
    public void launcherOpensEditorOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CollageEditingActivity editor = Editor.open();
        assertEditorShown(editor);
        Editor.placeSticker(editor, 0);
        // The frame container, its background and one sticker, so placing works offline too.
        assertEquals(3, Editor.canvas(editor).getChildCount());
    }

    @Test
    public void backStartsTheStartScreen() {
        CollageEditingActivity editor = Editor.open();
        editor.findViewById(R.id.button_back).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
