/*
 * Keeps a list of keywords and, on show, replaces all child views with one red TextView per
 * keyword at a random position. show reads the view's current width and height, so it places text
 * only as far as the view has been laid out, and the list persists across calls, so each show
 * places every keyword again.
 */
package com.example.cleanup.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows the keywords added to it scattered at random places over its area.
 */
public class RandomTextView extends FrameLayout {
    private final List<String> keyWords = new ArrayList<>();
    private final Random random = new Random();

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addKeyWord(String keyWord) {
        keyWords.add(keyWord);
    }

    /**
     * Lays out every keyword added so far, each at a new random place.
     */
    public void show() {
        removeAllViews();
        for (String keyWord : keyWords) {
            TextView view = new TextView(getContext());
            view.setText(keyWord);
            view.setTextColor(Color.RED);
            // x falls in the left half; Math.max keeps the bound at least 1, since nextInt throws
            // on 0, so a width of 0 or 1 gives x 0.
            view.setX(random.nextInt(Math.max(1, getWidth() / 2)));
            // y stays 40 px short of the bottom; a height of 41 or less gives y 0.
            view.setY(random.nextInt(Math.max(1, getHeight() - 40)));
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
