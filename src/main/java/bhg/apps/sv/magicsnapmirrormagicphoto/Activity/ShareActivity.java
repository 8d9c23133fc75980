/*
 * Shows the collage file the editor saved last and offers it to other apps through a chooser. The
 * path is read once in onCreate from CollageEditingActivity's static savedImagePath, so the editor
 * must set it before this screen starts. The same path feeds both the preview and the share
 * intent.
 */
package bhg.apps.sv.magicsnapmirrormagicphoto.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import bhg.apps.sv.magicsnapmirrormagicphoto.R;

/** Shows the collage that was saved last, and sends it on with its share button. */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Kept in a final local, so the click listener below shares the same file the preview
        // shows, even if the static field changes later.
        final String path = CollageEditingActivity.savedImagePath;
        ((ImageView) findViewById(R.id.image_saved)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.button_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                // A file URI to the saved picture, matching the JPEG type set above.
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                // The chooser wraps the send intent as its EXTRA_INTENT and lets the user pick the
                // receiving app.
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}
