package kr.co.callalin.android.sns.nxnet.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * The outcome of an NXNet request: error_code 0 on success; the server's texts for a failure in
 * error_description and error_message.
 */
public class NXNetResult extends NXClassInfo {
    public int error_code = 0;
    public String error_description = "";
    public String error_message = "";

    public NXNetResult() {
    }

    public NXNetResult(int error_code, String error_description) {
        this.error_code = error_code;
        this.error_description = error_description;
        this.error_message = error_description;
    }
}
