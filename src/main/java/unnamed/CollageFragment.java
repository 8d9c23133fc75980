package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A collage layout: rows of photo cells that fill the frame container, with gaps of bare canvas
 * between them. Each CollageNFragment gives only the number of cells in each row. A tap on a cell
 * asks for a picture, with the cell's index as the request code, and the picture that comes back
 * fills that cell.
 */
public class CollageFragment extends Fragment {
    /** An empty cell shows this colour, apart from the white canvas. */
    public static final int EMPTY_CELL_COLOR = Color.parseColor("#CFD8DC");
    private final int[] cellsPerRow;
    private final ArrayList<ImageView> cells = new ArrayList<>();

    protected CollageFragment(int... cellsPerRow) {
        this.cellsPerRow = cellsPerRow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout frame = new LinearLayout(getActivity());
        frame.setOrientation(LinearLayout.VERTICAL);
        cells.clear();
        for (int count : cellsPerRow) {
            LinearLayout row = new LinearLayout(getActivity());
            frame.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            for (int i = 0; i < count; i++) {
                final int cellIndex = cells.size();
                ImageView cell = new ImageView(getActivity());
                cell.setBackgroundColor(EMPTY_CELL_COLOR);
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                        pick.setType("image/*");
                        startActivityForResult(pick, cellIndex);
                    }
                });
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(gap, gap, gap, gap);
                row.addView(cell, params);
                cells.add(cell);
            }
        }
        return frame;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            cells.get(requestCode).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
