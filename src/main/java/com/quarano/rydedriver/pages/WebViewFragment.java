package com.quarano.rydedriver.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarano.rydedriver.databinding.WebviewLayoutBinding;

import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

/**
 * In-app browser. The normal page shows its title in the toolbar. The fullscreen pages hide the
 * toolbar and show their own close button instead. The onboarding page is a fullscreen page for
 * the web flows that run inside the app (driver verification, the help desk), so it also lets the
 * page pick files for its upload fields.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Values of the "mode" argument.
     */
    private interface MODE {
        int NORMAL = 0;
        int FULLSCREEN = 1;
        int FULLSCREEN_ONBOARDING = 2;
    }

    private static final int FILE_CHOOSER_REQUEST = 7001;

    private WebviewLayoutBinding binding;
    private String title;
    private String url;
    private int mode = MODE.NORMAL;
    private ValueCallback<Uri[]> filePathCallback;

    public static WebViewFragment newInstance(String title, String url) {
        return newInstance(title, url, MODE.NORMAL);
    }

    public static WebViewFragment newInstanceFullscreen(String title, String url) {
        return newInstance(title, url, MODE.FULLSCREEN);
    }

    public static WebViewFragment newInstanceFullscreenOnboarding(String title, String url) {
        return newInstance(title, url, MODE.FULLSCREEN_ONBOARDING);
    }

    private static WebViewFragment newInstance(String title, String url, int mode) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            url = args.getString("url");
            mode = args.getInt("mode", MODE.NORMAL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WebviewLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mode == MODE.NORMAL) {
            binding.lyClose.setVisibility(View.GONE);
            // setTitleCenter compares the title, so a missing one becomes an empty title.
            setTitleCenter(title == null ? "" : title);
        } else {
            if (mActivity != null) {
                mActivity.hideToolbar();
            }
            binding.lyClose.setVisibility(View.VISIBLE);
            binding.imvClose.setOnClickListener(v -> closePage());
        }

        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PageClient());
        if (mode == MODE.FULLSCREEN_ONBOARDING) {
            webView.setWebChromeClient(new UploadChromeClient());
        } else {
            webView.setWebChromeClient(new WebChromeClient());
        }

        // A recreated screen goes back to the page it showed; otherwise the given url opens.
        if ((savedInstanceState == null || webView.restoreState(savedInstanceState) == null)
                && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            binding.webView.saveState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null) {
            // A cancelled pick answers null, which lets the page choose again later.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (binding != null) {
            binding.webView.stopLoading();
            binding.webView.destroy();
            binding = null;
        }
        super.onDestroyView();
    }

    private void closePage() {
        if (mActivity != null) {
            mActivity.onBackPressed();
        } else if (navigationActivity != null) {
            navigationActivity.onBackPressed();
        }
    }

    /**
     * Web links stay in the page. Other schemes (mailto:, tel:, app links) are handed to the app
     * that handles them, since a WebView cannot open them.
     */
    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return false;
            }
            if (getActivity() != null) {
                openWebsite(getActivity(), request.getUrl().toString());
            }
            return true;
        }
    }

    /**
     * Opens the system picker for the page's file inputs, e.g. the document photos of the
     * verification flow.
     */
    private class UploadChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Only one pick can be open; an older callback is answered so the page is not stuck.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            try {
                startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
            } catch (Exception e) {
                // No picker app: false tells the page nothing was opened, so the callback is not
                // used.
                filePathCallback = null;
                return false;
            }
            return true;
        }
    }
}
