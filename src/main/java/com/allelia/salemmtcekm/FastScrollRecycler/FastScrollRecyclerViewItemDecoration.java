package com.allelia.salemmtcekm.FastScrollRecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the letters A to Z down the right edge of the list; a touch on a letter scrolls the list
 * to that letter's first row, as the adapter's getMapIndex gives it.
 */
public class FastScrollRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private RecyclerView attached;

    public FastScrollRecyclerViewItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 20 * density;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull final RecyclerView parent, @NonNull RecyclerView.State state) {
        if (attached != parent) {
            attached = parent;
            parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    return e.getX() >= rv.getWidth() - barWidth && scrollToLetterAt(rv, e.getY());
                }
            });
        }
        float step = parent.getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), parent.getWidth() - barWidth / 2, step * (i + 0.8f), paint);
        }
    }

    /**
     * Scrolls to the row of the letter drawn at height y; false when that letter has no row.
     */
    static boolean scrollToLetterAt(RecyclerView parent, float y) {
        int letter = (int) (y / (parent.getHeight() / (float) LETTERS.length()));
        if (letter < 0 || letter >= LETTERS.length() || !(parent.getAdapter() instanceof FastScrollRecyclerViewInterface)) return false;
        Integer position = ((FastScrollRecyclerViewInterface) parent.getAdapter()).getMapIndex().get(LETTERS.substring(letter, letter + 1));
        if (position == null) return false;
        ((LinearLayoutManager) parent.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        return true;
    }
}
