/*
 * Lets the help center's web page pick an image. Each entry point stores the callback on the
 * activity and starts a chooser for openable image content with request code 1, so the chosen item
 * comes back through the activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kr.co.callalin.toy.android.ui.baseplate.NXToyHelpCenterActivity;

public class HelpCenterChromeClient extends WebChromeClient
{
    final NXToyHelpCenterActivity activity;

    public HelpCenterChromeClient(NXToyHelpCenterActivity activity)
    {
        this.activity = activity;
    }

    /** What a page's file input asks of its WebView: the picked image comes back as a one-item array. */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
    {
        // A null Uri is passed on as null rather than as an empty array.
        chooseFile(uri -> filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri }));
        return true;
    }

    public void chooseFile(ValueCallback<Uri> callback)
    {
        launchFileChooser(callback, "");
    }

    public void chooseFileWithType(ValueCallback<Uri> callback, String acceptType, String capture)
    {
        launchFileChooser(callback, "");
    }

    public void launchFileChooser(ValueCallback callback, String acceptType)
    {
        // The callback is stored before the chooser starts, so it is in place when the result
        // arrives; a later call replaces it.
        NXToyHelpCenterActivity.setFilePathCallback(this.activity, callback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        this.activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 1);
    }
}
