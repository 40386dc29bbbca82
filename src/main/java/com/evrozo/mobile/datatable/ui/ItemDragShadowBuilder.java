package com.evrozo.mobile.datatable.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Drag shadow drawn from a snapshot of the row's drawing cache, sized to the row and held at its
 * center.
 */
public class ItemDragShadowBuilder extends View.DragShadowBuilder {

    // Defines a variable for the image that will be shown as the drag shadow
    private static Drawable dragImage;
    ItemDragShadowBuilder(View view) {

        super(view);

        // Creates a draggable image that will fill the Canvas provided by the system.
        view.setDrawingCacheEnabled(true);
        Bitmap drawingCache = view.getDrawingCache();
        dragImage = new BitmapDrawable(Resources.getSystem(), drawingCache);

    }

    @Override
    public void onDrawShadow(Canvas canvas) {

        // Draws the drag image in the Canvas passed in from the system.
        dragImage.draw(canvas);

        // Cache is turned off only after the shadow has been drawn from it.
        getView().setDrawingCacheEnabled(false);
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {

        // Stores the width and height of the bounding box of dragImage
        int width = getView().getWidth();
        int height = getView().getHeight();

        // Sets the bounding box of the shadow drawable to the size of the view
        dragImage.setBounds(0, 0, width, height);

        // Sets the size parameter's width and height values. These get back to the system
        // through the size parameter.
        shadowSize.set(width, height);

        // Sets the touch point's position to be at the midpoint of the drag shadow
        shadowTouchPoint.set(width / 2, height / 2);

    }


}
