/*
 * One promotion banner: an image URL, an int click type, and meta and pid strings.
 */
package kr.co.callalin.toy.api.result.model;

public class NXToyBannerPromotion {
    public String imageUrl;
    public int clickType;
    public String meta;
    public String pid;
}
