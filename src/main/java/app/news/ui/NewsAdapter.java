/*
 * Binds news items to rows that show a headline, a formatted date and a WebView with the item's
 * body. onCreateViewHolder inflates a row, NewsViewHolder looks up its three views once, and
 * onBindViewHolder fills them, installs a WebViewClient and hands the body to loadContent.
 * loadContent cleans up the text (runs of spaces, line breaks, entity markers), passes it through
 * Html and Linkify, and wraps it in an HTML page styled from the constructor strings, most of
 * which fall back to fixed defaults when null or empty. Taps on http and https links are routed to
 * the optional OnLinkClickListener.
 */
package app.news.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.news.News;

import app.news.LayoutIds;
import app.news.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Adapter for news list.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /**
     * Holds the private copy made by setNews; it starts empty, so getItemCount returns 0 before
     * any data is set.
     */
    private List<News> newsList = new ArrayList<>();
    private OnLinkClickListener listener;
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * row.
     */
    private LayoutInflater inflater;
    /**
     * These style strings are inserted as raw CSS values into the page that loadContent builds.
     */
    private final String fontName;
    private final String textColor;
    private final String backgroundColor;
    private final String fontSize;
    private final String lineHeight;
    private final String linkColor;

    /**
     * Receives the http and https URLs tapped inside a row's WebView; the WebView itself does not
     * navigate to them.
     */
    public interface OnLinkClickListener {
        void onLinkClick(WebView view, String url);
    }

    public NewsAdapter(String backgroundColor, String fontSize, String textColor, String fontName, String linkColor, String lineHeight) {
        this.backgroundColor = backgroundColor;
        this.fontSize = fontSize;
        this.textColor = textColor;
        this.fontName = fontName;
        this.linkColor = linkColor;
        this.lineHeight = lineHeight;
    }

    /**
     * Builds a new SimpleDateFormat on each call, with the Turkish locale and the device's default
     * time zone, giving two-digit day and month, a four-digit year and a 24-hour clock.
     */
    private String formatTimestamp(long timestamp) {
        Date date= new Date(timestamp);
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("tr", "TR")).format(date);
    }

    /**
     * Hides the WebView when the item has no content; otherwise it builds a full HTML document and
     * loads it. Defaults apply per value, so a blank fontSize on its own still yields 14px while
     * the other given values are kept.
     */
    private void loadContent(News n, WebView webView) {
        String backColor = " background-color: #D9D9D9;";
        if (backgroundColor != null && !backgroundColor.equals(""))
            backColor = " background-color: " + backgroundColor + ";";

        String textC = " text='#202020'";
        if (textColor != null && !textColor.equals(""))
            textC = " text='" + textColor + "';";

        String font = "segoeui_normal";
        if (fontName != null && !fontName.equals(""))
            font = fontName;

        String size = "14px";
        if (fontSize != null && !fontSize.equals(""))
            size = fontSize;

        String height = "20px";
        if (lineHeight != null && !lineHeight.equals(""))
            height = lineHeight;

        String content = n.getContent();

        if (content != null && !content.equals("")) {
                webView.setVisibility(View.VISIBLE);
                // Turns each space that belongs to a run of two or more into a non-breaking space,
                // so the HTML keeps the run; a single space is left as is. For example "a", two
                // spaces, "b" becomes "a", two non-breaking spaces, "b". This runs before the
                // padding after ] and ), so those added spaces are not converted.
                content = Pattern.compile(" (?= )|(?<= ) ").matcher(content).replaceAll("\u00a0");
                // CRLF pairs are replaced before lone LF so each Windows line break yields one
                // marker, with no stray carriage return left behind. The markers pass through
                // fixHtmlEntities untouched and become <br> tags after the CDATA wrap.
                content = content.replaceAll("\r\n", "#br#");
                content = fixHtmlEntities(content);
                content = content.replaceAll("\n", "#br#");
                // Adds two spaces after every closing bracket and parenthesis, so "(x)y" becomes
                // "(x)  y".
                content = content.replace("]" ,"]  ");
                content = content.replace(")" ,")  ");
                content = "<![CDATA[" + content + "]]>";
                content = content.replace("#br#", "<br>");
                // The text goes into spans through Html.fromHtml so that Linkify can attach URL
                // spans. Html.toHtml below then writes those spans out as anchor elements, which
                // the WebViewClient intercepts.
                Spanned spanned = Html.fromHtml(content);
                SpannableString spannable = new SpannableString(spanned);
                Linkify.addLinks(spannable, Linkify.WEB_URLS);
                String result = "<html><head> <meta name=\"viewport\" " +
                        "content=\"initial-scale=1.0,minimum-scale=1.0," +
                        "maximum-scale=1.0,width=device-width," +
                        "height=device-height,target-densitydpi=device-dpi," +
                        "user-scalable=yes\" />" + "<style type='text/css'>" +
                        "@font-face {" +  "font-family: MyFont;" +
                        "src: url(\"file:///android_asset/font/" + font +
                        ".ttf\")} body{ height: 100%; " + backColor + " font-family: MyFont;" +
                        "font-size:" + size +  "; text-align: left; } " +
                        "a { color:" + linkColor + "} p { line-height: " + height + "; } table {" +
                        "font-size:" + size +  ";} </style></head><body" + textC + " >" +
                        Html.toHtml(spannable) +
                        "</body></html>";

                // Turns escaped angle brackets in the generated page back into literal characters,
                // so markup that came through as escaped text is rendered as tags.
                result = result.replace("&lt;", "<");
                result = result.replace("&gt;", ">");

                webView.loadDataWithBaseURL("", result, "text/html; charset=utf-8", "UTF-8", null);
        }
        else {
            webView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the input unchanged when none of the markers occur. Order matters: "&amp;" is turned
     * into '&' first, so "&amp;nbsp;" becomes "&nbsp;" and then a space.
     */
    private String fixHtmlEntities(String value) {
        // Any one marker, even just "color:" inside ordinary text, sends the whole string through
        // every replacement below.
        if (!(  value.contains("&amp;") ||
                value.contains("&amp") ||
                value.contains("amp;") ||
                value.contains("&nbsp;") ||
                value.contains("nbsp;") ||
                value.contains("&nbsp") ||
                value.contains("-nbsp;") ||
                value.contains("color:") ||
                value.contains("font-size:") ||
                value.contains("&-")))
            return value;
        value = value.replaceAll("&amp;", "&");
        value = value.replaceAll("&amp", "");
        value = value.replaceAll("amp;", "");
        value = value.replaceAll("&-", "");
        value = value.replaceAll("&nbsp;", " ");
        value = value.replaceAll("nbsp;", " ");
        value = value.replaceAll("&nbsp", " ");
        value = value.replaceAll("-nbsp;", "");
        // Prefixes style property names with an ampersand, so "color:red" becomes "&color:red" and
        // "font-size:12px" becomes "&font-size:12px".
        value = value.replaceAll("color:", "&color:");
        value = value.replaceAll("font-size:", "&font-size:");
        return value;
    }

    @Override
    public void onBindViewHolder(final NewsViewHolder holder, int position) {
        News n = newsList.get(position);
        holder.headlineView.setText(n.getHeadline());
        holder.dateView.setText(formatTimestamp(n.getTimestamp()));
        holder.webView.setBackgroundColor(Color.TRANSPARENT);
        holder.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        holder.webView.setVerticalScrollBarEnabled(true);
        holder.webView.getSettings().setJavaScriptEnabled(false);
        holder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                holder.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                holder.webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                   if (listener != null)
                        listener.onLinkClick(view, url);
                   return true;
               } else {
                    return false;
               }
            }
        });
        loadContent(n, holder.webView);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        return new NewsViewHolder(inflater.inflate(LayoutIds.newsItem, parent, false));
    }

    /**
     * Copies the given list so later changes by the caller do not alter the adapter's rows; no
     * change notification is sent from here.
     */
    public void setNews(List<News> newsList) {
        this.newsList = new ArrayList<>(newsList);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Caches the date, headline and body views of one row, found once when the row is created.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        private final MtxTextView dateView, headlineView;
        private final WebView webView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(ViewIds.newsDateView);
            headlineView = itemView.findViewById(ViewIds.headlineView);
            webView = itemView.findViewById(ViewIds.webView);
        }
    }
}
