/*
 * Builds a grid of picture thumbnails for the given files, followed by one add cell. getView makes
 * a fresh view on every call and never reuses convertView, and every cell is 80 dp high.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Photo grid: one cell per picked file, then an add cell that is always last.
 */
public class GvAdapter extends BaseAdapter {

    private Context context;

    private List<File> files;

    public GvAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        // One extra slot for the add cell, so an empty list still gives 1. With 3 files, positions
        // 0 to 2 are pictures and position 3 is the add cell.
        return files.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell's position returns null, so callers must check before treating an item as a
        // File.
        return position < files.size() ? files.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 80 dp converted to pixels for this screen, e.g. 240 px at a density of 3.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                context.getResources().getDisplayMetrics());
        View view;
        if (position < files.size()) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide fills the ImageView with the file's picture after the view is returned.
            Glide.with(context).load(files.get(position)).into(iv);
            view = iv;
        } else {
            // 添加图片
            TextView add = new TextView(context);
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(0xffeeeeee);
            view = add;
        }
        // Width fills the column while height is fixed at size, so picture cells and the add cell
        // line up.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return view;
    }
}
