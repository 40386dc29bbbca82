/*
 * Caches the header views of the paged column list: the symbol column title, three titles for the
 * current page, and two images. PagedColumnAdapter wires those images to moving to the previous
 * and the next page.
 */
package app.positions.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class HeaderHolder extends RecyclerView.ViewHolder {
    MtxTextView symbolTitle;
    MtxTextView firstTitle;
    MtxTextView secondTitle;
    MtxTextView thirdTitle;
    ImageView sortUpImage;
    ImageView sortDownImage;

    /**
     * Package-private. PagedColumnAdapter builds it in createViewHolder when the stored view type
     * is HEADER.
     */
    HeaderHolder(View v){

        super(v);
        symbolTitle = v.findViewById(ViewResIds.headerSymbolTitle);
        firstTitle = v.findViewById(ViewResIds.headerFirstTitle);
        secondTitle = v.findViewById(ViewResIds.headerSecondTitle);
        thirdTitle = v.findViewById(ViewResIds.headerThirdTitle);
        sortUpImage = v.findViewById(ViewResIds.sortUpImage);
        sortDownImage = v.findViewById(ViewResIds.sortDownImage);
    }
}
