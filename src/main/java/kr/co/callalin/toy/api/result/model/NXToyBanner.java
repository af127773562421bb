package kr.co.callalin.toy.api.result.model;

public class NXToyBanner {
    public int sn;
}
