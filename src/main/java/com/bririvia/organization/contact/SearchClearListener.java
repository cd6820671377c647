/*
 * Clears the search box, which through SearchTextWatcher resets the current page's filter and
 * hides this button, then hides the keyboard.
 */
package com.bririvia.organization.contact;

import android.view.View;

/**
 * 清除search
 */
class SearchClearListener implements View.OnClickListener{
    final ContactFragment contactFragment;
    SearchClearListener(ContactFragment fragment){
        contactFragment = fragment;
    }
    @Override
    public void onClick(View v) {
        contactFragment.searchInput.getText().clear();
        contactFragment.hideKeyboard();
    }
}
