package kr.co.callalin.npaccount.sns.result;

import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Result of an SNS connect or disconnect.
 */
public class NXAuthResult extends NXToyResult {
}
