package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter of the collage layout icons. The selected icon stands on a light background, the others
 * on none; the first is selected at start.
 */
public class CollageIconAdapter extends StickerAdapter {
    public static final int SELECTED_COLOR = Color.parseColor("#FFD54F");
    private int selectedPosition = 0;

    public CollageIconAdapter(Context context, ArrayList<Integer> iconIds) {
        super(context, iconIds);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View icon = super.getView(position, convertView, parent);
        icon.setBackgroundColor(position == selectedPosition ? SELECTED_COLOR : Color.TRANSPARENT);
        return icon;
    }
}
