package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Adapter of the collage layout icons. The selected icon stands on a light background, the others
 * on none; the first is selected at start.
 */
public class CollageIconAdapter extends BaseAdapter {
    public static final int SELECTED_COLOR = Color.parseColor("#FFD54F");
    private final Context context;
    private final ArrayList<Integer> iconIds;
    private int selectedPosition = 0;

    public CollageIconAdapter(Context context, ArrayList<Integer> iconIds) {
        this.context = context;
        this.iconIds = iconIds;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return iconIds.size();
    }

    @Override
    public Object getItem(int position) {
        return iconIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        icon.setImageResource(iconIds.get(position));
        icon.setPadding(8, 8, 8, 8);
        icon.setBackgroundColor(position == selectedPosition ? SELECTED_COLOR : Color.TRANSPARENT);
        return icon;
    }
}
