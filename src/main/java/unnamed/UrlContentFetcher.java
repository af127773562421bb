/*
 * Downloads the text at a URL with caching turned off, either directly or as a Callable. Each
 * failure is printed and ends in an empty string from fetchContent, so a failed fetch looks the
 * same as an empty body.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class UrlContentFetcher implements Callable {
    private final String url;

    @Override
    public Object call() {
        return fetchContent();
    }

    public UrlContentFetcher(String url) {
        this.url = url;
    }
    
    public String fetchContent() {
        try {
            URL myUrl = new URL(url);
            URLConnection urlConnection = myUrl.openConnection();
            urlConnection.setUseCaches(false);
            return readStream(urlConnection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * Reads line by line with the platform default charset and adds a newline after each line, so
     * "a\r\nb" becomes "a\nb\n". A read error keeps the lines read so far, and the stream is
     * closed in every case.
     */
    public static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder text = new StringBuilder();
        String line = null;
        
        try {
            while ((line = reader.readLine()) != null) {
                text.append(line + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return text.toString();
    }
}
