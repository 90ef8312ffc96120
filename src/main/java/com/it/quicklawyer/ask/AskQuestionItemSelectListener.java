/*
 * Applies a category picked from the popup list to AskQuestionActivity by writing its categoryId,
 * categoryText and categoryPopup fields.
 */
package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

import com.it.quicklawyer.domain.CategoryBean;

class AskQuestionItemSelectListener implements AdapterView.OnItemClickListener{

    final AskQuestionActivity activity;

    AskQuestionItemSelectListener(AskQuestionActivity activity){
        this.activity = activity;
    }

    /**
     * Keeps the chosen category for the submit, shows its name and closes the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's items must be CategoryBean objects, or this cast fails.
        CategoryBean category = (CategoryBean) parent.getItemAtPosition(position);
        activity.categoryId = category.getId();
        activity.categoryText.setText(category.getCategory_name());
        activity.categoryPopup.toggle(activity.categoryText);
    }
}
