/*
 * Builds the target address from the intent extras "url" and "params", then shows it in the web
 * view through the base web view client. On API 19 it hands the address to an external viewer and
 * finishes instead. The params JSON adds P1 (model) and P2 (OS), then one P-numbered value per
 * questionInfos entry, starting at P3.
 */
package kr.co.callalin.toy.android.ui.board;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.util.NXStringUtil;

public class NXToyNCSActivity extends NXToyWebActivity {

    /**
     * Set only by initUrl; null before it runs.
     */
    private String targetUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so getURL already returns the built address during the base
        // class's creation.
        initUrl();

        super.onCreate(savedInstanceState);

        // On API 19 the page is opened in an external browser instead
        if (Build.VERSION.SDK_INT == 19) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(targetUrl));
            startActivity(intent);
            finish();
        }
    }

	@Override
	protected int getViewType() {
		return 0;
	}

	public void initUrl() {

        StringBuilder sb = new StringBuilder();

        String url = getIntent().getStringExtra("url");
		String params = getIntent().getStringExtra("params");

        // The url extra is appended as given (a null appends "null"). Since the extra parameters
        // start with "&", the url is expected to already hold a query string.
        sb.append(url);

        if (NXStringUtil.isNotNull(params)) {

            // The params JSON is parsed into a generic Map. questionInfos is cast to a List, and
            // each element is later cast to String.
            Map<?, ?> map = new Gson().fromJson(params, Map.class);

            List<?> param = (List<?>) map.get("questionInfos");

            // With model "Pixel 5", release "13" and questionInfos ["a b","c"], this appends
            // "&P1=Pixel 5&P2=Android+OS13&P3=a+b&P4=c". P1 and P2 are not encoded.
            sb.append("&P1=");
            sb.append(Build.MODEL);
            sb.append("&P2=");
            sb.append("Android+");
            sb.append("OS");
            sb.append(Build.VERSION.RELEASE);

            // Without a questionInfos list, len stays 0, so only P1 and P2 are added.
            int len = 0;

            if (param != null) {
                len = param.size();
            }

            for (int i = 0; i < len; i++) {

                sb.append("&");
                sb.append("P");
                sb.append(i + 3);
                sb.append("=");

                try {
                    // UTF-8 is always supported by the platform, so the catch is not reached in
                    // practice. If it were, the key would be left with an empty value.
                    String p = URLEncoder.encode((String) param.get(i), "UTF-8");
                    sb.append(p);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        targetUrl = sb.toString();
	}

	@Override
	public String getURL() {
		return targetUrl;
	}

	@Override
	public WebViewClient getWebViewClient() {

		return new NXToyBaseWebViewClient(this);

	}
}
