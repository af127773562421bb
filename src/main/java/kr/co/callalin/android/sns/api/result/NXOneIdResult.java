/*
 * Plain mutable holder for a request outcome: a numeric code, a short error string, a description
 * and a caller-chosen tag, all public and defaulting to 0 or the empty string.
 */
package kr.co.callalin.android.sns.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * OneId 요청 결과 클래스
 */
public class NXOneIdResult extends NXClassInfo {

    public int error_code = 0;
    public String error = "";
    public String error_description = "";

    public int requestTag;

    public NXOneIdResult() {
    }

    public NXOneIdResult(int error_code, String error, String error_description, int tag) {
        this(error_code, error, error_description);
        this.requestTag = tag;
    }

    public NXOneIdResult(int error_code, String error, String error_description) {
        this.error_code = error_code;
        this.error = error;
        this.error_description = error_description;
    }

    /**
     * The single message fills both error and error_description.
     */
    public NXOneIdResult(int error_code, String error_description) {
        this.error_code = error_code;
        this.error = error_description;
        this.error_description = error_description;
    }
}
