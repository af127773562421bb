/*
 * Turns an image file into a javascript: URL and loads it into the activity's current web view.
 * doInBackground reads the file and builds the script off the UI thread, and onPostExecute loads
 * it on the UI thread. The script fills the page element named by getImageElementId with two
 * hidden inputs holding the file's string content and its name. It then calls the page's addImage
 * with the name input.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

import kr.co.callalin.mdev.android.util.NXFileUtil;
import kr.co.callalin.toy.android.ui.board.NXToyWebActivity;

public class EncodeImageTask extends AsyncTask<Void, Void, String> {
    	
    	final NXToyWebActivity activity;
    	final File file;
    	
    	public EncodeImageTask(NXToyWebActivity activity, File file) {
    		super();
    		this.activity = activity;
    		this.file = file;
    	}

		@Override
		protected String doInBackground(Void... params) {
			return buildScript(params);
		}

		@Override
		protected void onPostExecute(String script) {
			runScript(script);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
        
        // 이미지 파일을 인코딩하여 웹 페이지에 넣을 스크립트 생성
        protected String buildScript(Void... params) {	
			// If fileToString returns null, String.valueOf below turns it into the text null
			// rather than failing.
			String encodedImage = NXFileUtil.fileToString(file);

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("javascript:");
			// The id sits inside a double-quoted jQuery selector, so only JS escaping is applied;
			// an id a"b becomes a\"b.
			strBuilder.append("$(\"#").append(escapeJsString(String.valueOf(NXToyWebActivity.getImageElementId(activity)))).append("\")");
			strBuilder.append(".html(\"");
			// HTML escaping runs first because the value sits in a quoted attribute inside a JS
			// string. a'b becomes a&#39;b, which JS escaping leaves as is.
			strBuilder.append("<input id='image' name='image_base64' type='text' style='display:none !important;' value='").append(escapeJsString(escapeHtmlAttribute(String.valueOf(encodedImage)))).append("' />");
			// The file name gets the same two-step escaping as the image value; a name x<y.png
			// becomes x&lt;y.png.
			strBuilder.append(" <input id='image-name' name='image_name' type='text' style='display:none !important;' value='").append(escapeJsString(escapeHtmlAttribute(file.getName()))).append("' />");
			strBuilder.append("\");");
			strBuilder.append("addImage($('#image-name'));");
			return strBuilder.toString();
		}
        
        protected void runScript(String script) {
        	super.onPostExecute(script);
			// currentWebView is read when the task finishes, so the script goes to whichever web
			// view is current at that moment.
			activity.currentWebView.loadUrl(script);
        }

        /**
         * Replaces the five characters that could end or break a quoted HTML attribute with
         * entities. Every other character is copied unchanged, and an empty string stays empty.
         */
        private static String escapeHtmlAttribute(String value) {
        	StringBuilder sb = new StringBuilder(value.length());
        	for (int i = 0; i < value.length(); i++) {
        		char c = value.charAt(i);
        		switch (c) {
        			case '&': sb.append("&amp;"); break;
        			case '<': sb.append("&lt;"); break;
        			case '>': sb.append("&gt;"); break;
        			case '"': sb.append("&quot;"); break;
        			case '\'': sb.append("&#39;"); break;
        			default: sb.append(c);
        		}
        	}
        	return sb.toString();
        }

        private static String escapeJsString(String value) {
        	StringBuilder sb = new StringBuilder(value.length());
        	for (int i = 0; i < value.length(); i++) {
        		char c = value.charAt(i);
        		switch (c) {
        			case '\\': sb.append("\\\\"); break;
        			case '"': sb.append("\\\""); break;
        			case '\'': sb.append("\\'"); break;
        			case '\n': sb.append("\\n"); break;
        			case '\r': sb.append("\\r"); break;
        			case '<': sb.append("\\u003C"); break;
        			case '>': sb.append("\\u003E"); break;
        			case '%': sb.append("\\u0025"); break;
        			case '\u2028': sb.append("\\u2028"); break;
        			case '\u2029': sb.append("\\u2029"); break;
        			default: sb.append(c);
        		}
        	}
        	return sb.toString();
        }
    }
