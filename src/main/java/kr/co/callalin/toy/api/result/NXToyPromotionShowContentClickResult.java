/*
 * Result of a promotion content click, carrying meta and pid strings named as on the promotion
 * banners.
 */
package kr.co.callalin.toy.api.result;

public class NXToyPromotionShowContentClickResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public String meta;
        public String pid;
    }
}
