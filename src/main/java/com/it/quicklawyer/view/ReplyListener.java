/*
 * Told by ReplyPopup's callback after a reply is posted and the popup is closed.
 */
package com.it.quicklawyer.view;

public interface ReplyListener {

    void onReplied();

}
