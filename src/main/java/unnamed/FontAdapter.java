/*
 * Grid adapter that draws each font name as a white, centred "Abc" sample, typeset in the asset
 * font file of that name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Adapter of the font grid: item i shows a sample in the asset font fontNames[i]. */
public class FontAdapter extends ArrayAdapter<String> {

    public FontAdapter(Context context, String[] fontNames) {
        super(context, 0, fontNames);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; anything else is replaced.
        TextView sample = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        // The item string is used as an asset path, and a new Typeface is created on every call,
        // recycled views included.
        sample.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position)));
        sample.setText("Abc");
        sample.setTextSize(24);
        sample.setTextColor(Color.WHITE);
        sample.setGravity(Gravity.CENTER);
        return sample;
    }
}
