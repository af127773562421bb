package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import kr.co.callalin.toy.android.ui.baseplate.NXToyHelpCenterActivity;

/**
 * Opens an image chooser for file inputs in the help center WebView.
 */
public class HelpCenterChromeClient extends WebChromeClient
{
    final NXToyHelpCenterActivity activity;

    public HelpCenterChromeClient(NXToyHelpCenterActivity paramNPToyHelpCenterActivity)
    {
        this.activity = paramNPToyHelpCenterActivity;
    }

    public void chooseFile(ValueCallback<Uri> paramValueCallback)
    {
        launchFileChooser(paramValueCallback, "");
    }

    public void chooseFileWithType(ValueCallback<Uri> paramValueCallback, String paramString1, String paramString2)
    {
        // The accept type and capture arguments are ignored, so this always offers images.
        launchFileChooser(paramValueCallback, "");
    }

    public void launchFileChooser(ValueCallback paramValueCallback, String paramString)
    {
        // The callback is stored before launching, so it is in place when the result returns.
        NXToyHelpCenterActivity.setFilePathCallback(this.activity, paramValueCallback);
        Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
        localIntent.addCategory("android.intent.category.OPENABLE");
        localIntent.setType("image/*");
        // The activity's result handling must match request code 1.
        this.activity.startActivityForResult(Intent.createChooser(localIntent, "Select Image"), 1);
    }
}
