package unnamed;

import kr.co.callalin.toy.api.request.error.NXToyErrorText;

/**
 * Same scheme for NXToyErrorText.ResourceId. Four ids get cases 1 to 4, and every other id stays
 * 0.
 */
public class ErrorTextSwitchMap {
    // Maps error text resource ids to switch case indexes
    public static final int[] $SwitchMap$kr$co$nexon$toy$api$request$error$NXToyErrorText$ResourceId = new int[NXToyErrorText.ResourceId.values().length];

    static {
        // A missing constant skips only its own entry.
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$error$NXToyErrorText$ResourceId[NXToyErrorText.ResourceId.request_failed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$error$NXToyErrorText$ResourceId[NXToyErrorText.ResourceId.check_network.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$error$NXToyErrorText$ResourceId[NXToyErrorText.ResourceId.invalid_args_error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$error$NXToyErrorText$ResourceId[NXToyErrorText.ResourceId.idpw_error.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
