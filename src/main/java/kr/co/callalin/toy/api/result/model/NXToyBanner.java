/*
 * One banner: an int serial number, an image URL and a link URL.
 */
package kr.co.callalin.toy.api.result.model;

public class NXToyBanner {
    public int sn;
    public String imageUrl;
    public String linkUrl;
}
