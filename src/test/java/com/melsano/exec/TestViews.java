package com.melsano.exec;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/** Finds views the way a user does, by the words they show. */
class TestViews {

    /** Clicks the button under root whose word is the string textId. */
    static void click(View root, int textId) {
        String text = root.getResources().getString(textId);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
