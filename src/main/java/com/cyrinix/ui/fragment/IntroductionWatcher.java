/*
 * Keeps a character counter in step with an introduction field: after each edit it writes the
 * current length over a fixed 300 into the car screen's counter text.
 */
package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the introduction's characters into the car screen's counter, as "42/300".
 */
class IntroductionWatcher implements TextWatcher {
    final CoachCarFragment fragment;

    IntroductionWatcher(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including deletions and pastes; a 42-character text shows
        // "42/300".
        fragment.introductionCountText.setText(s.length() + "/300");
    }
}
