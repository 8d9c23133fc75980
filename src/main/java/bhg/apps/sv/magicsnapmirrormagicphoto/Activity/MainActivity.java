/*
 * Start screen whose only wired control, the collage button, opens CollageEditingActivity with a
 * plain explicit intent; nothing is passed to it and no result is expected back.
 */
package bhg.apps.sv.magicsnapmirrormagicphoto.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import bhg.apps.sv.magicsnapmirrormagicphoto.R;

/** The start screen: its one button opens the collage editor. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.button_collage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are sent, so the editor sets up its own first state in its own
                // onCreate.
                startActivity(new Intent(MainActivity.this, CollageEditingActivity.class));
            }
        });
    }
}
