/*
 * Loads the page named by the "url" extra into a WebView and switches between the WebView and the
 * error container from WebViewClient callbacks. Each page start shows the WebView. A main-frame
 * network or HTTP error shows the error view instead. A finished page with a real title puts that
 * title in the toolbar.
 */
package com.ixtevan.edu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtevan.edu.databinding.ActivityUserProtocalBinding;

/**
 * Shows a protocol or policy page: the "url" extra, loaded in the WebView. When the page fails
 * to load the WebView gives way to the error container.
 */
public class UserProtocolActivity extends AppCompatActivity {
    private ActivityUserProtocalBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserProtocalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title stays blank until onPageFinished supplies the page's own title.
        getSupportActionBar().setTitle("");

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resetting here means a later load after an error, such as a followed link, shows
                // the WebView again.
                binding.errorContainer.setVisibility(View.GONE);
                binding.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String title = view.getTitle();
                // WebView reports the URL as the title when a page has none. That case is skipped,
                // so the toolbar keeps its previous title.
                if (title != null && !title.equals(url)) {
                    getSupportActionBar().setTitle(title);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the main document counts. A failing image or script leaves the page
                // visible.
                if (request.isForMainFrame()) {
                    showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Covers HTTP error statuses such as 404 on the page itself.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // A missing or empty extra shows the error view without loading anything.
        if (url == null || url.isEmpty()) {
            showError();
        } else {
            binding.webView.loadUrl(url);
        }
    }

    private void showError() {
        binding.webView.setVisibility(View.GONE);
        binding.errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
