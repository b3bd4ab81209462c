/*
 * Hosts an editable HTML page in a WebView and mirrors its content in the html field. The page's
 * script calls the Java object registered as "editor" on every input, and that call replaces html.
 * insertImage appends the image tag to html at once, then has the page insert it at the cursor and
 * report its content again.
 */
package com.project.higer.learndriveplatform.view.richEditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Rich-text editor of the publish screen: a WebView showing an editable page. getHtml() is the
 * page's HTML, kept here as the page reports each change; insertImage puts a picture at the cursor.
 */
public class RichEditor extends WebView {
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
            + "<style>img{max-width:100%}#editor{min-height:200px;outline:0;padding:8px}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var ed=document.getElementById('editor');"
            + "ed.addEventListener('input',function(){editor.onChange(ed.innerHTML);});"
            + "</script></body></html>";
    /**
     * Volatile because JavaScript interface methods run on a WebView background thread, while
     * getHtml runs on the caller's thread.
     */
    private volatile String html = "";

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onChange(String newHtml) {
                html = newHtml == null ? "" : newHtml;
            }
        }, "editor");
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    /** The content as HTML ("" while empty). */
    public String getHtml() {
        return html;
    }

    public void focusEditor() {
        requestFocus();
        // ed is the page script's global variable that holds the editable div.
        evaluateJavascript("ed.focus();", null);
    }

    public void insertImage(String url, String alt) {
        // Both values are HTML-escaped, so quotes inside them can't end the attributes early.
        String img = "<img src=\"" + TextUtils.htmlEncode(url) + "\" alt=\"" + TextUtils.htmlEncode(alt) + "\">";
        // The image is appended at once so getHtml includes it before the page reports back. The
        // page's report then replaces html with its full content, where the image sits at the
        // cursor rather than at the end.
        html = html + img;
        evaluateJavascript("document.execCommand('insertHTML',false," + quote(img) + ");"
                + "editor.onChange(ed.innerHTML);", null);
    }

    private static String quote(String s) {
        // Backslashes are escaped before single quotes, so the text stays one single-quoted
        // JavaScript literal; for example, it's becomes 'it\'s'.
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }
}
