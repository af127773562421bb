/*
 * A plate: an int group, a title and its list of customer-service items.
 */
package kr.co.callalin.toy.api.result.model;

import java.util.List;

public class NXToyBasePlate {
    public int group;
    public String title;
    public List<NXToyCustomerServiceItemInfo> items;
}
