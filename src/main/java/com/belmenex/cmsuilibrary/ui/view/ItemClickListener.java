/*
 * Callback that receives the ContentEntry the user selected.
 */
package com.belmenex.cmsuilibrary.ui.view;

import app.model.content.ContentEntry;

public interface ItemClickListener {
    void onItemSelected(ContentEntry item);
}
