/*
 * Loads the privacy policy page into a WebView with JavaScript and zoom controls turned on.
 */
package pgr.pebs.goodmorning2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class JPrivacy extends AppCompatActivity {
    WebView webView;
    String url = "https://docs.example/privacy-policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy);
         webView = findViewById(R.id.wb);
        webView.setWebViewClient(new CustomWeb());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.loadUrl(url);
    }
    /**
     * Loading the URL itself and returning true keeps every followed link inside this WebView
     * instead of handing it to another app.
     */
    private class CustomWeb extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
