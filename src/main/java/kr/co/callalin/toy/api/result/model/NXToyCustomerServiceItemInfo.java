package kr.co.callalin.toy.api.result.model;

public class NXToyCustomerServiceItemInfo {
    public String title;
    /**
     * question, faq, notice or term.
     */
    public String code;
    public String type;
    public String meta;
}
