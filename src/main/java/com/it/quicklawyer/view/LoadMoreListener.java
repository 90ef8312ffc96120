/*
 * Lets MoreListView ask its owner whether all pages are loaded and request the next one.
 */
package com.it.quicklawyer.view;

public interface LoadMoreListener {

    void onLoadMore();

    boolean isAllLoaded();

}
