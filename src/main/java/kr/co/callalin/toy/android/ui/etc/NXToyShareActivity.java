package kr.co.callalin.toy.android.ui.etc;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.callalin.npaccount.R;

import java.io.File;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.NPAccount;

import unnamed.NoOpAuthListener2;

/**
 * Shows a captured screen and shares it on Facebook. The share's outcome is not reported; the
 * screen closes once the picture is handed to Facebook.
 */
public class NXToyShareActivity extends NPActivity {

	public static final String EXTRA_IMAGE_PATH = "imagePath";

	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.npshare);
		imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
		((ImageView) findViewById(R.id.npshare_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
	}

	public void onShareBtnClick(View v) {
		NPAccount.getFacebook(NPAccount.getInstance(getApplicationContext())).share(this, Uri.fromFile(new File(imagePath)).toString(), new NoOpAuthListener2(this));
		finish();
	}

	public void onCloseBtnClick(View v) {
		finish();
	}
}
