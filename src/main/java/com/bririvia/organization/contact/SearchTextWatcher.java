/*
 * Filters the contact page currently showing in ContactFragment each time the search text changes.
 * The clear button is shown only while the box holds text.
 */
package com.bririvia.organization.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/************************搜索******************************/
class SearchTextWatcher implements TextWatcher{
    final ContactFragment contactFragment;
    SearchTextWatcher(ContactFragment fragment){
        this.contactFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When the current page has no adapter yet, nothing happens, not even the clear button
        // update. An emptied box passes an empty string to the filter.
        if (contactFragment.pagerAdapter.getFragmentAt(contactFragment.viewPager.getCurrentItem()).getAdapter() != null) {
            String searchStr = "";
            if(contactFragment.searchInput.getText() != null){
                searchStr = contactFragment.searchInput.getText().toString();
            }
            contactFragment.pagerAdapter.getFragmentAt(contactFragment.viewPager.getCurrentItem()).getAdapter().getFilter().filter(searchStr);
            if (s.length() > 0) {
                contactFragment.clearButton.setVisibility(View.VISIBLE);
            } else {
                contactFragment.clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
