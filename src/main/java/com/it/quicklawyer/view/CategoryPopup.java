/*
 * Shows a drop-down list of categories under an anchor view, opening or closing on each toggle
 * call. The window, list and adapter are built lazily on the first toggle. Categories passed to
 * setCategories before that are held and added at build time; later ones go straight to the
 * adapter. Taps on rows go to the item listener given at construction.
 */
package com.it.quicklawyer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.it.lawyer.R;
import com.it.quicklawyer.ask.adapter.CategoryAdapter;
import com.it.quicklawyer.domain.CategoryBean;

import java.util.List;

public class CategoryPopup {

    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindow popupWindow;
    private ListView listView;
    private CategoryAdapter adapter;
    private List<CategoryBean> categories;

    public CategoryPopup(Context context, AdapterView.OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void toggle(View view) {
        try {
            // The window and adapter are built on the first toggle only. Categories set later are
            // added to the adapter by setCategories.
            if (popupWindow == null) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.chosen_category_layout, null);
                listView = (ListView) contentView.findViewById(R.id.listView);
                adapter = new CategoryAdapter(context);
                listView.setAdapter(adapter);
                if (categories != null) {
                    adapter.addAll(categories);
                }
                if (itemClickListener != null) {
                    listView.setOnItemClickListener(itemClickListener);
                }
                contentView.setFocusableInTouchMode(true);
                // Full width, content height. Focusable plus outside-touchable, with a background
                // drawable set, lets a tap outside the window or the back key dismiss it.
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
            }
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(view);
            }
        } catch (Exception e) {
            // Any failure while building or showing is printed and swallowed, leaving the popup in
            // whatever state it had reached.
            e.printStackTrace();
        }
    }

    public void setCategories(List<CategoryBean> list) {
        categories = list;
        if (adapter != null) {
            adapter.addAll(list);
        }
    }

}
