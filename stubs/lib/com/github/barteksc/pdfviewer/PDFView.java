/*
 * Draws every page up front with the platform PdfRenderer into stacked images, unlike
 * android-pdf-viewer, which draws pages with its own Pdfium-based renderer.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.content.PdfPageLinkContent;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-pdf-viewer's PDFView (not served here). Shows the pages of a PDF one under
 * another, drawn by the platform's PdfRenderer at the view's width.
 * Taps on web links (read from the pages where the platform offers them) go to the link handler.
 */
public class PDFView extends ScrollView {

    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public void jumpTo(int page) {
        if (page >= 0 && page < pages.getChildCount()) {
            scrollTo(0, pages.getChildAt(page).getTop());
        }
    }

    /** Frees the drawn pages. */
    public void recycle() {
        pages.removeAllViews();
    }

    private void show(byte[] bytes, int defaultPage, LinkHandler linkHandler) throws IOException {
        recycle();
        File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    float scale = (float) width / page.getWidth();
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, (int) (page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView view = new ImageView(getContext());
                    view.setAdjustViewBounds(true);
                    view.setImageBitmap(bitmap);
                    List<PdfPageLinkContent> links = Build.VERSION.SDK_INT >= 35 ? page.getLinkContents() : new ArrayList<>();
                    view.setOnTouchListener((v, event) -> onPageTouched(event, scale, links, linkHandler));
                    pages.addView(view);
                }
            }
        } finally {
            file.delete();
        }
        post(() -> jumpTo(defaultPage));
    }

    private boolean onPageTouched(MotionEvent event, float scale, List<PdfPageLinkContent> links, LinkHandler linkHandler) {
        if (event.getAction() != MotionEvent.ACTION_UP || linkHandler == null) {
            return true;
        }
        float x = event.getX() / scale;
        float y = event.getY() / scale;
        for (PdfPageLinkContent link : links) {
            for (RectF bounds : link.getBounds()) {
                if (bounds.contains(x, y)) {
                    // Only web addresses are reported, and destPageIdx is always null here, while
                    // the library also reports links to pages of the same document.
                    linkHandler.handleLinkEvent(new LinkTapEvent(new LinkTapEvent.Link(link.getUri().toString(), null)));
                    return true;
                }
            }
        }
        return true;
    }

    public class Configurator {
        private final byte[] bytes;
        private int defaultPage;
        private LinkHandler linkHandler;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator linkHandler(LinkHandler linkHandler) {
            this.linkHandler = linkHandler;
            return this;
        }

        /** Links are always read where the platform offers them. */
        public Configurator enableAnnotationRendering(boolean enabled) {
            // This stub ignores the argument, while in android-pdf-viewer it turns the drawing of
            // annotations such as comments and forms on or off.
            return this;
        }

        public void load() {
            try {
                show(bytes, defaultPage, linkHandler);
            } catch (IOException | RuntimeException e) {
                recycle();
            }
        }
    }
}
