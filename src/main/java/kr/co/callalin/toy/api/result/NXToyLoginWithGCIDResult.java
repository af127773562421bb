package kr.co.callalin.toy.api.result;

/**
 * The login by gcId answers as a login does: the new-member path reads it as NXToyLoginResult.
 */
public class NXToyLoginWithGCIDResult extends NXToyLoginResult {
}
