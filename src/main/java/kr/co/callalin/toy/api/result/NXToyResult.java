package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Base of every toy result. Subclasses carry their payload in a public {@code result} field; JSON
 * keys equal the field names.
 */
public class NXToyResult extends NXClassInfo {

    public int errorCode = 0;
    public String errorText = "";
    public String errorDetail = "";

    /**
     * The request type code the result answers; stays 0 unless set.
     */
    public int requestTag;

    public NXToyResult() {
    }

    /**
     * This form copies the text into errorDetail as well.
     */
    public NXToyResult(int errorCode, String errorText) {
        this(errorCode, errorText, errorText);
    }

    public NXToyResult(int errorCode, String errorText, String errorDetail) {
        this.errorCode = errorCode;
        this.errorText = errorText;
        this.errorDetail = errorDetail;
    }

    public NXToyResult(int errorCode, String errorText, String errorDetail, int requestTag) {
        this(errorCode, errorText, errorDetail);
        this.requestTag = requestTag;
    }
}
