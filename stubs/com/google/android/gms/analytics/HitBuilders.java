// Stands in for Google Play services' com.google.android.gms.analytics.HitBuilders: builds hits as maps.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Event hits use the Play services keys, but a product or action is stored as one toString value,
 * and each addProduct overwrites &pr1 where the SDK numbers &pr1, &pr2.
 */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("&ev", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            hit.put("&t", "event");
            return hit;
        }
    }

    public static class ScreenViewBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public ScreenViewBuilder addProduct(Product product) {
            hit.put("&pr1", String.valueOf(product));
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            hit.put("&pa", String.valueOf(action));
            return this;
        }

        public Map<String, String> build() {
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
