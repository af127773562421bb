/*
 * Result that holds the customer-service items in a concrete ArrayList; each item carries title,
 * code, type and meta strings.
 */
package kr.co.callalin.toy.api.result;

import java.util.ArrayList;

import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

public class NXToyCustomerServiceInfoResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public ArrayList<NXToyCustomerServiceItemInfo> items;
    }
}
